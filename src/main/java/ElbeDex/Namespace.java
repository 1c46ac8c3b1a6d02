package ElbeDex;

import java.util.Objects;
import org.apache.thrift.protocol.TType;

/**
 * The session's initial catalog and schema, both optional: a name is present when non-null.
 */
public class Namespace
  extends StructBase<Namespace, Object>
  implements SerializableStruct
{
  private static final FieldInfo catalogNameField = new FieldInfo("catalogName", TType.STRING, (short)1);
  private static final FieldInfo schemaNameField = new FieldInfo("schemaName", TType.STRING, (short)2);
  public String catalogName;
  public String schemaName;
  
  public Namespace() {}
  
  public Namespace(String catalogName, String schemaName)
  {
    this.catalogName = catalogName;
    this.schemaName = schemaName;
  }
  
  @Override
  public void read(Protocol iprot)
    throws StructException
  {
    if (!iprot.usesStandardScheme())
    {
      // Tuple scheme: bit 0 flags the catalog, bit 1 the schema, values follow in that order.
      FlagSet incoming = ((TupleProtocol)iprot).readBitSet(2);
      catalogName = incoming.get(0) ? iprot.readString() : null;
      schemaName = incoming.get(1) ? iprot.readString() : null;
      return;
    }
    iprot.readStructBegin();
    for (;;)
    {
      FieldInfo field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      // An unknown id or a mismatched type code is skipped.
      if ((field.id == 1) && (field.type == TType.STRING)) {
        catalogName = iprot.readString();
      } else if ((field.id == 2) && (field.type == TType.STRING)) {
        schemaName = iprot.readString();
      } else {
        ProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    validate();
  }
  
  @Override
  public void write(Protocol oprot)
    throws StructException
  {
    validate();
    if (oprot.usesStandardScheme())
    {
      oprot.writeStructBegin();
      writeField(oprot, catalogNameField, catalogName);
      writeField(oprot, schemaNameField, schemaName);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
      return;
    }
    FlagSet optionals = new FlagSet();
    optionals.set(0, catalogName != null);
    optionals.set(1, schemaName != null);
    ((TupleProtocol)oprot).writeBitSet(optionals, 2);
    if (catalogName != null) {
      oprot.writeString(catalogName);
    }
    if (schemaName != null) {
      oprot.writeString(schemaName);
    }
  }
  
  /**
   * Writes a tagged string field in the standard scheme, nothing when the name is absent.
   */
  private static void writeField(Protocol oprot, FieldInfo field, String name)
    throws StructException
  {
    if (name != null)
    {
      oprot.writeFieldBegin(field);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
  }
  
  /**
   * Both names are optional and plain strings, so there is no required field or nested struct to
   * check.
   */
  @Override
  public void validate()
    throws StructException
  {
  }
  
  public boolean isEqualTo(Namespace that)
  {
    return (that != null) && Objects.equals(catalogName, that.catalogName) && Objects.equals(schemaName, that.schemaName);
  }
  
  public boolean equals(Object that)
  {
    return (that instanceof Namespace) && isEqualTo((Namespace)that);
  }
  
  public int hashCode()
  {
    return Objects.hash(catalogName, schemaName);
  }
  
  /**
   * Absent names are left out.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("Namespace(");
    if (catalogName != null) {
      sb.append("catalogName:").append(catalogName);
    }
    if (schemaName != null) {
      sb.append(catalogName != null ? ", " : "").append("schemaName:").append(schemaName);
    }
    return sb.append(")").toString();
  }
}
