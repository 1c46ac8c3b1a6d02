package ElbeDex;

/** The server's interface: the calls a result set makes on its operation. */
public interface CliService {
  /** Rows of the operation, as the request's orientation asks. */
  FetchResultsResponse fetchResults(FetchResultsRequest request) throws Exception;

  /** Ends the operation on the server; discardResults drops its pending rows. */
  void closeOperation(OperationHandle operationHandle, boolean discardResults, Object context) throws Exception;
}
