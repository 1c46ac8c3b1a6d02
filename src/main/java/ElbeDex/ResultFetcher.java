package ElbeDex;

/** Fetches an operation's rows page by page (NEXT) from the server. */
public class ResultFetcher {
  private final ThriftClient client;

  public ResultFetcher(ThriftClient client) {
    this.client = client;
  }

  /**
   * The next page of up to fetchSize rows, never more than maxRows in all; null once maxRows rows
   * have been fetched or the state is closed.
   */
  public FetchResult fetch(FetchState state) throws Exception {
    int rows = state.fetchSize;
    if (state.maxRows > 0) {
      rows = (int) Math.min(rows, state.maxRows - state.rowsFetched);
    }
    if (state.closed || rows <= 0) {
      return null;
    }
    FetchResultsRequest request = new FetchResultsRequest(state.operationHandle, FetchOrientation.NEXT, rows);
    FetchResult result = this.client.getService().fetchResults(request).getResults();
    if (result != null) {
      state.rowsFetched += result.getRowCount();
    }
    return result;
  }
}
