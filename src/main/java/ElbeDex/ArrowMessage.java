package ElbeDex;

import org.apache.arrow.flatbuf.Message;

/** One Arrow IPC message: a flatbuffer Message. */
public class ArrowMessage {
  private final Message message;

  public ArrowMessage(Message message) {
    this.message = message;
  }

  /** The message's header, or null when it has none. */
  public MessageHeader getHeader() {
    return this.message.headerType() == org.apache.arrow.flatbuf.MessageHeader.NONE ? null : new MessageHeader(this.message);
  }
}
