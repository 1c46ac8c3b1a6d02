package ElbeDex;

/** Receives a session's log entries. */
public interface SessionLogger {
  void log(int level, LogCategory category, String message);
}
