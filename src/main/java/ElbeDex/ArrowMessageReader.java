package ElbeDex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import org.apache.arrow.flatbuf.Schema;
import org.apache.arrow.vector.ipc.ReadChannel;
import org.apache.arrow.vector.ipc.message.MessageMetadataResult;
import org.apache.arrow.vector.ipc.message.MessageSerializer;

/**
 * Reads Arrow IPC messages (continuation marker, little-endian length, flatbuffer Message,
 * padding) from a byte range. Arrow's MessageSerializer does the framing.
 */
public class ArrowMessageReader {
  private final ReadChannel channel;

  public ArrowMessageReader(byte[] bytes, int offset, int length) {
    this.channel = new ReadChannel(Channels.newChannel(new ByteArrayInputStream(bytes, offset, length)));
  }

  /** The next message, or null at the end of the stream. */
  public ArrowMessage readMessage() throws IOException {
    MessageMetadataResult result = MessageSerializer.readMessage(this.channel);
    return result == null ? null : new ArrowMessage(result.getMessage());
  }

  /** The schema a schema message's header holds; the caller checks the header type first. */
  public ArrowSchemaMessage readSchema(MessageHeader header) {
    Schema schema = (Schema) header.getMessage().header(new Schema());
    return schema == null ? null : new ArrowSchemaMessage(schema);
  }
}
