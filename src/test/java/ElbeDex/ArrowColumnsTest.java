/*
 * Tests how ArrowResultSet builds column info and converts cell values, over one row of ten
 * columns: five arrays, then int, date, timestamp, decimal and binary. Array columns gain
 * sub-column metadata (a display type and an element type) only when supportnativedatatype is on
 * and the response metadata holds a readable schema. The other tests check getConvertedValue for
 * several JDBC targets and its SQLException for a target with no conversion.
 */
package ElbeDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import org.junit.jupiter.api.Test;

class ArrowColumnsTest {
  /**
   * The type name, precision and scale that describe() gives every array column, matching
   * TypeId.ARRAY's Integer.MAX_VALUE precision and scale 0.
   */
  private static final String ARRAY = "ARRAY " + Integer.MAX_VALUE + ",0 ";
  /**
   * The local date and time column 7 must convert to, with 123 milliseconds given as nanoseconds.
   */
  private static final LocalDateTime TIME = LocalDateTime.of(2024, 1, 2, 3, 4, 5, 123_000_000);
  /**
   * The double array holds nan and -Infinity for the JSON checks, and the map array ends up with
   * no element type.
   */
  private final SqlWarehouseStandIn warehouse =
      new SqlWarehouseStandIn(
          new String[] {"dates", "times", "doubles", "decimals", "maps", "n", "day", "at", "amount", "data"},
          new TypeId[] {TypeId.ARRAY, TypeId.ARRAY, TypeId.ARRAY, TypeId.ARRAY, TypeId.ARRAY, TypeId.INT,
              TypeId.DATE, TypeId.TIMESTAMP, TypeId.DECIMAL, TypeId.BINARY},
          new String[] {"ARRAY<DATE>", "ARRAY<TIMESTAMP>", "ARRAY<DOUBLE>", "ARRAY<DECIMAL(10,2)>",
              "ARRAY<MAP<STRING,INT>>", "INT", "DATE", "TIMESTAMP", "DECIMAL(10,2)", "BINARY"},
          List.<Object[]>of(new Object[] {"[2024-01-02, null]", "[2024-01-02 03:04:05, null]", "[1.5, nan, -Infinity]",
              "[1.25]", "[{a -> 1}]", 7, LocalDate.of(2024, 1, 2), "2024-01-02 03:04:05.123", "12.5",
              new byte[] {10, -1}}));

  /** A result set over the warehouse's row, with the metadata bytes (null: the warehouse's) and settings as name, value. */
  private ArrowResultSet open(byte[] metadata, String... settings) throws Exception {
    SessionConfig config = new SessionConfig();
    // Settings come as name, value pairs, so an odd count would go out of bounds at settings[i +
    // 1].
    for (int i = 0; i < settings.length; i += 2) {
      config.setProperty(settings[i], settings[i + 1]);
    }
    ExecuteResponse response = this.warehouse.getExecuteResponse();
    // Only the metadata is replaced; the schema is kept, so the base column types stay the same
    // while the parsed metadata varies.
    if (metadata != null) {
      response = new ExecuteResponse(response.getSchema(), metadata);
    }
    // Hive-compatible, a fetch size of 1 and no row limit (0), over the warehouse's one-row first
    // response.
    return ArrowResultSet.create(new DriverStatement(), response, this.warehouse.getFirstResult(1),
        this.warehouse.getOperationHandle(), true, new ThriftClient(this.warehouse), 1, 0, config, false);
  }

  /** Each column as "type precision,scale displayDataType/ArrayValueType", with "-" when it carries no metadata. */
  private static List<String> describe(ColumnInfo[] columns) {
    List<String> described = new ArrayList<>();
    for (ColumnInfo column : columns) {
      String metadata = "-";
      // Only columns whose sub-columns are a SubColumnList carry the metadata table; any other
      // column shows "-".
      if (ColumnUtils.getSubColumns((ColumnMetadata) column) instanceof ColumnUtils.SubColumnList subColumns) {
        Hashtable<Object, Object> table = subColumns.getMetadata();
        metadata = table.get("displayDataType") + "/" + table.get("ArrayValueType");
      }
      described.add(column.getTypeName() + " " + column.getPrecision() + "," + column.getScale() + " " + metadata);
    }
    return described;
  }

