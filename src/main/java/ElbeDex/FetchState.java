package ElbeDex;

/** Where on-demand fetching of an operation's rows stands: the rows fetched so far, out of maxRows. */
public class FetchState {
  final OperationHandle operationHandle;
  final int fetchSize;
  /** The rows to fetch in all; 0 for no limit. */
  final int maxRows;
  long rowsFetched;
  /** Set when the result set closes; nothing is fetched after. */
  boolean closed;

  public FetchState(OperationHandle operationHandle, int fetchSize, int maxRows) {
    this.operationHandle = operationHandle;
    this.fetchSize = fetchSize;
    this.maxRows = maxRows;
  }
}
