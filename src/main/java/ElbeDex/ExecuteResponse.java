package ElbeDex;

/** The server's answer to a statement: the result's schema, and the same as Arrow schema bytes. */
public class ExecuteResponse {
  private final TableSchema schema;
  private final byte[] resultSetMetadata;

  public ExecuteResponse(TableSchema schema, byte[] resultSetMetadata) {
    this.schema = schema;
    this.resultSetMetadata = resultSetMetadata;
  }

  public TableSchema getSchema() {
    return this.schema;
  }

  /** An Arrow IPC schema message; each field's metadata "Spark:DataType:SqlName" names its SQL type. */
  public byte[] getResultSetMetadata() {
    return this.resultSetMetadata;
  }
}
