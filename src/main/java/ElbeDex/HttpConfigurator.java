package ElbeDex;

import java.sql.SQLException;

/**
 * Copies a session's HTTP settings into an HttpClientConfig: ConnectTimeout and SocketTimeout, in
 * seconds (0: none). An absent property leaves the config's value.
 */
public final class HttpConfigurator {
  private HttpConfigurator() {
  }

  public static void apply(HttpClientConfig config, SessionConfig sessionConfig) throws SQLException {
    Integer connectTimeout = readSeconds(sessionConfig, "ConnectTimeout");
    if (connectTimeout != null) {
      config.setConnectTimeoutMillis(connectTimeout);
    }
    Integer socketTimeout = readSeconds(sessionConfig, "SocketTimeout");
    if (socketTimeout != null) {
      config.setSocketTimeoutMillis(socketTimeout);
    }
  }

  /** The property in milliseconds, or null when it is absent. */
  private static Integer readSeconds(SessionConfig sessionConfig, String name) throws SQLException {
    String value = sessionConfig.getProperty(name);
    if (TextUtils.isBlank(value)) {
      return null;
    }
    try {
      int seconds = Integer.parseInt(value.trim());
      if (seconds >= 0 && seconds <= Integer.MAX_VALUE / 1000) {
        return seconds * 1000;
      }
    }
    catch (NumberFormatException e) {
      // reported below
    }
    throw ExceptionFactory.create(new DriverError("Invalid value for " + name + ": " + value));
  }
}
