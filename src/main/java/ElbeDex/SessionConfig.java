package ElbeDex;

/** A session's settings and its logger. */
public class SessionConfig extends ConfigScope {
  private SessionLogger logger;

  /** The session's logger, or null when nothing is logged. */
  public SessionLogger getLogger() {
    return this.logger;
  }

  public void setLogger(SessionLogger logger) {
    this.logger = logger;
  }
}
