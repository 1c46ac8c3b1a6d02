package ElbeDex;

import java.util.concurrent.Callable;

/** Sends a FetchResultsRequest for a result set and keeps the server's response. */
public class FetchResultsCall implements Callable<FetchResultsResponse> {
  private final ThriftClient client;
  private final FetchResultsRequest request;
  private final ArrowResultSet resultSet;
  private FetchResultsResponse response;

  public FetchResultsCall(ThriftClient client, FetchResultsRequest request, ArrowResultSet resultSet) {
    this.client = client;
    this.request = request;
    this.resultSet = resultSet;
  }

  @Override
  public FetchResultsResponse call() throws Exception {
    this.response = this.client.getService().fetchResults(this.request);
    this.resultSet.logMessage(2, "FetchResultsCall", "Got TFetchResultsResp for " + this.request);
    return this.response;
  }

  /** The response, or null before a successful call. */
  public FetchResultsResponse getResponse() {
    return this.response;
  }
}
