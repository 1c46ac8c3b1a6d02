package ElbeDex;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the cloud storage that serves result files: an HTTP server on 127.0.0.1 at a free
 * port. Each published file (an Arrow IPC stream) gets a link that expires after the lifetime
 * given; a link past its expiry is refused with 403, an unknown one with 404. The storage clock
 * can be moved forward to let links expire.
 */
public class CloudStorageStandIn implements AutoCloseable {
  private final HttpServer server;
  private final long linkLifetimeMillis;
  private final List<StoredFile> files = new CopyOnWriteArrayList<>();
  private volatile long clockOffsetMillis;

  public CloudStorageStandIn(long linkLifetimeMillis) throws IOException {
    this.linkLifetimeMillis = linkLifetimeMillis;
    this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    this.server.createContext("/files/", exchange -> {
      int status = 404;
      byte[] body = new byte[0];
      try {
        int index = Integer.parseInt(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (index >= 0 && index < this.files.size()) {
          StoredFile file = this.files.get(index);
          boolean expired = this.now() > file.expiryTime();
          status = expired ? 403 : 200;
          body = expired ? "Request has expired".getBytes() : file.body();
        }
      }
      catch (NumberFormatException e) {
        // an unknown file: 404
      }
      exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    this.server.start();
  }

  /** Stores an Arrow IPC stream and gives its link, valid for the link lifetime from now. */
  public synchronized ResultLink publish(byte[] arrowStream, long startRowOffset, long rowCount) {
    long expiryTime = this.now() + this.linkLifetimeMillis;
    String link = "http://127.0.0.1:" + this.server.getAddress().getPort() + "/files/" + this.files.size();
    this.files.add(new StoredFile(arrowStream, expiryTime));
    return new ResultLink(link, startRowOffset, rowCount, expiryTime);
  }

  /** Moves the storage clock forward, so links issued earlier may be past their expiry. */
  public void advanceClock(long millis) {
    this.clockOffsetMillis += millis;
  }

  private long now() {
    return System.currentTimeMillis() + this.clockOffsetMillis;
  }

  private record StoredFile(byte[] body, long expiryTime) {
  }

  @Override
  public void close() {
    this.server.stop(0);
  }
}
