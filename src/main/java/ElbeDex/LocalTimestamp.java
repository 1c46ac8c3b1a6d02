package ElbeDex;

import java.sql.Timestamp;

/** A Timestamp whose fields are read in the JVM's default zone, with no server zone applied. */
public class LocalTimestamp extends Timestamp {
  private static final long serialVersionUID = 1L;

  public LocalTimestamp(Timestamp timestamp) {
    super(timestamp.getTime());
    setNanos(timestamp.getNanos());
  }
}
