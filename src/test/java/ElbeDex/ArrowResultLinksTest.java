/*
 * Tests ArrowResultSet reading six int rows through three result links of two rows each, served by
 * storage whose clock the test can move past the links' lifetime. Each test reads some rows, may
 * expire the links, then checks the ids read and the session log. After an expiry, reading must
 * resume from the first row not yet returned through an AT_OFFSET fetch, unless that fetch answers
 * with links instead of inline rows.
 */
package ElbeDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArrowResultLinksTest {
  /**
   * Moving the storage clock one millisecond beyond this makes every issued link fail with HTTP
   * 403.
   */
  private static final long LINK_LIFETIME_MILLIS = 60_000;
  private final List<String> log = new ArrayList<>();
  private final SessionConfig config = new SessionConfig();
  private final SqlWarehouseStandIn warehouse = new SqlWarehouseStandIn(new String[] {"id"},
      new TypeId[] {TypeId.INT}, new String[] {"INT"}, List.of(new Object[] {0}, new Object[] {1},
      new Object[] {2}, new Object[] {3}, new Object[] {4}, new Object[] {5}));
  private CloudStorageStandIn storage;

  @BeforeEach
  void startStorage() throws Exception {
    this.storage = new CloudStorageStandIn(LINK_LIFETIME_MILLIS);
    // Records every message at any level, so tests can check link details and download errors.
    this.config.setLogger((level, category, message) -> this.log.add(message));
  }

  @AfterEach
  void stopStorage() {
    this.storage.close();
  }

  /**
   * A first response of all six rows in three links of two; later fetches answer inline unless
   * linksAfter. A Hive-compatible result set fetches on demand, as the first response has no batches.
   */
  private ArrowResultSet open(boolean linksAfter, boolean hiveCompatible) throws Exception {
    // Links are on only while the first response is built; switching them off afterwards makes
    // later fetches, refetches included, answer with inline rows.
    this.warehouse.useLinks(this.storage, 2);
    FetchResult first = this.warehouse.getFirstResult(6);
    if (!linksAfter) {
      this.warehouse.useLinks(null, 0);
    }
    return ArrowResultSet.create(new DriverStatement(), this.warehouse.getExecuteResponse(), first,
        this.warehouse.getOperationHandle(), hiveCompatible, new ThriftClient(this.warehouse), 10, 0, this.config, false);
  }

  /** The ids of the next count rows, or of all rows left when count is -1. */
  private static List<Object> read(ArrowResultSet resultSet, int count) throws Exception {
    List<Object> ids = new ArrayList<>();
    while (ids.size() != count && resultSet.next()) {
      // Target -99 gives the id as an Integer, as the equality with List.of(0, 1, ...) shows.
      ids.add(resultSet.getConvertedValue(0, -99));
    }
    return ids;
  }

  @Test
  void readsEveryRowThroughTheLinks() throws Exception {
    assertEquals(List.of(0, 1, 2, 3, 4, 5), read(open(true, false), -1));
    // The first line announces the three links, then one line per link gives its file index i,
    // start offset 2 * i and two rows.
    assertEquals("[ArrowResultSet] Received 3 ResultLinks, details: ", this.log.get(0));
    for (int i = 0; i < 3; ++i) {
      assertTrue(this.log.get(i + 1).matches("\\[ArrowResultSet] ResultLink\\(fileLink:http://127\\.0\\.0\\.1:\\d+/files/"
          + i + ", startRowOffset:" + 2 * i + ", rowCount:2, expiryTime:\\d+\\)"), this.log.get(i + 1));
    }
  }

  @Test
  void anExpiredLinkIsFetchedAgainFromTheFirstRowNotReturned() throws Exception {
    // Makes the failed download's stack trace appear in the log, checked below.
    this.config.setProperty("LogHttpErrorTrace", "true");
    ArrowResultSet resultSet = open(false, false);
    assertEquals(List.of(0, 1), read(resultSet, 2));
    // Rows 0 and 1 came from the first link; expiring now makes the second link's download fail.
    this.storage.advanceClock(LINK_LIFETIME_MILLIS + 1);
    // Reading carries on from row 2, with no row repeated or skipped.
    assertEquals(List.of(2, 3, 4, 5), read(resultSet, -1));
    // The refetch request asks for offset 2, the first row not yet returned.
    assertTrue(this.log.stream().anyMatch(line -> line.startsWith("[ArrowResultSet] Sending TFetchResultsReq: ")
        && line.contains("orientation:AT_OFFSET") && line.endsWith("startRowOffset:2)")));
    assertTrue(this.log.stream().anyMatch(line -> line.startsWith("[ArrowHttpClient] ElbeDex.ServiceException: "
        + "Result file download failed with HTTP status 403") && line.contains("\tat ElbeDex.ArrowHttpClient.fetch")));
  }

  @Test
  void aRefetchWithNoBatchesFails() throws Exception {
    ArrowResultSet resultSet = open(true, false);
    read(resultSet, 2);
    this.storage.advanceClock(LINK_LIFETIME_MILLIS + 1);
    // Here the AT_OFFSET answer holds links rather than inline batches, so next() fails with a
    // message naming offset 2.
    assertEquals("Failed to fetch rows from the offset 2", assertThrows(SQLException.class, resultSet::next).getMessage());
    // LogHttpErrorTrace is unset, so no trace of the failed download reaches the log.
    assertFalse(this.log.stream().anyMatch(line -> line.contains("ServiceException")));
  }

  @Test
  void anExpiredLinkIsFetchedAgainInOnDemandMode() throws Exception {
    // Hive-compatible, so rows after the first response's links come on demand; an expiry must
    // still resume at row 2.
    ArrowResultSet resultSet = open(false, true);
    assertEquals(List.of(0, 1), read(resultSet, 2));
    this.storage.advanceClock(LINK_LIFETIME_MILLIS + 1);
    assertEquals(List.of(2, 3, 4, 5), read(resultSet, -1));
  }
}
