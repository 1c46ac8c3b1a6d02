package ElbeDex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs a server call and keeps its failure, as a ServiceException, instead of throwing it. */
public class ApiTaskRunner {
  private final SessionConfig sessionConfig;
  private final Callable<?> call;
  private final List<ServiceException> errors = new ArrayList<>();

  public ApiTaskRunner(SessionConfig sessionConfig, Callable<?> call) {
    this.sessionConfig = sessionConfig;
    this.call = call;
  }

  /** Runs the call; a failure is logged to the session's logger, if any, and kept. */
  public void run() {
    try {
      this.call.call();
    }
    catch (Exception e) {
      this.errors.add(e instanceof ServiceException ? (ServiceException) e : new ServiceException(e.getMessage(), e));
      if (this.sessionConfig.getLogger() != null) {
        this.sessionConfig.getLogger().log(1, LogCategory.RESULT_SET, "[ApiTaskRunner] Call failed: " + e);
      }
    }
  }

  public List<ServiceException> getErrors() {
    return this.errors;
  }
}
