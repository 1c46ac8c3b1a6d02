/*
 * Tests ArrowResultSet paging, row limits, positioning with absolute() and closing, over five rows
 * of seven column types. Direct mode (a first response holding rows) and on-demand mode (a first
 * response with no batches, firstRows 0) both use a fetch size of 2, so the five rows span three
 * pages. Each row is read back with getConvertedValue, binary hex-formatted, and compared with
 * ROWS.
 */
package ElbeDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ArrowResultSetTest {
  /**
   * Expected rows as read back; row 3 has a null name, and dates and binary are text here.
   */
  private static final List<List<Object>> ROWS = List.of(
      Arrays.asList(1, 10L, 1.5, true, "one", "2024-01-01", "01"),
      Arrays.asList(2, 20L, 2.5, false, "two", "2024-01-02", "02"),
      Arrays.asList(3, 30L, 3.5, true, null, "2024-01-03", "03"),
      Arrays.asList(4, 40L, 4.5, false, "four", "2024-01-04", "04"),
      Arrays.asList(5, 50L, 5.5, true, "five", "2024-01-05", "05"));
  private final List<String> log = new ArrayList<>();
  private final SqlWarehouseStandIn warehouse = warehouse();

  private static SqlWarehouseStandIn warehouse() {
    List<Object[]> rows = new ArrayList<>();
    for (List<Object> row : ROWS) {
      Object[] cells = row.toArray();
      // The warehouse gets a LocalDate and raw bytes; read back, the date comes out as the same
      // text and row() hex-formats the bytes.
      cells[5] = LocalDate.parse((String) cells[5]);
      cells[6] = HexFormat.of().parseHex((String) cells[6]);
      rows.add(cells);
    }
    return new SqlWarehouseStandIn(
        new String[] {"id", "big", "price", "ok", "name", "day", "data"},
        new TypeId[] {TypeId.INT, TypeId.BIGINT, TypeId.DOUBLE, TypeId.BOOLEAN, TypeId.STRING, TypeId.DATE, TypeId.BINARY},
        new String[] {"INT", "BIGINT", "DOUBLE", "BOOLEAN", "STRING", "DATE", "BINARY"},
        rows);
  }

  /** A result set with a fetch size of 2 whose first response holds firstRows rows (0: no batches). */
  private ArrowResultSet open(boolean hiveCompatible, int firstRows, int maxRows) throws Exception {
    SessionConfig config = new SessionConfig();
    config.setLogger((level, category, message) -> this.log.add(message));
    return ArrowResultSet.create(new DriverStatement(), this.warehouse.getExecuteResponse(),
        this.warehouse.getFirstResult(firstRows), this.warehouse.getOperationHandle(), hiveCompatible,
        new ThriftClient(this.warehouse), 2, maxRows, config, false);
  }

  private static List<Object> row(ArrowResultSet resultSet) throws Exception {
    List<Object> row = new ArrayList<>();
    for (int column = 0; column < 7; ++column) {
      // Target -99 gives each cell in a form equal to ROWS once binary is hex-formatted.
      Object value = resultSet.getConvertedValue(column, -99);
      row.add(value instanceof byte[] ? HexFormat.of().formatHex((byte[]) value) : value);
    }
    return row;
  }

  private static List<List<Object>> readAll(ArrowResultSet resultSet) throws Exception {
    List<List<Object>> rows = new ArrayList<>();
    while (resultSet.next()) {
      rows.add(row(resultSet));
    }
    // Another next() after the end must keep returning false.
    assertFalse(resultSet.next());
    return rows;
  }

  @Test
  void directModeReadsEveryPage() throws Exception {
    assertEquals(ROWS, readAll(open(true, 2, 0)));
    // Pages of 2, 2 and 1 rows arrive as three responses of one batch each, the first response
    // included.
    assertEquals(3, this.log.stream().filter("[ArrowResultSet] Received 1 ArrowBatches"::equals).count());
  }

  @Test
  void onDemandModeFetchesUpToMaxRows() throws Exception {
    // maxRows 3 stops on-demand reading after the first three rows.
    assertEquals(ROWS.subList(0, 3), readAll(open(true, 0, 3)));
  }

  @Test
  void notHiveCompatibleReadsOnlyTheFirstResponse() throws Exception {
    // Without Hive compatibility only the two rows of the first response are read.
    assertEquals(ROWS.subList(0, 2), readAll(open(false, 2, 0)));
  }

  private static String failure(Executable executable) {
    return assertThrows(Exception.class, executable).getMessage();
  }

  @Test
  void absoluteInDirectMode() throws Exception {
    ArrowResultSet resultSet = open(true, 2, 0);
    // absolute(3) lands on zero-based row 3, so the next() after it reads ROWS.get(4).
    assertTrue(resultSet.absolute(3));
    assertTrue(resultSet.next());
    assertEquals(ROWS.get(4), row(resultSet));
    // The cursor is on row 4 after next(), so even absolute(4), the current row, fails as a
    // rewind.
    assertTrue(failure(() -> resultSet.absolute(4)).startsWith("Cannot rewind"));
    // On a fresh set absolute(2) cannot align though absolute(3) did, and absolute(9) is past the
    // five rows.
    assertTrue(failure(() -> open(true, 2, 0).absolute(2)).contains("cannot align"));
    assertTrue(failure(() -> open(true, 2, 0).absolute(9)).contains("doesn't have enough rows"));
  }

  @Test
  void absoluteInOnDemandMode() throws Exception {
    ArrowResultSet resultSet = open(true, 0, 0);
    // absolute(2) lands on zero-based row 2, read straight away with no next().
    assertTrue(resultSet.absolute(2));
    assertEquals(ROWS.get(2), row(resultSet));
    // Going back to row 1 from row 2 is a rewind and fails in on-demand mode too.
    assertTrue(failure(() -> resultSet.absolute(1)).startsWith("Cannot rewind"));
  }

  @Test
  void closeEndsTheOperationOnlyInDirectMode() throws Exception {
    // Closing an on-demand set leaves the operation open; closing a direct-mode set closes that
    // operation once.
    open(true, 0, 0).close();
    assertEquals(List.of(), this.warehouse.getClosedOperations());
    open(true, 2, 0).close();
    assertEquals(List.of(this.warehouse.getOperationHandle()), this.warehouse.getClosedOperations());
  }
}
