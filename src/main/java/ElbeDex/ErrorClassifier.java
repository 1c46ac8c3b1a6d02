package ElbeDex;

/** Tells which failed downloads call for fetching the rows again. */
public final class ErrorClassifier {
  private ErrorClassifier() {
  }

  /** True for a link that expired or is gone (403, 404, 410): a fresh fetch gives the rows anew. */
  public static boolean shouldRefetch(ServiceException e) {
    int status = e.getStatusCode();
    return status == 403 || status == 404 || status == 410;
  }
}
