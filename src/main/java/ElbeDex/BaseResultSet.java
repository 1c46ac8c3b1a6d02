package ElbeDex;

import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the result sets over a server operation: the result's schema and column metadata and,
 * when rows are fetched on demand, the fetcher and its state.
 */
public abstract class BaseResultSet {
  private static final Set<TypeId> SIGNED_TYPES =
      EnumSet.of(TypeId.TINYINT, TypeId.SMALLINT, TypeId.INT, TypeId.BIGINT, TypeId.FLOAT, TypeId.DOUBLE, TypeId.DECIMAL);
  private static final Set<TypeId> TEXT_TYPES = EnumSet.of(TypeId.CHAR, TypeId.VARCHAR, TypeId.STRING);
  protected TableSchema resultSchema;
  protected ColumnMetadata[] columnMetadata;
  protected ResultFetcher resultFetcher;
  protected FetchState fetchState;

  /** The owner, the context (callers pass null) and the session are not read here. */
  protected BaseResultSet(DriverStatement owner, TableSchema schema, Object context, SessionConfig sessionConfig) {
    this.resultSchema = schema;
    this.columnMetadata = toColumnMetadata(schema);
  }

  /** Rows fetched on demand: resultFetcher fetches pages of fetchSize rows, maxRows (0: no limit) in all. */
  protected BaseResultSet(
      DriverStatement owner,
      TableSchema schema,
      Object context,
      OperationHandle operationHandle,
      ThriftClient client,
      int fetchSize,
      int maxRows,
      SessionConfig sessionConfig) {
    this(owner, schema, context, sessionConfig);
    this.resultFetcher = new ResultFetcher(client);
    this.fetchState = new FetchState(operationHandle, fetchSize, maxRows);
  }

  /** Each column's metadata from its name and its first type entry. */
  private static ColumnMetadata[] toColumnMetadata(TableSchema schema) {
    List<ColumnDesc> columns = schema.getColumns();
    ColumnMetadata[] metadata = new ColumnMetadata[columns.size()];
    for (int i = 0; i < metadata.length; ++i) {
      String name = columns.get(i).getName();
      PrimitiveEntry entry = columns.get(i).getTypeDesc().getTypes().get(0).getPrimitiveEntry();
      TypeId type = entry.getType();
      int precision = entry.getPrecision();
      metadata[i] =
          new ColumnMetadata(
              "", "", "", name, name, name, type.name(), type.getJdbcType(), precision, precision, precision,
              entry.getScale(), ResultSetMetaData.columnNullable, false, TEXT_TYPES.contains(type), false, true,
              SIGNED_TYPES.contains(type), true, false, false, new ArrayList<>());
    }
    return metadata;
  }

  public ColumnInfo[] getColumns() throws Exception {
    return this.columnMetadata;
  }

  /**
   * The JDBC type a value is converted to: -99 stands for the column's own type, NUMERIC for
   * DECIMAL, and the long and national text types for VARCHAR.
   */
  protected int getTargetType(int targetJdbcType, int column) {
    switch (targetJdbcType) {
      case -99:
        return this.columnMetadata[column].getJdbcType();
      case Types.NUMERIC:
        return Types.DECIMAL;
      case Types.LONGVARCHAR:
      case Types.NCHAR:
      case Types.NVARCHAR:
      case Types.LONGNVARCHAR:
        return Types.VARCHAR;
      default:
        return targetJdbcType;
    }
  }

  /** Stops on-demand fetching. */
  public void close() throws Exception {
    if (this.fetchState != null) {
      this.fetchState.closed = true;
    }
  }

  public abstract boolean next() throws Exception;

  public abstract boolean absolute(int row) throws Exception;

  /** The current row's value in the 0-based column as the target JDBC type (-99: the column's own). */
  public abstract Object getConvertedValue(int column, int targetJdbcType) throws Exception;
}
