package ElbeDex;

/** The server's answer to a FetchResultsRequest. */
public class FetchResultsResponse {
  private final FetchResult results;

  public FetchResultsResponse(FetchResult results) {
    this.results = results;
  }

  public FetchResult getResults() {
    return this.results;
  }
}
