package ElbeDex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.arrow.memory.BufferAllocator;
import org.apache.arrow.memory.RootAllocator;
import org.apache.arrow.vector.BigIntVector;
import org.apache.arrow.vector.BitVector;
import org.apache.arrow.vector.DateDayVector;
import org.apache.arrow.vector.FieldVector;
import org.apache.arrow.vector.Float4Vector;
import org.apache.arrow.vector.Float8Vector;
import org.apache.arrow.vector.IntVector;
import org.apache.arrow.vector.SmallIntVector;
import org.apache.arrow.vector.TinyIntVector;
import org.apache.arrow.vector.VarBinaryVector;
import org.apache.arrow.vector.VarCharVector;
import org.apache.arrow.vector.VectorSchemaRoot;
import org.apache.arrow.vector.VectorUnloader;
import org.apache.arrow.vector.ipc.ArrowStreamWriter;
import org.apache.arrow.vector.ipc.WriteChannel;
import org.apache.arrow.vector.ipc.message.ArrowRecordBatch;
import org.apache.arrow.vector.ipc.message.MessageSerializer;
import org.apache.arrow.vector.types.DateUnit;
import org.apache.arrow.vector.types.FloatingPointPrecision;
import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.Field;
import org.apache.arrow.vector.types.pojo.FieldType;
import org.apache.arrow.vector.types.pojo.Schema;

/**
 * Stands in for the SQL warehouse server a real driver talks to. It runs one operation over a table
 * its caller hands in (column names, TypeIds, SQL type names, rows as Object[]; DATE cells as
 * LocalDate, BINARY as byte[], the text types as any value's string form) and serves its rows as
 * Arrow record batches: NEXT continues after the rows already given, AT_OFFSET starts at the
 * offset asked for. Closed operations are recorded, and a closed operation serves no more rows.
 * In links mode the rows go instead as ResultLinks to Arrow IPC streams the storage stand-in serves.
 */
public class SqlWarehouseStandIn implements CliService {
  private final TypeId[] types;
  private final List<Object[]> rows;
  private final Schema arrowSchema;
  private final OperationHandle operationHandle = new OperationHandle("statement-1");
  private final List<OperationHandle> closedOperations = new ArrayList<>();
  private int nextRow;
  private CloudStorageStandIn storage;
  private int rowsPerLink;

  public SqlWarehouseStandIn(String[] names, TypeId[] types, String[] sqlTypeNames, List<Object[]> rows) {
    this.types = types;
    this.rows = rows;
    List<Field> fields = new ArrayList<>();
    for (int i = 0; i < names.length; ++i) {
      Map<String, String> metadata = Map.of("Spark:DataType:SqlName", sqlTypeNames[i]);
      fields.add(new Field(names[i], new FieldType(true, arrowType(types[i]), null, metadata), null));
    }
    this.arrowSchema = new Schema(fields);
  }

  public OperationHandle getOperationHandle() {
    return this.operationHandle;
  }

  /** The operations closed so far. */
  public List<OperationHandle> getClosedOperations() {
    return this.closedOperations;
  }

  /** The statement's answer: the table's schema and its Arrow schema as an IPC message. */
  public ExecuteResponse getExecuteResponse() throws Exception {
    List<ColumnDesc> columns = new ArrayList<>();
    for (int i = 0; i < this.types.length; ++i) {
      Field field = this.arrowSchema.getFields().get(i);
      PrimitiveEntry entry = new PrimitiveEntry(this.types[i]);
      if (this.types[i] == TypeId.DECIMAL) {
        int[] decimal = ArrayTypeUtils.parseDecimalPrecisionScale(field.getMetadata().get("Spark:DataType:SqlName"));
        entry = new PrimitiveEntry(TypeId.DECIMAL, decimal[0], decimal[1]);
      }
      columns.add(new ColumnDesc(field.getName(), new TypeDesc(List.of(new TypeEntry(entry)))));
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    MessageSerializer.serialize(new WriteChannel(Channels.newChannel(out)), this.arrowSchema);
    return new ExecuteResponse(new TableSchema(columns), out.toByteArray());
  }

  /** The rows sent with the statement's answer: the first ones, up to rows (0: no batches). */
  public FetchResult getFirstResult(int rows) throws IOException {
    return this.page(0, rows);
  }

  /** Links mode: pages go as links to files of up to rowsPerLink rows on the storage; null storage ends it. */
  public synchronized void useLinks(CloudStorageStandIn storage, int rowsPerLink) {
    this.storage = storage;
    this.rowsPerLink = rowsPerLink;
  }

  @Override
  public synchronized FetchResultsResponse fetchResults(FetchResultsRequest request) throws Exception {
    if (request.getOperationHandle() != this.operationHandle || this.closedOperations.contains(this.operationHandle)) {
      throw new IllegalStateException("Invalid OperationHandle: " + request.getOperationHandle());
    }
    boolean atOffset = request.getOrientation() == FetchOrientation.AT_OFFSET;
    return new FetchResultsResponse(this.page(atOffset ? (int) request.getStartRowOffset() : this.nextRow, request.getMaxRows()));
  }

  @Override
  public synchronized void closeOperation(OperationHandle operationHandle, boolean discardResults, Object context) {
    this.closedOperations.add(operationHandle);
  }

  /** Up to count rows from the row at start, and NEXT goes on after them. */
  private synchronized FetchResult page(int start, int count) throws IOException {
    int end = Math.min(this.rows.size(), start + count);
    this.nextRow = Math.max(start, end);
    List<byte[]> batches = new ArrayList<>();
    if (this.storage != null) {
      List<ResultLink> links = new ArrayList<>();
      for (int from = start; from < end; from += this.rowsPerLink) {
        int to = Math.min(end, from + this.rowsPerLink);
        links.add(this.storage.publish(this.arrowStream(from, to), from, to - from));
      }
      return new FetchResult(batches, links);
    }
    if (start < end) {
      batches.add(this.recordBatch(start, end));
    }
    return new FetchResult(batches, new ArrayList<>());
  }

  /** The rows from..to (exclusive) as one Arrow IPC record batch message. */
  private byte[] recordBatch(int from, int to) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (BufferAllocator allocator = new RootAllocator();
        VectorSchemaRoot root = this.toArrow(allocator, from, to);
        ArrowRecordBatch batch = new VectorUnloader(root).getRecordBatch()) {
      MessageSerializer.serialize(new WriteChannel(Channels.newChannel(out)), batch);
    }
    return out.toByteArray();
  }

