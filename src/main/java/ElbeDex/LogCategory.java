package ElbeDex;

/** The part of the driver a log entry comes from. */
public enum LogCategory {
  RESULT_SET
}
