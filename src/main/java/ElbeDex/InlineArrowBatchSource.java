/*
 * Deserializes every inline record batch at construction into buffers from the source's own
 * RootAllocator and sums their rows. nextBatch() then hands the batches out one per call, in the
 * order they arrived. getCurrentBatch returns what the last nextBatch produced. close releases the
 * batches not yet reached, then the allocator.
 */
package ElbeDex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.memory.RootAllocator;
import org.apache.arrow.vector.VectorLoader;
import org.apache.arrow.vector.VectorSchemaRoot;
import org.apache.arrow.vector.ipc.ReadChannel;
import org.apache.arrow.vector.ipc.message.ArrowRecordBatch;
import org.apache.arrow.vector.ipc.message.MessageSerializer;
import org.apache.arrow.vector.types.pojo.Schema;

/**
 * Batches sent inline in the fetch response: Arrow IPC record batch messages, read against the
 * result's Arrow schema. Each message is read when the source is made and loaded into vectors when
 * nextBatch() reaches it.
 */
public class InlineArrowBatchSource implements ArrowBatchSource {
  private final BufferAllocator allocator = new RootAllocator();
  private final Deque<ArrowRecordBatch> pending = new ArrayDeque<>();
  private final Schema schema;
  private final int rowCount;
  private ArrowBatch currentBatch;

  public InlineArrowBatchSource(
      SessionConfig sessionConfig,
      List<byte[]> batches,
      ArrowSchemaDescriptor arrowSchema,
      boolean batchMode)
      throws IOException {
    this.schema = arrowSchema.getSchema();
    // Counting rows up front lets getRowCount answer before any batch is loaded; for example,
    // batches of 1000 and 500 rows give 1500.
    int rows = 0;
    for (byte[] bytes : batches) {
      ReadChannel channel = new ReadChannel(Channels.newChannel(new ByteArrayInputStream(bytes)));
      ArrowRecordBatch batch = MessageSerializer.deserializeRecordBatch(channel, this.allocator);
      rows += batch.getLength();
      this.pending.add(batch);
    }
    this.rowCount = rows;
  }

  @Override
  public ArrowBatch getCurrentBatch() {
    return this.currentBatch;
  }

  @Override
  public ArrowBatch nextBatch() {
    // poll gives null once every batch has been taken, so the current batch is then cleared as
    // well.
    ArrowRecordBatch batch = this.pending.poll();
    if (batch == null) {
      this.currentBatch = null;
      return null;
    }
    // The record batch is named in the try so it is closed once its buffers have been loaded into
    // the root's vectors.
    try (batch; VectorSchemaRoot root = VectorSchemaRoot.create(this.schema, this.allocator)) {
      new VectorLoader(root).load(batch);
      this.currentBatch = new ArrowBatch(root);
    }
    return this.currentBatch;
  }

  @Override
  public int getRowCount() {
    return this.rowCount;
  }

  @Override
  public void close() {
    // Only the batches nextBatch never reached are still pending. They are closed before the
    // allocator, because a RootAllocator throws on close while any of its memory is still held.
    this.pending.forEach(ArrowRecordBatch::close);
    this.pending.clear();
    this.allocator.close();
  }
}
