/*
 * Extends ColumnInfo with the rest of a column's result set metadata: catalog, schema and table
 * names, size, display size, nullability and eight flags. It also holds the sub-column list that
 * ColumnDescriptor exposes. Every field is final and set once by the constructor, and the getters
 * return the values unchanged. BaseResultSet fills one object per column with empty catalog,
 * schema and table names, the type's precision as size and display size, and columnNullable. It
 * marks a column case-sensitive only for text types and signed only for numeric types.
 */
package ElbeDex;

import java.util.List;

/** A column's full result set metadata, with its sub-columns. */
public class ColumnMetadata extends ColumnInfo implements ColumnDescriptor {
  private final String catalogName;
  private final String schemaName;
  private final String tableName;
  private final String baseColumnName;
  private final int columnSize;
  private final int displaySize;
  private final int nullability;
  private final boolean autoIncrement;
  private final boolean caseSensitive;
  private final boolean currency;
  private final boolean searchable;
  private final boolean signed;
  private final boolean readOnly;
  private final boolean writable;
  private final boolean definitelyWritable;
  private final List subColumns;

  /**
   * The 22 arguments are positional and many share a type, so a swapped pair still compiles.
   * BaseResultSet passes the same name as label, base name and name, and the same precision as
   * size, display size and precision, so a mix-up among those would show only for other callers.
   */
  public ColumnMetadata(
      String catalogName,
      String schemaName,
      String tableName,
      String columnLabel,
      String baseColumnName,
      String columnName,
      String typeName,
      int jdbcType,
      int columnSize,
      int displaySize,
      int precision,
      int scale,
      int nullability,
      boolean autoIncrement,
      boolean caseSensitive,
      boolean currency,
      boolean searchable,
      boolean signed,
      boolean readOnly,
      boolean writable,
      boolean definitelyWritable,
      List subColumns) {
    // Only these six go to ColumnInfo; precision and scale are stored there, not in this class.
    super(columnLabel, columnName, typeName, jdbcType, precision, scale);
    this.catalogName = catalogName;
    this.schemaName = schemaName;
    this.tableName = tableName;
    this.baseColumnName = baseColumnName;
    this.columnSize = columnSize;
    this.displaySize = displaySize;
    this.nullability = nullability;
    this.autoIncrement = autoIncrement;
    this.caseSensitive = caseSensitive;
    this.currency = currency;
    this.searchable = searchable;
    this.signed = signed;
    this.readOnly = readOnly;
    this.writable = writable;
    this.definitelyWritable = definitelyWritable;
    this.subColumns = subColumns;
  }

  public String getCatalogName() {
    return this.catalogName;
  }

  public String getSchemaName() {
    return this.schemaName;
  }

  public String getTableName() {
    return this.tableName;
  }

  public String getBaseColumnName() {
    return this.baseColumnName;
  }

  public int getColumnSize() {
    return this.columnSize;
  }

  public int getDisplaySize() {
    return this.displaySize;
  }

  /** A java.sql.ResultSetMetaData nullability value. */
  public int getNullability() {
    return this.nullability;
  }

  public boolean isAutoIncrement() {
    return this.autoIncrement;
  }

  public boolean isCaseSensitive() {
    return this.caseSensitive;
  }

  public boolean isCurrency() {
    return this.currency;
  }

  public boolean isSearchable() {
    return this.searchable;
  }

  public boolean isSigned() {
    return this.signed;
  }

  public boolean isReadOnly() {
    return this.readOnly;
  }

  public boolean isWritable() {
    return this.writable;
  }

  public boolean isDefinitelyWritable() {
    return this.definitelyWritable;
  }

  /**
   * Returns the list object given to the constructor, not a copy; BaseResultSet gives each column
   * its own empty ArrayList.
   */
  @Override
  public List getSubColumns() {
    return this.subColumns;
  }
}
