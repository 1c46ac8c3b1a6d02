package ElbeDex;

/** Names an operation on the server, such as a running statement. */
public class OperationHandle {
  private final String id;

  public OperationHandle(String id) {
    this.id = id;
  }

  @Override
  public String toString() {
    return "OperationHandle(" + this.id + ")";
  }
}
