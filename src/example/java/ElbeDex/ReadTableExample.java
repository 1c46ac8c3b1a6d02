/*
 * Builds a four-column, four-row table in SqlWarehouseStandIn, opens an ArrowResultSet over it,
 * prints a header of column names and type names, then prints one line per row, then closes the
 * result set. Columns are read once, before the row loop, and the same array sets how many values
 * each row prints.
 */
package ElbeDex;

import java.time.LocalDate;
import java.util.List;

/** Reads a small table from the SQL warehouse stand-in through ArrowResultSet, two rows a page. */
public class ReadTableExample {
  public static void main(String[] args) throws Exception {
    SqlWarehouseStandIn warehouse =
        new SqlWarehouseStandIn(
            new String[] {"id", "city", "founded", "population"},
            new TypeId[] {TypeId.INT, TypeId.STRING, TypeId.DATE, TypeId.BIGINT},
            new String[] {"INT", "STRING", "DATE", "BIGINT"},
            List.of(
                new Object[] {1, "Hamburg", LocalDate.of(1189, 5, 7), 1_910_000L},
                new Object[] {2, "Dresden", LocalDate.of(1206, 3, 31), 563_000L},
                new Object[] {3, "Magdeburg", LocalDate.of(805, 1, 1), 240_000L},
                new Object[] {4, "Cuxhaven", null, 48_000L}));
    SessionConfig config = new SessionConfig();
    config.setLogger((level, category, message) -> System.out.println("log: " + message));
    // The 2 given to getFirstResult and as the fetch size asks for pages of two rows; maxRows 0
    // sets no row limit, as BaseResultSet documents.
    ArrowResultSet resultSet =
        ArrowResultSet.create(
            new DriverStatement(), warehouse.getExecuteResponse(), warehouse.getFirstResult(2),
            warehouse.getOperationHandle(), true, new ThriftClient(warehouse), 2, 0, config, false);
    ColumnInfo[] columns = resultSet.getColumns();
    StringBuilder header = new StringBuilder();
    for (ColumnInfo column : columns) {
      header.append(column.getColumnName()).append(' ').append(column.getTypeName()).append(" | ");
    }
    System.out.println(header);
    while (resultSet.next()) {
      StringBuilder row = new StringBuilder();
      for (int i = 0; i < columns.length; ++i) {
        // -99 asks for each value as its column's own JDBC type, which BaseResultSet.getTargetType
        // looks up by the 0-based index i.
        row.append(resultSet.getConvertedValue(i, -99)).append(" | ");
      }
      System.out.println(row);
    }
    resultSet.close();
    // Printed after close() so the count includes any operation that closing the result set ended.
    System.out.println("closed operations: " + warehouse.getClosedOperations());
  }
}
