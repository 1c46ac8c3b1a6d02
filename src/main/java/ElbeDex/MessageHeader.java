package ElbeDex;

import org.apache.arrow.flatbuf.Message;

/** The header union of an Arrow IPC message: its type and the message holding it. */
public class MessageHeader {
  private final Message message;

  public MessageHeader(Message message) {
    this.message = message;
  }

  public byte getHeaderType() {
    return this.message.headerType();
  }

  Message getMessage() {
    return this.message;
  }
}
