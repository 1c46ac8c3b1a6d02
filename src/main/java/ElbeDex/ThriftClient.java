package ElbeDex;

/** A connection to the server, giving its interface. */
public class ThriftClient {
  private final CliService service;

  public ThriftClient(CliService service) {
    this.service = service;
  }

  public CliService getService() {
    return this.service;
  }
}
