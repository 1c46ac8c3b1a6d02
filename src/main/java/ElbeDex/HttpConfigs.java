package ElbeDex;

/** Gives the HTTP client settings a session starts from. */
public final class HttpConfigs {
  private static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 30_000;
  private static final int DEFAULT_SOCKET_TIMEOUT_MILLIS = 300_000;

  private HttpConfigs() {
  }

  public static HttpClientConfig create() {
    return new HttpClientConfig(DEFAULT_CONNECT_TIMEOUT_MILLIS, DEFAULT_SOCKET_TIMEOUT_MILLIS);
  }
}
