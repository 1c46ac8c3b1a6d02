/*
 * Carries the operation handle, orientation and row cap of one fetch, fixed at construction, plus
 * a start offset that can be set afterwards; toString shows all four, and FetchResultsCall logs
 * it.
 */
package ElbeDex;

/** Asks the server for up to maxRows rows of an operation. */
public class FetchResultsRequest {
  private final OperationHandle operationHandle;
  private final FetchOrientation orientation;
  private final int maxRows;
  /**
   * Stays 0 unless setStartRowOffset is called.
   */
  private long startRowOffset;

  public FetchResultsRequest(OperationHandle operationHandle, FetchOrientation orientation, int maxRows) {
    this.operationHandle = operationHandle;
    this.orientation = orientation;
    this.maxRows = maxRows;
  }

  public OperationHandle getOperationHandle() {
    return this.operationHandle;
  }

  public FetchOrientation getOrientation() {
    return this.orientation;
  }

  public int getMaxRows() {
    return this.maxRows;
  }

  public long getStartRowOffset() {
    return this.startRowOffset;
  }

  /** The first row to fetch, for AT_OFFSET. */
  public void setStartRowOffset(long startRowOffset) {
    // Not checked against the orientation, so a NEXT request keeps and prints whatever offset is
    // set.
    this.startRowOffset = startRowOffset;
  }

  @Override
  public String toString() {
    return "FetchResultsRequest(operationHandle:" + this.operationHandle + ", orientation:" + this.orientation
        + ", maxRows:" + this.maxRows + ", startRowOffset:" + this.startRowOffset + ")";
  }
}
