package ElbeDex;

import java.io.IOException;
import java.util.List;
import org.apache.arrow.flatbuf.RecordBatch;

/** A page of rows from the server: inline Arrow record batches, or links to result files. */
public class FetchResult {
  /** Each one Arrow IPC record batch message, with no schema inside. */
  public final List<byte[]> batches;
  private final List<ResultLink> resultLinks;

  public FetchResult(List<byte[]> batches, List<ResultLink> resultLinks) {
    this.batches = batches;
    this.resultLinks = resultLinks;
  }

  public List<byte[]> getArrowBatches() {
    return this.batches;
  }

  public List<ResultLink> getResultLinks() {
    return this.resultLinks;
  }

  /** The rows of the page, read from the batches' message headers and the links. */
  public long getRowCount() throws IOException {
    long rows = 0;
    for (byte[] batch : this.batches) {
      MessageHeader header = new ArrowMessageReader(batch, 0, batch.length).readMessage().getHeader();
      rows += ((RecordBatch) header.getMessage().header(new RecordBatch())).length();
    }
    for (ResultLink link : this.resultLinks) {
      rows += link.getRowCount();
    }
    return rows;
  }
}
