/*
 * Downloads a whole file body with one GET through a JDK HttpClient that follows normal redirects.
 * A positive connect timeout goes on the client, and a positive socket timeout goes on each
 * request. Every failure in fetch, whether an error status, an interruption, an I/O error or a
 * rejected link, leaves as a ServiceException returned by logged(). logged() writes the stack
 * trace only when a logger was given and addSetting has stored loghttperrortrace as true, so
 * settings must be added before the fetch they should affect.
 */
package ElbeDex;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads result files over HTTP with the JDK client. A status of 400 or above is a
 * ServiceException carrying it; with the setting LogHttpErrorTrace=true a failed download also
 * logs its stack trace.
 */
public class ArrowHttpClient {
  private final HttpClient client;
  private final HttpClientConfig config;
  private final SessionLogger logger;
  /**
   * Keyed by normalized name; a later setting with the same name replaces the earlier one.
   */
  private final Map<String, String> settings = new HashMap<>();

  public ArrowHttpClient(HttpClientConfig config, SessionLogger logger) {
    HttpClient.Builder builder = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL);
    // Zero or a negative value leaves the JDK's connect timeout unchanged.
    if (config.getConnectTimeoutMillis() > 0) {
      builder.connectTimeout(Duration.ofMillis(config.getConnectTimeoutMillis()));
    }
    this.client = builder.build();
    this.config = config;
    this.logger = logger;
  }

  /** Takes a "name=value" setting; names ignore case. */
  public void addSetting(String setting) {
    // Splits at the first '=', so "a=b=c" stores "b=c" under "a". The value is trimmed.
    int separator = setting.indexOf('=');
    if (separator < 0) {
      throw new IllegalArgumentException("A setting takes the form name=value: " + setting);
    }
    this.settings.put(TextUtils.normalizeName(setting.substring(0, separator)), setting.substring(separator + 1).trim());
  }

  /** The whole body found at the link. */
  public byte[] fetch(String fileLink) throws ServiceException {
    try {
      HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(fileLink)).GET();
      if (this.config.getSocketTimeoutMillis() > 0) {
        request.timeout(Duration.ofMillis(this.config.getSocketTimeoutMillis()));
      }
      HttpResponse<byte[]> response = this.client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
      // Redirects are already followed, so this is the final response's status; anything below 400
      // returns its body.
      if (response.statusCode() >= 400) {
        throw new ServiceException(response.statusCode(), "Result file download failed with HTTP status " + response.statusCode());
      }
      return response.body();
    }
    catch (ServiceException e) {
      // The status exception thrown above lands here and passes through logged() once, without
      // being wrapped again.
      throw this.logged(e);
    }
    catch (InterruptedException e) {
      // Restores the interrupt flag that send() cleared, so the caller can still see it.
      Thread.currentThread().interrupt();
      throw this.logged(new ServiceException("Result file download interrupted", e));
    }
    catch (IOException | IllegalArgumentException e) {
      // IllegalArgumentException covers a link that URI.create or the request builder rejects.
      throw this.logged(new ServiceException("Result file download failed: " + e.getMessage(), e));
    }
  }

  private ServiceException logged(ServiceException e) {
    // Returns the same exception whether or not it logs, so every catch can write throw logged(e).
    if (this.logger != null && TextUtils.equalsIgnoreCase(this.settings.get("loghttperrortrace"), "true")) {
      StringWriter trace = new StringWriter();
      e.printStackTrace(new PrintWriter(trace));
      this.logger.log(1, LogCategory.RESULT_SET, "[ArrowHttpClient] " + trace);
    }
    return e;
  }
}
