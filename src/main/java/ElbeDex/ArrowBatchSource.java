package ElbeDex;

/** The Arrow batches of one page of results, read one after another. */
public interface ArrowBatchSource {
  /** The batch last given by nextBatch(), or null before the first. */
  ArrowBatch getCurrentBatch();

  /** Moves to the next batch; null when the source is spent. A failed download throws ServiceException. */
  ArrowBatch nextBatch() throws Exception;

  /** The rows in the whole source. */
  int getRowCount();

  void close() throws Exception;
}