  /** The rows from..to (exclusive) as a whole Arrow IPC stream: the schema, then one batch. */
  private byte[] arrowStream(int from, int to) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (BufferAllocator allocator = new RootAllocator();
        VectorSchemaRoot root = this.toArrow(allocator, from, to);
        ArrowStreamWriter writer = new ArrowStreamWriter(root, null, out)) {
      writer.writeBatch();
      writer.end();
    }
    return out.toByteArray();
  }

  /** The rows from..to (exclusive) in vectors of the table's Arrow schema; the caller closes it. */
  public VectorSchemaRoot toArrow(BufferAllocator allocator, int from, int to) {
    VectorSchemaRoot root = VectorSchemaRoot.create(this.arrowSchema, allocator);
    for (int column = 0; column < this.types.length; ++column) {
      FieldVector vector = root.getVector(column);
      for (int row = from; row < to; ++row) {
        set(vector, row - from, this.rows.get(row)[column]);
      }
    }
    root.setRowCount(to - from);
    return root;
  }

  private static void set(FieldVector vector, int index, Object value) {
    if (value == null) {
      vector.setNull(index);
    } else if (vector instanceof BitVector bits) {
      bits.setSafe(index, (Boolean) value ? 1 : 0);
    } else if (vector instanceof TinyIntVector tinyInts) {
      tinyInts.setSafe(index, ((Number) value).byteValue());
    } else if (vector instanceof SmallIntVector smallInts) {
      smallInts.setSafe(index, ((Number) value).shortValue());
    } else if (vector instanceof IntVector ints) {
      ints.setSafe(index, ((Number) value).intValue());
    } else if (vector instanceof BigIntVector bigInts) {
      bigInts.setSafe(index, ((Number) value).longValue());
    } else if (vector instanceof Float4Vector floats) {
      floats.setSafe(index, ((Number) value).floatValue());
    } else if (vector instanceof Float8Vector doubles) {
      doubles.setSafe(index, ((Number) value).doubleValue());
    } else if (vector instanceof DateDayVector days) {
      days.setSafe(index, (int) ((LocalDate) value).toEpochDay());
    } else if (vector instanceof VarBinaryVector binaries) {
      binaries.setSafe(index, (byte[]) value);
    } else {
      ((VarCharVector) vector).setSafe(index, value.toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  /** The Arrow type the server sends a column of the type in; the types with no vector of their own go as text. */
  private static ArrowType arrowType(TypeId type) {
    switch (type) {
      case NULL:
        return ArrowType.Null.INSTANCE;
      case BOOLEAN:
        return ArrowType.Bool.INSTANCE;
      case TINYINT:
        return new ArrowType.Int(8, true);
      case SMALLINT:
        return new ArrowType.Int(16, true);
      case INT:
        return new ArrowType.Int(32, true);
      case BIGINT:
        return new ArrowType.Int(64, true);
      case FLOAT:
        return new ArrowType.FloatingPoint(FloatingPointPrecision.SINGLE);
      case DOUBLE:
        return new ArrowType.FloatingPoint(FloatingPointPrecision.DOUBLE);
      case DATE:
        return new ArrowType.Date(DateUnit.DAY);
      case BINARY:
        return ArrowType.Binary.INSTANCE;
      default:
        return ArrowType.Utf8.INSTANCE;
    }
  }
}
