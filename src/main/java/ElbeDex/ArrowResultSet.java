/*
 * Reads a query result that arrives as Arrow data, either as inline Arrow batches or as result
 * links downloaded over HTTP, and serves it row by row to the base result set. create picks a
 * constructor, then initialize stores the session settings, reads SQL type names from the Arrow
 * schema metadata and builds the first batch source. next() walks that source batch by batch. When
 * the source ends it asks for more only while resultsPending is set, and it refetches from the
 * current offset after a service error that ErrorClassifier marks for refetch. getColumns rewrites
 * array column metadata once and records which array columns getConvertedValue must later rewrite
 * as text. So that rewriting only happens after getColumns has run.
 */
package ElbeDex;

import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ArrowResultSet extends BaseResultSet {
  /**
   * Parses an ISO local date, a single space, then an ISO local time, ignoring case. It reads the
   * bare timestamp text that string-typed timestamp vectors yield in getConvertedValue.
   */
  private static final DateTimeFormatter TIMESTAMP_FORMATTER =
      new DateTimeFormatterBuilder()
          .parseCaseInsensitive()
          .append(DateTimeFormatter.ISO_LOCAL_DATE)
          .appendLiteral(' ')
          .append(DateTimeFormatter.ISO_LOCAL_TIME)
          .toFormatter();
  /**
   * Fixed by the constructor used. It is read by fetchInitialResults, absolute and close.
   */
  private boolean fetchOnDemand;
  private OperationHandle operationHandle;
  private ThriftClient thriftClient;
  protected SessionConfig sessionConfig;
  /**
   * Taken from the ServerTimeZone property. When it equals "LOCAL" ignoring case, TIMESTAMP
   * targets are parsed from local text into a LocalTimestamp instead of going through
   * valueConverter.
   */
  private String serverTimeZone;
  /**
   * Appended directly, with no separator, to timestamp text in getConvertedValue. It is null until
   * setSessionTimeZone is called, and while null nothing is appended.
   */
  private String sessionTimeZone;
  private ValueConverter valueConverter;
  private int fetchSize;
  private boolean batchMode;
  /**
   * Maps each normalized column name to its SQL type name from the field metadata. getColumns uses
   * it only when its size equals the column count.
   */
  private Hashtable<String, String> columnTypeNames;
  private ColumnMetadata[] cachedColumns;
  /**
   * Positions in the columns array of natively exposed array columns, matched against
   * getConvertedValue's column argument. The list is filled in getColumns, which runs its loop
   * only once because of cachedColumns.
   */
  private List<Integer> arrayColumns = new ArrayList<>();
  /**
   * Array columns whose element type is DATE or a TIMESTAMP variant. It is a subset of
   * arrayColumns.
   */
  private List<Integer> timestampColumns = new ArrayList<>();
  /**
   * Array columns with FLOAT or DOUBLE elements. Their text is rewritten only when the target type
   * is Types.ARRAY.
   */
  private List<Integer> floatColumns = new ArrayList<>();
  /**
   * Null before the first fetch, after a source is used up, and after absolute lands on a page
   * boundary. next() builds a new one when it finds null.
   */
  private ArrowBatchSource rowSet;
  /**
   * Index of the current row, starting at -1 before any row is read. A refetch resumes at rowIndex
   * + 1; for example, after 250 rows it is 249, so the refetch offset is 250.
   */
  private long rowIndex = -1L;
  /**
   * Set from isHiveCompatible in create. When false, fetchInitialResults returns null, so next()
   * returns false once the first source is exhausted.
   */
  private boolean resultsPending;

  /**
   * On-demand mode is chosen only when isHiveCompatible is true and hasBatches reports no batches
   * in the first response; a null response counts as having none. initialize must follow
   * construction, because createRowSet needs the sessionConfig and batchMode that it assigns.
   */
  public static ArrowResultSet create(
      DriverStatement owner,
      ExecuteResponse response,
      FetchResult results,
      OperationHandle operationHandle,
      boolean isHiveCompatible,
      ThriftClient client,
      int fetchSize,
      int maxRows,
      SessionConfig sessionConfig,
      boolean batchMode)
      throws Exception {
    boolean fetchOnDemand = isHiveCompatible && !ArrowResultSet.hasBatches(results);
    ArrowResultSet result =
        (fetchOnDemand
            ? new ArrowResultSet(
                owner,
                response.getSchema(),
                operationHandle,
                client,
                fetchSize,
                maxRows,
                sessionConfig)
            : new ArrowResultSet(owner, response.getSchema(), operationHandle, client, sessionConfig));
    // isHiveCompatible is passed as resultsPending, so only Hive-compatible results ask for
    // further pages after the first source.
    result.initialize(
        sessionConfig,
        fetchSize,
        batchMode,
        response.getResultSetMetadata(),
        results,
        isHiveCompatible);
    return result;
  }

  /**
   * Non-on-demand mode keeps the handle and client only in its own fields. fetchResults uses them
   * for paging, and close() uses them to close the operation.
   */
  public ArrowResultSet(
      DriverStatement owner,
      TableSchema schema,
      OperationHandle operationHandle,
      ThriftClient thriftClient,
      SessionConfig sessionConfig)
      throws Exception {
    super(owner, schema, null, sessionConfig);
    this.fetchOnDemand = false;
    this.operationHandle = operationHandle;
    this.thriftClient = thriftClient;
  }

  /**
   * On-demand mode hands the handle and client to the base class too, for paging. Fetching then
   * goes through the base class's resultFetcher, a refetch through the local fields, and close()
   * skips closeOperation.
   */
  public ArrowResultSet(
      DriverStatement owner,
      TableSchema schema,
      OperationHandle operationHandle,
      ThriftClient thriftClient,
      int fetchSize,
      int maxRows,
      SessionConfig sessionConfig)
      throws Exception {
    super(
        owner,
        schema,
        null,
        operationHandle,
        thriftClient,
        fetchSize,
        maxRows,
        sessionConfig);
    this.fetchOnDemand = true;
    this.operationHandle = operationHandle;
    this.thriftClient = thriftClient;
  }

  private void initialize(
      SessionConfig sessionConfig,
      int fetchSize,
      boolean batchMode,
      byte[] metadataInBytes,
      FetchResult results,
      boolean resultsPending)
      throws Exception {
    this.sessionConfig = sessionConfig;
    this.serverTimeZone = sessionConfig.getProperty("ServerTimeZone");
    this.valueConverter = ValueConverter.create(sessionConfig);
    this.fetchSize = fetchSize;
    this.batchMode = batchMode;
    // Parsed before createRowSet so that the type names are in place whatever the fetch outcome.
    this.columnTypeNames = parseColumnTypeNames(metadataInBytes);
    // createRowSet reads this.sessionConfig and this.batchMode, so both must be assigned above
    // before it is called.
    this.rowSet = createRowSet(results);
    this.rowIndex = -1L;
    this.resultsPending = resultsPending;
  }

  /**
   * A null result or a null or empty batches list all count as having no batches.
   */
  private static boolean hasBatches(FetchResult results) {
    if (results == null) {
      return false;
    }
    return results.batches != null && results.batches.size() > 0;
  }

  /**
   * Reads one Arrow IPC message from the bytes. If the bytes are empty, there is no message, or
   * the message is not a Schema, the table comes back empty. Otherwise each field's
   * "Spark:DataType:SqlName" metadata value is stored under the field's normalized name. Two
   * fields with the same normalized name share one key, which leaves the table smaller than the
   * column count, so getColumns keeps the original columns unchanged.
   */
  private Hashtable<String, String> parseColumnTypeNames(byte[] metadataInBytes)
      throws Exception {
    Hashtable<String, String> columnTypeNames =
        new Hashtable<String, String>();
    if (metadataInBytes == null || metadataInBytes.length == 0) {
      return columnTypeNames;
    }

    ArrowMessageReader messageReader =
        new ArrowMessageReader(
            metadataInBytes, 0, metadataInBytes.length);
    ArrowMessage message = messageReader.readMessage();
    if (message == null) {
      return columnTypeNames;
    }

    MessageHeader header = message.getHeader();
    if (header == null || header.getHeaderType() != org.apache.arrow.flatbuf.MessageHeader.Schema) {
      return columnTypeNames;
    }

    ArrowSchemaMessage flatbufSchema = messageReader.readSchema(header);
    if (flatbufSchema == null) {
      return columnTypeNames;
    }

    for (int i = 0; i < flatbufSchema.getFieldCount(); i++) {
      ArrowField field = flatbufSchema.getField(i);
      if (field == null) {
        continue;
      }
      // Uses the same normalization as getColumns, so the lookup keys there match the keys stored
      // here.
      String columnName = TextUtils.normalizeName(field.getName());
      for (int j = 0; j < field.getMetadataCount(); j++) {
        FieldMetadataEntry metadata = field.getMetadata(j);
        if (metadata != null
            && TextUtils.areEqual(
                metadata.getKey(),
                "Spark:DataType:SqlName")) {
          // If a field carries the key more than once, the last value wins.
          columnTypeNames.put(columnName, metadata.getValue());
        }
      }
    }
    return columnTypeNames;
  }

  public void setSessionTimeZone(String sessionTimeZone) {
    this.sessionTimeZone = sessionTimeZone;
  }

  /**
   * Inline Arrow batches take precedence over result links. A result with neither, or a null
   * result, gives null, which next() treats as needing a new fetch or as the end of the rows.
   */
  private ArrowBatchSource createRowSet(FetchResult results)
      throws Exception {
    if (results == null) {
      return null;
    }

    if (results.getArrowBatches() != null && results.getArrowBatches().size() > 0) {
      List<byte[]> arrowBatches = results.getArrowBatches();
      // Inline batches are decoded against a schema built from resultSchema. The remote source is
      // instead handed this result set and an HTTP client.
      ArrowSchemaDescriptor arrowSchema = this.buildArrowSchema(this.resultSchema);
      this.logMessage(2, "ArrowResultSet", "Received " + arrowBatches.size() + " ArrowBatches");
      return new InlineArrowBatchSource(this.sessionConfig, arrowBatches, arrowSchema, this.batchMode);
    }
    if (results.getResultLinks() != null && results.getResultLinks().size() > 0) {
      // The HTTP client gets the session's HTTP settings, plus error trace logging when
      // LogHttpErrorTrace is "true" ignoring case.
      HttpClientConfig config = HttpConfigs.create();
      HttpConfigurator.apply(config, this.sessionConfig);
      ArrowHttpClient httpClient = new ArrowHttpClient(config, this.sessionConfig.getLogger());
      if (TextUtils.equalsIgnoreCase(this.sessionConfig.getProperty("LogHttpErrorTrace"), "true")) {
        httpClient.addSetting("LogHttpErrorTrace=true");
      }
      List<ResultLink> resultLinks = results.getResultLinks();
      this.logMessage(2, "ArrowResultSet", "Received " + resultLinks.size() + " ResultLinks, details: ");
      for (int i = 0; i < resultLinks.size(); ++i) {
        this.logMessage(2, "ArrowResultSet", resultLinks.get(i).toString());
      }
      return new RemoteArrowBatchSource(this, this.sessionConfig, resultLinks, httpClient, this.batchMode);
    }
    return null;
  }

  @Override
  public ColumnInfo[] getColumns() throws Exception {
    // The first computed array is reused, so the tracking lists below are filled only once.
    if (this.cachedColumns != null) {
      return this.cachedColumns;
    }
    ColumnMetadata[] columns = (ColumnMetadata[]) super.getColumns();
    // Without a type name for every column, the base columns are cached and returned unchanged.
    if (this.columnTypeNames == null || this.columnTypeNames.size() != columns.length) {
      this.cachedColumns = columns;
      return columns;
    }
    // The supportnativedatatype property defaults to false. When false, every array column is
    // shown as VARCHAR and none is tracked for value rewriting.
    boolean supportNativeDataType = TextUtils.parseBoolean(this.sessionConfig.getProperty("supportnativedatatype"), false);
    ColumnMetadata[] adjustedColumns = new ColumnMetadata[columns.length];
    for (int i = 0; i < columns.length; ++i) {
      ColumnMetadata column = columns[i];
      String columnName = TextUtils.normalizeName(column.getColumnName());
      String columnTypeName = this.columnTypeNames.get(columnName);
      // Columns with no type name, or whose name does not start with ARRAY, are kept as they are.
      if (columnTypeName == null || !TextUtils.startsWith(columnTypeName, "ARRAY", true)) {
        adjustedColumns[i] = column;
        continue;
      }
      // An array is exposed natively only when the property is on and ArrayTypeUtils supports its
      // full type name.
      boolean useNativeArray = supportNativeDataType && ArrayTypeUtils.isSupportedArrayType(columnTypeName);
      int precision = column.getPrecision();
      int decimalDigits = column.getScale();
      List originalSubColumns = ColumnUtils.getSubColumns(column);
      Hashtable<String, String> arrayMetadata = new Hashtable<>();
      String displayDataType = "VARCHAR";
      if (useNativeArray) {
        displayDataType = columnTypeName;
      }
      arrayMetadata.put("displayDataType", displayDataType);
      if (useNativeArray) {
        this.arrayColumns.add(i);
        String elementType = ArrayTypeUtils.getElementType(columnTypeName);
        String arrayValueType = elementType;
        // A blank element type adds no ArrayValueType entry, but the column stays in arrayColumns.
        if (!TextUtils.isBlank(arrayValueType)) {
          // A DATE element type keeps its name, while TIMESTAMP variants collapse to "TIMESTAMP".
          // Both mark the column for quoting in convertArrayValue.
          if (TextUtils.equalsIgnoreCase(arrayValueType, "DATE")) {
            this.timestampColumns.add(i);
          } else if (TextUtils.startsWith(arrayValueType, "TIMESTAMP", true)) {
            arrayValueType = "TIMESTAMP";
            this.timestampColumns.add(i);
          } else if (TextUtils.equalsIgnoreCase(arrayValueType, "FLOAT") || TextUtils.equalsIgnoreCase(arrayValueType, "DOUBLE")) {
            this.floatColumns.add(i);
          } else if (TextUtils.startsWith(arrayValueType, "DECIMAL", true) || TextUtils.startsWith(arrayValueType, "NUMERIC", true)) {
            arrayValueType = "DECIMAL";
            int[] decimalInfo = ArrayTypeUtils.parseDecimalPrecisionScale(elementType);
            precision = decimalInfo[0];
            decimalDigits = decimalInfo[1];
          }
          arrayMetadata.put("ArrayValueType", arrayValueType);
        }
      }
      // The array metadata travels on the sub-columns. The rebuilt ColumnMetadata differs from the
      // original only in precision, scale and sub-columns.
      List subColumns = ColumnUtils.withMetadata(originalSubColumns, arrayMetadata);
      adjustedColumns[i] =
          new ColumnMetadata(
              column.getCatalogName(),
              column.getSchemaName(),
              column.getTableName(),
              column.getColumnLabel(),
              column.getBaseColumnName(),
              column.getColumnName(),
              column.getTypeName(),
              column.getJdbcType(),
              column.getColumnSize(),
              column.getDisplaySize(),
              precision,
              decimalDigits,
              column.getNullability(),
              column.isAutoIncrement(),
              column.isCaseSensitive(),
              column.isCurrency(),
              column.isSearchable(),
              column.isSigned(),
              column.isReadOnly(),
              column.isWritable(),
              column.isDefinitelyWritable(),
              subColumns);
    }
    this.cachedColumns = adjustedColumns;
    return adjustedColumns;
  }

  /**
   * Returns null when no further results are expected. Otherwise on-demand mode pages through the
   * base class's fetcher, and the other mode sends a NEXT request.
   */
  private FetchResult fetchInitialResults()
      throws Exception {
    if (!this.resultsPending) {
      return null;
    }
    if (this.fetchOnDemand) {
      return this.resultFetcher.fetch(this.fetchState);
    }
    return this.fetchResults(this.operationHandle, false, -1L);
  }

  @Override
  public boolean next()
      throws Exception {
    // A missing source triggers a fetch. A null source after that means there are no more rows.
    if (this.rowSet == null) {
      this.rowSet = this.createRowSet(this.fetchInitialResults());
      if (this.rowSet == null) {
        return false;
      }
    }
    ArrowBatch currentBatch = this.rowSet.getCurrentBatch();
    // Skips forward past empty or fully read batches until one has a row left.
    if (currentBatch == null || currentBatch.isExhausted()) {
      do {
        try {
          currentBatch = this.rowSet.nextBatch();
        }
        catch (ServiceException e) {
          // On a refetchable error the source is dropped and the server is asked for rows from
          // offset rowIndex + 1, the first row not yet returned. A response for which hasBatches
          // is false raises a DriverError naming that offset.
          if (ErrorClassifier.shouldRefetch(e)) {
            this.rowSet.close();
            FetchResult output = this.fetchResults(this.operationHandle, true, this.rowIndex + 1L);
            if (!ArrowResultSet.hasBatches(output)) {
              throw ExceptionFactory.create(new DriverError("Failed to fetch rows from the offset " + (this.rowIndex + 1L)));
            }
            this.rowSet = this.createRowSet(output);
            // Recursing starts reading the new source from its first batch.
            return this.next();
          }
          throw e;
        }
        if (currentBatch != null) continue;
        // A null batch means the source is finished. Recursing with rowSet null fetches more while
        // resultsPending holds, and returns false otherwise.
        this.rowSet.close();
        this.rowSet = null;
        return this.next();
      } while (currentBatch.isExhausted());
    }
    // Moves the batch cursor and rowIndex forward together, so rowIndex stays the index of the
    // current row.
    currentBatch.nextRow();
    ++this.rowIndex;
    return true;
  }

  @Override
  public boolean absolute(int row)
      throws Exception {
    // Outside on-demand mode, the method only works before any row has been read. It skips whole
    // pages, adding each page's row count to rowIndex, and must land exactly on row. Starting at
    // -1 with row 99, pages of 60 and 40 rows reach 99, and the source is dropped so next()
    // fetches the following page. A first page of 110 rows would give 109 and throw. row is
    // therefore the index of the last row skipped.
    if (!this.fetchOnDemand) {
      if (this.rowIndex != -1L) {
        throw new Exception("Cannot rewind an ArrowResultSet that has already been retrieved.");
      }
      if (row == -1) {
        return true;
      }
      while (true) {
        int rowCount = this.rowSet.getRowCount();
        this.rowIndex += rowCount;
        if (this.rowIndex > row) {
          throw new Exception("The rewind result set cannot align with the original result set, current row index:" + this.rowIndex);
        }
        if (this.rowIndex == row) {
          this.rowSet.close();
          this.rowSet = null;
          return true;
        }
        this.rowSet.close();
        // Further pages come from NEXT requests directly, whatever resultsPending says.
        FetchResult results = this.fetchResults(this.operationHandle, false, -1L);
        this.rowSet = this.createRowSet(results);
        if (this.rowSet == null) break;
      }
      throw new Exception("The current result set doesn't have enough rows, current row index:" + this.rowIndex);
    }
    // On-demand mode only moves forward, by calling next() until rowIndex reaches row. From 4 to
    // 10 that is six calls, stopping early if next() returns false.
    if (this.rowIndex > row) {
      throw new Exception("Cannot rewind to a row index less than the current row index, current row index:" + this.rowIndex);
    }
    while (this.rowIndex < row && this.next()) {
    }
    if (this.rowIndex < row) {
      throw new Exception("The current result set doesn't have enough rows, current row index:" + this.rowIndex);
    }
    return true;
  }

  /**
   * rewind sends an AT_OFFSET request starting at startRow, and otherwise a NEXT request; both ask
   * for fetchSize rows. The call runs through ApiTaskRunner, and the first error it recorded is
   * rethrown.
   */
  private FetchResult fetchResults(OperationHandle operationHandle, boolean rewind, long startRow)
      throws Exception {
    FetchResultsRequest request;
    if (rewind) {
      request = new FetchResultsRequest(operationHandle, FetchOrientation.AT_OFFSET, this.fetchSize);
      request.setStartRowOffset(startRow);
      this.logMessage(2, "ArrowResultSet", "Sending TFetchResultsReq: " + request.toString());
    } else {
      request = new FetchResultsRequest(operationHandle, FetchOrientation.NEXT, this.fetchSize);
      this.logMessage(2, "ArrowResultSet", "Sending TFetchResultsReq to fetch the next batch of rows");
    }
    FetchResultsCall call = new FetchResultsCall(this.thriftClient, request, this);
    ApiTaskRunner apiTaskRunner = new ApiTaskRunner(this.sessionConfig, call);
    apiTaskRunner.run();
    if (apiTaskRunner.getErrors().size() > 0) {
      throw apiTaskRunner.getErrors().get(0);
    }
    return call.getResponse().getResults();
  }

  /**
   * Does nothing without a logger. Every message is logged under LogCategory.RESULT_SET, with
   * logCategory only used as a bracketed prefix.
   */
  public void logMessage(int logLevel, String logCategory, String logContent) {
    if (this.sessionConfig.getLogger() != null) {
      this.sessionConfig.getLogger().log(logLevel, LogCategory.RESULT_SET, "[" + logCategory + "] " + logContent);
    }
  }

  @Override
  public void close()
      throws Exception {
    // The batch source is closed before the base class, and the server operation only after both.
    if (this.rowSet != null) {
      this.rowSet.close();
    }
    super.close();
    if (!this.fetchOnDemand) {
      try {
        this.thriftClient.getService().closeOperation(this.operationHandle, true, null);
      }
      catch (Exception e) {
        // failures while closing the operation are ignored
      }
    }
  }

  /**
   * Only the first type entry of each column decides its vector type.
   */
  private ArrowSchemaDescriptor buildArrowSchema(TableSchema schema)
      throws Exception {
    List<ColumnDesc> columns = schema.getColumns();
    String[] names = new String[columns.size()];
    ArrowFieldType[] types = new ArrowFieldType[columns.size()];
    for (int i = 0; i < columns.size(); ++i) {
      ColumnDesc column = columns.get(i);
      TypeEntry type = column.getTypeDesc().getTypes().get(0);
      names[i] = column.getName();
      types[i] = this.toVectorType(type);
    }
    return new ArrowSchemaDescriptor(names, types);
  }

  /**
   * Integer types become signed vectors of 8, 16, 32 or 64 bits. TIMESTAMP, DECIMAL, the character
   * types and all complex types are read as strings, which is why getConvertedValue treats
   * timestamps and arrays as text. Any other type raises a DriverError.
   */
  private ArrowFieldType toVectorType(TypeEntry type)
      throws Exception {
    TypeId arrowType = type.getPrimitiveEntry().getType();
    if (arrowType.equals(TypeId.NULL)) {
      return new NullFieldType(null);
    }
    if (arrowType.equals(TypeId.BOOLEAN)) {
      return new BooleanFieldType(null);
    }
    if (arrowType.equals(TypeId.TINYINT)) {
      return IntFieldType.of(true, 8);
    }
    if (arrowType.equals(TypeId.SMALLINT)) {
      return IntFieldType.of(true, 16);
    }
    if (arrowType.equals(TypeId.INT)) {
      return IntFieldType.of(true, 32);
    }
    if (arrowType.equals(TypeId.BIGINT)) {
      return IntFieldType.of(true, 64);
    }
    if (arrowType.equals(TypeId.FLOAT)) {
      return new FloatFieldType();
    }
    if (arrowType.equals(TypeId.DOUBLE)) {
      return new DoubleFieldType();
    }
    if (arrowType.equals(TypeId.DATE)) {
      return new DateFieldType(null);
    }
    if (arrowType.equals(TypeId.BINARY)) {
      return new BinaryFieldType(null);
    }
    if (arrowType.equals(TypeId.TIMESTAMP) || arrowType.equals(TypeId.DECIMAL) || arrowType.equals(TypeId.VARCHAR) || arrowType.equals(TypeId.CHAR) || arrowType.equals(TypeId.STRING) || arrowType.equals(TypeId.ARRAY) || arrowType.equals(TypeId.MAP) || arrowType.equals(TypeId.STRUCT) || arrowType.equals(TypeId.UNION) || arrowType.equals(TypeId.USER_DEFINED)) {
      return new StringFieldType(null);
    }
    throw ExceptionFactory.create(new DriverError("Unsupported arrow type: " + arrowType));
  }

  @Override
  public Object getConvertedValue(int column, int targetJdbcType) throws Exception {
    // Without a current batch, for example before the first next(), every value is null.
    if (this.rowSet.getCurrentBatch() == null) {
      return null;
    }
    Object value = this.rowSet.getCurrentBatch().getValue(column);
    if (value == null) {
      return null;
    }
    // Array rewriting applies only to values delivered as text in tracked columns. Timestamp
    // arrays are rewritten for any target, and float arrays only for a Types.ARRAY target.
    if (this.arrayColumns.contains(column) && value instanceof String) {
      if (this.timestampColumns.contains(column)) {
        value = this.convertArrayValue(value, column);
      } else if (this.floatColumns.contains(column) && targetJdbcType == Types.ARRAY) {
        value = this.convertFloatArray(value, column);
      }
    }
    int sourceJdbcType = this.columnMetadata[column].getJdbcType();
    // A target of -99 means keep the column's own JDBC type.
    if (targetJdbcType == -99) {
      targetJdbcType = sourceJdbcType;
    }
    switch (sourceJdbcType) {
      // Small integer and floating values are returned as they are when the target matches the
      // source, and as String.valueOf text for VARCHAR. Any other target falls through to
      // valueConverter.
      case Types.TINYINT: 
      case Types.FLOAT: 
      case Types.DOUBLE: {
        if (targetJdbcType == sourceJdbcType) {
          return value;
        }
        if (targetJdbcType != Types.VARCHAR) break;
        return String.valueOf(value);
      }
      case Types.BINARY: 
      case Types.VARBINARY: 
      case Types.LONGVARBINARY: {
        // Binary values are returned unchanged for any of the three binary targets, and as
        // valueConverter's display string for VARCHAR.
        if (targetJdbcType == Types.BINARY || targetJdbcType == Types.VARBINARY || targetJdbcType == Types.LONGVARBINARY) {
          return value;
        }
        if (targetJdbcType != Types.VARCHAR) break;
        return this.valueConverter.toDisplayString(value);
      }
      case Types.DATE: {
        // The DATE cell is expected to hold an Integer for DateUtils to format. The formatted
        // value is returned for DATE or TIMESTAMP targets.
        value = DateUtils.formatDate((Integer)value);
        if (targetJdbcType == Types.DATE || targetJdbcType == Types.TIMESTAMP) {
          return value;
        }
        break;
      }
      case Types.TIMESTAMP: {
        // The session zone is appended except for target 132183, and a TIMESTAMP target with
        // ServerTimeZone LOCAL, which parse the bare local text below.
        if (targetJdbcType != 132183
            && !(targetJdbcType == Types.TIMESTAMP && TextUtils.equalsIgnoreCase(this.serverTimeZone, "LOCAL"))) {
          value = this.sessionTimeZone != null ? (String)value + this.sessionTimeZone : value;
        }
        break;
      }
    }
    switch (targetJdbcType) {
      case Types.TIMESTAMP: {
        if (!TextUtils.equalsIgnoreCase(this.serverTimeZone, "LOCAL")) break;
        // The deprecated Timestamp constructor takes years since 1900 and a month counted from 0,
        // hence the two subtractions. The fields are read in the JVM default time zone.
        LocalDateTime dateTime = LocalDateTime.parse((String)value, TIMESTAMP_FORMATTER);
        Timestamp timestamp = new Timestamp(dateTime.getYear() - 1900, dateTime.getMonthValue() - 1, dateTime.getDayOfMonth(), dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond(), dateTime.getNano());
        return new LocalTimestamp(timestamp);
      }
      case 132183: {
        // Returns the parsed LocalDateTime with no time zone applied.
        return LocalDateTime.parse((String)value, TIMESTAMP_FORMATTER);
      }
    }
    // All remaining cases go through valueConverter as text, with the column's scale.
    return this.valueConverter.convert(value.toString(), this.getTargetType(targetJdbcType, column), this.columnMetadata[column].getScale());
  }

  /**
   * Quotes every element of a bracketed, comma-separated list and leaves a literal null, in any
   * case, bare. For example, "[x, null]" becomes "[\"x\",null]". Text that is not bracketed is
   * returned unchanged, and a blank interior gives "[]". The split treats every comma as a
   * separator.
   */
  private Object convertArrayValue(Object value, int column) throws Exception {
    if (!(value instanceof String)) {
      return value;
    }
    String arrayString = (String)value;
    if (arrayString.length() < 2 || arrayString.charAt(0) != '[' || arrayString.charAt(arrayString.length() - 1) != ']') {
      return value;
    }
    arrayString = arrayString.substring(1, arrayString.length() - 1);
    if (TextUtils.isBlank(arrayString)) {
      return "[]";
    }
    String[] elements = arrayString.split(",");
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    for (int i = 0; i < elements.length; ++i) {
      String element = elements[i] == null ? "" : elements[i].trim();
      if (i > 0) {
        sb.append(",");
      }
      if (TextUtils.equalsIgnoreCase(element, "null")) {
        sb.append(element);
        continue;
      }
      sb.append('"').append(element).append('"');
    }
    sb.append("]");
    return sb.toString();
  }

  /**
   * Quotes Infinity, -Infinity and NaN, matched ignoring case and written in that exact case, and
   * leaves other elements trimmed and unquoted. For example, "[1.5, nan, -Infinity]" becomes
   * "[1.5,\"NaN\",\"-Infinity\"]". Unbracketed text and blank interiors are handled as in
   * convertArrayValue.
   */
  private Object convertFloatArray(Object value, int column) throws Exception {
    if (!(value instanceof String)) {
      return value;
    }
    String arrayString = (String)value;
    if (arrayString.length() < 2 || arrayString.charAt(0) != '[' || arrayString.charAt(arrayString.length() - 1) != ']') {
      return value;
    }
    arrayString = arrayString.substring(1, arrayString.length() - 1);
    if (TextUtils.isBlank(arrayString)) {
      return "[]";
    }
    String[] elements = arrayString.split(",");
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    for (int i = 0; i < elements.length; ++i) {
      String element = elements[i] == null ? "" : elements[i].trim();
      if (i > 0) {
        sb.append(",");
      }
      if (TextUtils.equalsIgnoreCase(element, "Infinity")) {
        sb.append('"').append("Infinity").append('"');
        continue;
      }
      if (TextUtils.equalsIgnoreCase(element, "-Infinity")) {
        sb.append('"').append("-Infinity").append('"');
        continue;
      }
      if (TextUtils.equalsIgnoreCase(element, "NaN")) {
        sb.append('"').append("NaN").append('"');
        continue;
      }
      sb.append(element);
    }
    sb.append("]");
    return sb.toString();
  }

  @Override
  public String toString() {
    return "ArrowResultSet instance: " + super.toString() + ", current row index: " + this.rowIndex;
  }
}
