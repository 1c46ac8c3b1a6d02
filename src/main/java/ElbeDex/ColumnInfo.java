/*
 * Holds the six facts a reader needs about a column, all final and set once by the constructor.
 * ColumnMetadata extends this class, and BaseResultSet builds those objects with the column name
 * as both label and name.
 */
package ElbeDex;

/** A result column as a reader sees it: its names and its SQL type. */
public class ColumnInfo {
  private final String columnLabel;
  private final String columnName;
  private final String typeName;
  private final int jdbcType;
  private final int precision;
  private final int scale;

  /**
   * The label comes before the name; ColumnMetadata passes its own label and name through in this
   * order.
   */
  public ColumnInfo(String columnLabel, String columnName, String typeName, int jdbcType, int precision, int scale) {
    this.columnLabel = columnLabel;
    this.columnName = columnName;
    this.typeName = typeName;
    this.jdbcType = jdbcType;
    this.precision = precision;
    this.scale = scale;
  }

  public String getColumnLabel() {
    return this.columnLabel;
  }

  public String getColumnName() {
    return this.columnName;
  }

  public String getTypeName() {
    return this.typeName;
  }

  /** The java.sql.Types number. */
  public int getJdbcType() {
    return this.jdbcType;
  }

  public int getPrecision() {
    return this.precision;
  }

  public int getScale() {
    return this.scale;
  }
}
