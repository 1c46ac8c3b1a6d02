package ElbeDex;

import java.io.ByteArrayInputStream;
import java.util.List;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.memory.RootAllocator;
import org.apache.arrow.vector.ipc.ArrowStreamReader;

/**
 * Batches read from result links. Each link is downloaded when the batches before it are spent, and
 * its body is read as an Arrow IPC stream. A failed download throws ServiceException from
 * nextBatch(), which lets the result set fetch the rows again.
 */
public class RemoteArrowBatchSource implements ArrowBatchSource {
  private final ArrowResultSet resultSet;
  private final List<ResultLink> links;
  private final ArrowHttpClient httpClient;
  private final BufferAllocator allocator = new RootAllocator();
  private int nextLink;
  private ArrowStreamReader reader;
  private ArrowBatch currentBatch;

  public RemoteArrowBatchSource(
      ArrowResultSet resultSet,
      SessionConfig sessionConfig,
      List<ResultLink> links,
      ArrowHttpClient httpClient,
      boolean batchMode) {
    this.resultSet = resultSet;
    this.links = links;
    this.httpClient = httpClient;
  }

  @Override
  public ArrowBatch getCurrentBatch() {
    return this.currentBatch;
  }

  @Override
  public ArrowBatch nextBatch() throws Exception {
    while (this.reader == null || !this.reader.loadNextBatch()) {
      this.closeReader();
      if (this.nextLink == this.links.size()) {
        this.currentBatch = null;
        return null;
      }
      ResultLink link = this.links.get(this.nextLink++);
      this.resultSet.logMessage(2, "RemoteArrowBatchSource", "Downloading rows from " + link.getStartRowOffset());
      byte[] body = this.httpClient.fetch(link.getFileLink());
      this.reader = new ArrowStreamReader(new ByteArrayInputStream(body), this.allocator);
    }
    this.currentBatch = new ArrowBatch(this.reader.getVectorSchemaRoot());
    return this.currentBatch;
  }

  /** The rows of all links. */
  @Override
  public int getRowCount() {
    long rows = 0;
    for (ResultLink link : this.links) {
      rows += link.getRowCount();
    }
    return (int) rows;
  }

  @Override
  public void close() throws Exception {
    this.closeReader();
    this.allocator.close();
  }

  private void closeReader() throws Exception {
    if (this.reader != null) {
      this.reader.close();
      this.reader = null;
    }
  }
}
