package ElbeDex;

/** Timeouts of the HTTP client that downloads result files, in milliseconds; 0 means none. */
public class HttpClientConfig {
  private int connectTimeoutMillis;
  private int socketTimeoutMillis;

  public HttpClientConfig(int connectTimeoutMillis, int socketTimeoutMillis) {
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.socketTimeoutMillis = socketTimeoutMillis;
  }

  public int getConnectTimeoutMillis() {
    return this.connectTimeoutMillis;
  }

  public void setConnectTimeoutMillis(int connectTimeoutMillis) {
    this.connectTimeoutMillis = connectTimeoutMillis;
  }

  /** The longest wait for a whole response once connected. */
  public int getSocketTimeoutMillis() {
    return this.socketTimeoutMillis;
  }

  public void setSocketTimeoutMillis(int socketTimeoutMillis) {
    this.socketTimeoutMillis = socketTimeoutMillis;
  }
}
