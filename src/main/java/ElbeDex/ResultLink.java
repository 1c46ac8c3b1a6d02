package ElbeDex;

/**
 * The address of one result file: a whole Arrow IPC stream holding rowCount rows from
 * startRowOffset on, to be downloaded before its expiry (epoch milliseconds).
 */
public class ResultLink {
  private final String fileLink;
  private final long startRowOffset;
  private final long rowCount;
  private final long expiryTime;

  public ResultLink(String fileLink, long startRowOffset, long rowCount, long expiryTimeMillis) {
    this.fileLink = fileLink;
    this.startRowOffset = startRowOffset;
    this.rowCount = rowCount;
    this.expiryTime = expiryTimeMillis;
  }

  public String getFileLink() {
    return this.fileLink;
  }

  public long getStartRowOffset() {
    return this.startRowOffset;
  }

  public long getRowCount() {
    return this.rowCount;
  }

  public long getExpiryTime() {
    return this.expiryTime;
  }

  @Override
  public String toString() {
    return "ResultLink(fileLink:" + this.fileLink + ", startRowOffset:" + this.startRowOffset
        + ", rowCount:" + this.rowCount + ", expiryTime:" + this.expiryTime + ")";
  }
}