  @Test
  void arrayColumnsFollowTheNativeTypeSetting() throws Exception {
    // With no schema to read (an empty metadata array, or a record batch message in its place) the
    // columns stay as the base result set made them.
    List<String> base = describe(open(new byte[0], "supportnativedatatype", "true").getColumns());
    // The first five columns are the arrays, each a plain ARRAY entry with no metadata.
    assertEquals(Collections.nCopies(5, ARRAY + "-"), base.subList(0, 5));
    byte[] recordBatch = this.warehouse.getFirstResult(1).getArrowBatches().get(0);
    // A record batch message in place of the schema must leave every column exactly as the empty
    // metadata did.
    assertEquals(base, describe(open(recordBatch, "supportnativedatatype", "true").getColumns()));
    // Columns 5 to 9 are not arrays and keep their base description in every case, so they form
    // the expected tail below.
    List<String> others = base.subList(5, 10);
    ArrowResultSet resultSet = open(null, "supportnativedatatype", "true");
    ColumnInfo[] columns = resultSet.getColumns();
    // With native types on, each array shows its declared type and element type; the decimal array
    // also takes precision 10 and scale 2 from DECIMAL(10,2), and the map array falls back to
    // VARCHAR with no element type.
    List<String> expected = new ArrayList<>(List.of(ARRAY + "ARRAY<DATE>/DATE", ARRAY + "ARRAY<TIMESTAMP>/TIMESTAMP",
        ARRAY + "ARRAY<DOUBLE>/DOUBLE", "ARRAY 10,2 ARRAY<DECIMAL(10,2)>/DECIMAL", ARRAY + "VARCHAR/null"));
    expected.addAll(others);
    assertEquals(expected, describe(columns));
    // A second getColumns() returns the very same array, so the columns are built once.
    assertSame(columns, resultSet.getColumns());
    // Without supportnativedatatype every array reports VARCHAR and no element type, even though
    // the schema is readable.
    expected = new ArrayList<>(Collections.nCopies(5, ARRAY + "VARCHAR/null"));
    expected.addAll(others);
    assertEquals(expected, describe(open(null).getColumns()));
  }

  @Test
  void valuesConvertToTheTargetType() throws Exception {
    // ServerTimeZone LOCAL with a session zone of +01:00; column 7 still converts to the date and
    // time written in the row, with no shift.
    ArrowResultSet resultSet = open(null, "supportnativedatatype", "true", "ServerTimeZone", "LOCAL");
    resultSet.setSessionTimeZone("+01:00");
    resultSet.getColumns();
    assertTrue(resultSet.next());
    // Arrays convert to JSON text: dates are quoted and nulls stay null.
    assertEquals("[\"2024-01-02\",null]", resultSet.getConvertedValue(0, Types.ARRAY));
    // NaN and -Infinity, which JSON numbers cannot hold, come out as quoted strings, while 1.5
    // stays a number.
    assertEquals("[1.5,\"NaN\",\"-Infinity\"]", resultSet.getConvertedValue(2, Types.ARRAY));
    assertEquals("2024-01-02", resultSet.getConvertedValue(6, Types.DATE));
    // A TIMESTAMP target gives a LocalTimestamp whose local date and time equal TIME exactly.
    Timestamp timestamp = assertInstanceOf(LocalTimestamp.class, resultSet.getConvertedValue(7, Types.TIMESTAMP));
    assertEquals(TIME, timestamp.toLocalDateTime());
    // Target 132183 yields a value equal to TIME itself rather than a Timestamp.
    assertEquals(TIME, resultSet.getConvertedValue(7, 132183));
    // Binary read as VARCHAR is lower-case hex of its bytes: 10 and -1 give 0a and ff.
    assertEquals("0aff", resultSet.getConvertedValue(9, Types.VARCHAR));
    assertEquals(7L, resultSet.getConvertedValue(5, Types.BIGINT));
    // 12.5 becomes 12.50, taking scale 2 from DECIMAL(10,2) rather than TypeId.DECIMAL's 18.
    assertEquals(new BigDecimal("12.50"), resultSet.getConvertedValue(8, Types.DECIMAL));
  }

  @Test
  void aTargetWithNoConversionFails() throws Exception {
    ArrowResultSet resultSet = open(null);
    assertTrue(resultSet.next());
    // BLOB has no conversion, so reading the INT column as BLOB throws SQLException instead of
    // returning a value.
    assertThrows(SQLException.class, () -> resultSet.getConvertedValue(5, Types.BLOB));
  }
}
