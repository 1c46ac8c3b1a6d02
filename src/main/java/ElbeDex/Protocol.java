/*
 * Adapts libthrift's TProtocol for structs such as Namespace. Each read or write forwards to the
 * wrapped protocol through read or run, which rethrow any TException as a StructException carrying
 * its message and cause. Field, list and map headers are converted between libthrift's TField,
 * TList and TMap and this package's FieldInfo, ListHeader and MapHeader. Callers keep Thrift's
 * order: struct begin, each field begun and ended, a field stop, then struct end.
 */
package ElbeDex;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Wraps a libthrift protocol, which does the encoding; its TException becomes StructException.
 */
public class Protocol
{
  /**
   * Read is for calls that return a value and Step for those that return nothing. Both may throw
   * the checked TException, which Supplier and Runnable could not.
   */
  interface Read<R>
  {
    R call()
      throws TException;
  }
  
  interface Step
  {
    void call()
      throws TException;
  }
  
  /**
   * One empty struct descriptor is reused by every writeStructBegin, so no struct name is passed
   * to libthrift.
   */
  private static final TStruct ANONYMOUS = new TStruct();
  final TProtocol proto;
  
  public Protocol(TProtocol proto)
  {
    this.proto = proto;
  }
  
  static <R> R read(Read<R> read)
    throws StructException
  {
    try {
      return read.call();
    } catch (TException e) {
      throw new StructException(e.getMessage(), e);
    }
  }
  
  /**
   * Wraps the step as a Read that returns null, so both kinds share one exception conversion.
   */
  static void run(Step step)
    throws StructException
  {
    read(() -> { step.call(); return null; });
  }
  
  /**
   * True unless the libthrift protocol asks for the tuple scheme.
   */
  public boolean usesStandardScheme()
  {
    // Compares the scheme class itself, so any scheme other than StandardScheme, such as the tuple
    // scheme, counts as not standard.
    return proto.getScheme() == StandardScheme.class;
  }
  
  public void readStructBegin()
    throws StructException
  {
    run(proto::readStructBegin);
  }
  
  public void readStructEnd()
    throws StructException
  {
    run(proto::readStructEnd);
  }
  
  public FieldInfo readFieldBegin()
    throws StructException
  {
    TField field = read(proto::readFieldBegin);
    // The copy keeps the name, type and id, and Namespace stops its field loop when the type is
    // STOP.
    return new FieldInfo(field.name, field.type, field.id);
  }
  
  public void readFieldEnd()
    throws StructException
  {
    run(proto::readFieldEnd);
  }
  
  public MapHeader readMapBegin()
    throws StructException
  {
    TMap map = read(proto::readMapBegin);
    return new MapHeader(map.keyType, map.valueType, map.size);
  }
  
  public void readMapEnd()
    throws StructException
  {
    run(proto::readMapEnd);
  }
  
  public ListHeader readListBegin()
    throws StructException
  {
    TList list = read(proto::readListBegin);
    return new ListHeader(list.elemType, list.size);
  }
  
  public void readListEnd()
    throws StructException
  {
    run(proto::readListEnd);
  }
  
  public int readI32()
    throws StructException
  {
    return read(proto::readI32);
  }
  
  public long readI64()
    throws StructException
  {
    return read(proto::readI64);
  }
  
  public boolean readBool()
    throws StructException
  {
    return read(proto::readBool);
  }
  
  public String readString()
    throws StructException
  {
    return read(proto::readString);
  }
  
  public void writeStructBegin()
    throws StructException
  {
    run(() -> proto.writeStructBegin(ANONYMOUS));
  }
  
  public void writeStructEnd()
    throws StructException
  {
    run(proto::writeStructEnd);
  }
  
  public void writeFieldBegin(FieldInfo field)
    throws StructException
  {
    // FieldInfo extends TField, so it passes to libthrift unchanged.
    run(() -> proto.writeFieldBegin(field));
  }
  
  public void writeFieldEnd()
    throws StructException
  {
    run(proto::writeFieldEnd);
  }
  
  public void writeFieldStop()
    throws StructException
  {
    run(proto::writeFieldStop);
  }
  
  public void writeMapBegin(MapHeader map)
    throws StructException
  {
    // The header is rebuilt as a TMap here, because libthrift's write calls take its own header
    // types; writeListBegin does the same with TList.
    run(() -> proto.writeMapBegin(new TMap(map.keyType, map.valueType, map.size)));
  }
  
  public void writeMapEnd()
    throws StructException
  {
    run(proto::writeMapEnd);
  }
  
  public void writeListBegin(ListHeader list)
    throws StructException
  {
    run(() -> proto.writeListBegin(new TList(list.elemType, list.size)));
  }
  
  public void writeListEnd()
    throws StructException
  {
    run(proto::writeListEnd);
  }
  
  public void writeI32(int value)
    throws StructException
  {
    run(() -> proto.writeI32(value));
  }
  
  public void writeI64(long value)
    throws StructException
  {
    run(() -> proto.writeI64(value));
  }
  
  public void writeBool(boolean value)
    throws StructException
  {
    run(() -> proto.writeBool(value));
  }
  
  public void writeString(String value)
    throws StructException
  {
    run(() -> proto.writeString(value));
  }
}
