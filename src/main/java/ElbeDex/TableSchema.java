/*
 * Holds a result's column descriptions, storing and returning the caller's own list rather than a
 * copy.
 */
package ElbeDex;

import java.util.List;

/** The columns of a result. */
public class TableSchema {
  private final List<ColumnDesc> columns;

  public TableSchema(List<ColumnDesc> columns) {
    this.columns = columns;
  }

  public List<ColumnDesc> getColumns() {
    return this.columns;
  }
}
