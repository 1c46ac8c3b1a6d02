package ElbeDex;

/**
 * A failed call to a service: a result file download or a server request. The status code is the
 * HTTP status of a failed download, and 0 when there is none.
 */
public class ServiceException extends Exception {
  private final int statusCode;

  public ServiceException(int statusCode, String message) {
    super(message);
    this.statusCode = statusCode;
  }

  public ServiceException(String message, Throwable cause) {
    super(message, cause);
    this.statusCode = 0;
  }

  public int getStatusCode() {
    return this.statusCode;
  }
}
