package ElbeDex;

/**
 * Copies a session's HTTP settings into an HttpClientConfig: ConnectTimeout and SocketTimeout, in
 * seconds (0: none). An absent property leaves the config's value.
 */
public final class HttpConfigurator {
  private HttpConfigurator() {
  }

  public static void apply(HttpClientConfig config, SessionConfig sessionConfig) {
    String connectTimeout = sessionConfig.getProperty("ConnectTimeout");
    if (!TextUtils.isBlank(connectTimeout)) {
      config.setConnectTimeoutMillis(Integer.parseInt(connectTimeout.trim()) * 1000);
    }
    String socketTimeout = sessionConfig.getProperty("SocketTimeout");
    if (!TextUtils.isBlank(socketTimeout)) {
      config.setSocketTimeoutMillis(Integer.parseInt(socketTimeout.trim()) * 1000);
    }
  }
}
