/*
 * Holds a message with a required protocol version and seven optional fields, and converts it to
 * and from a wire protocol. getScheme picks the encoding: StandardScheme tags each field with its
 * id and type so a reader can skip ones it does not handle, while TupleScheme writes the version,
 * a seven-bit presence mask, then only the present values in fixed order. Object fields count as
 * set when non-null; the long and boolean fields keep presence in __isset_bitfield, and equality
 * and hashing test presence through the isSet methods. validate demands a non-null version and
 * runs after a standard read and before a standard write.
 */
package ElbeDex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;

public class OpenSessionRequest
  extends StructBase<OpenSessionRequest, Object>
  implements SerializableStruct
{
  /**
   * Each descriptor pairs a field's name, wire type and numeric id; the standard reader's switch
   * matches the same ids (1 to 4, then 1281, 1282, 1284 and 1285), so changing an id here needs
   * the matching case changed too.
   */
  private static final FieldInfo clientProtocolField = new FieldInfo("client_protocol", TType.I32, (short)1);
  private static final FieldInfo usernameField = new FieldInfo("username", TType.STRING, (short)2);
  private static final FieldInfo passwordField = new FieldInfo("password", TType.STRING, (short)3);
  private static final FieldInfo configurationField = new FieldInfo("configuration", TType.MAP, (short)4);
  private static final FieldInfo getInfosField = new FieldInfo("getInfos", TType.LIST, (short)1281);
  private static final FieldInfo clientProtocolI64Field = new FieldInfo("client_protocol_i64", TType.I64, (short)1282);
  private static final FieldInfo initialNamespaceField = new FieldInfo("initialNamespace", TType.STRUCT, (short)1284);
  private static final FieldInfo canUseMultipleCatalogsField = new FieldInfo("canUseMultipleCatalogs", TType.BOOL, (short)1285);
  /**
   * Required: validate rejects null, and null is also how the unset state is represented.
   */
  private ProtocolVersion clientProtocol;
  private String username;
  private String password;
  /**
   * The two-argument constructor stores the caller's map object itself, while both readers build a
   * fresh HashMap each time.
   */
  private HashMap<String, String> configuration;
  /**
   * These public fields can be assigned directly; for getInfos and initialNamespace presence still
   * follows null, so a direct assignment counts as set.
   */
  public List<InfoType> getInfos;
  /**
   * For this primitive and canUseMultipleCatalogs a direct assignment does not mark the field set,
   * because presence lives in __isset_bitfield; without the fluent setter the value is left out of
   * writes, equality and hashing.
   */
  public long clientProtocolI64;
  public Namespace initialNamespace;
  public boolean canUseMultipleCatalogs;
  /**
   * Created on first use by getStandardScheme and then shared by every instance, since the scheme
   * keeps no per-message state.
   */
  private static StandardScheme standardSchemeInstance;
  
  private static StandardScheme getStandardScheme()
  {
    if (standardSchemeInstance == null) {
      standardSchemeInstance = new StandardScheme();
    }
    return standardSchemeInstance;
  }
  
  static class StandardScheme
    extends StandardSchemeBase<OpenSessionRequest>
  {
    private StandardScheme() {}
    
    @Override
    public void read(Protocol iprot, OpenSessionRequest struct)
      throws StructException
    {
      iprot.readStructBegin();
      // Fields may arrive in any order. The loop ends at the stop marker.
      for (;;)
      {
        FieldInfo schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        // Each known id reads its value only when the wire type matches; a mismatched type is
        // skipped by type instead, which keeps the stream aligned for the next field rather than
        // failing.
        switch (schemeField.id)
        {
        case 1: 
          if (schemeField.type == TType.I32)
          {
            // The raw int is mapped back to a ProtocolVersion constant;
            // setClientProtocolIsSet(true) changes nothing here, since presence for this field is
            // the non-null value.
            struct.clientProtocol = ProtocolVersion.findByValue(iprot.readI32());
            struct.setClientProtocolIsSet(true);
          }
          else
          {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: 
          if (schemeField.type == TType.STRING)
          {
            struct.username = iprot.readString();
            struct.setUsernameIsSet(true);
          }
          else
          {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: 
          if (schemeField.type == TType.STRING)
          {
            struct.password = iprot.readString();
            struct.setPasswordIsSet(true);
          }
          else
          {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: 
          if (schemeField.type == TType.MAP)
          {
            // A fresh map replaces any earlier one, and with duplicate keys HashMap.put keeps the
            // later value, so a header of size 3 carrying keys a, b, a yields two entries.
            MapHeader map = iprot.readMapBegin();
            struct.configuration = new HashMap<>();
            for (int i = 0; i < map.size; i++)
            {
              String key = iprot.readString();
              String value = iprot.readString();
              struct.configuration.put(key, value);
            }
            iprot.readMapEnd();
            struct.setConfigurationIsSet(true);
          }
          else
          {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1281: 
          if (schemeField.type == TType.LIST)
          {
            // Each element is an i32 mapped to an InfoType; unlike the configuration map, the list
            // keeps wire order and duplicates.
            ListHeader list = iprot.readListBegin();
            struct.getInfos = new ArrayList<>();
            for (int i = 0; i < list.size; i++)
            {
              InfoType element = InfoType.findByValue(iprot.readI32());
              struct.getInfos.add(element);
            }
            iprot.readListEnd();
            struct.setGetInfosIsSet(true);
          }
          else
          {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1282: 
          if (schemeField.type == TType.I64)
          {
            struct.clientProtocolI64 = iprot.readI64();
            struct.setClientProtocolI64IsSet(true);
          }
          else
          {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1284: 
          if (schemeField.type == TType.STRUCT)
          {
            // The nested struct decodes itself from the same protocol, consuming its fields before
            // this loop reads the next header.
            struct.initialNamespace = new Namespace();
            struct.initialNamespace.read(iprot);
            struct.setInitialNamespaceIsSet(true);
          }
          else
          {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1285: 
          if (schemeField.type == TType.BOOL)
          {
            struct.canUseMultipleCatalogs = iprot.readBool();
            struct.setCanUseMultipleCatalogsIsSet(true);
          }
          else
          {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default: 
          // Ids with no case here are skipped whole, so extra fields from the sender do not stop
          // the read.
          ProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation comes after the whole struct is consumed, so a message lacking field 1 throws
      // only once its bytes have been read.
      struct.validate();
    }
    
    @Override
    public void write(Protocol oprot, OpenSessionRequest struct)
      throws StructException
    {
      // Checking first means a missing version throws before any byte is written, leaving no
      // partial struct in the output.
      struct.validate();
      oprot.writeStructBegin();
      // After validate this test always passes, so field 1 is written every time.
      if (struct.clientProtocol != null)
      {
        oprot.writeFieldBegin(OpenSessionRequest.clientProtocolField);
        oprot.writeI32(struct.clientProtocol.getValue());
        oprot.writeFieldEnd();
      }
      if ((struct.username != null) && (struct.isSetUsername()))
      {
        oprot.writeFieldBegin(OpenSessionRequest.usernameField);
        oprot.writeString(struct.username);
        oprot.writeFieldEnd();
      }
      if ((struct.password != null) && (struct.isSetPassword()))
      {
        oprot.writeFieldBegin(OpenSessionRequest.passwordField);
        oprot.writeString(struct.password);
        oprot.writeFieldEnd();
      }
      if ((struct.configuration != null) && (struct.isSetConfiguration()))
      {
        oprot.writeFieldBegin(OpenSessionRequest.configurationField);
        // The header records key type, value type and entry count, which tell the reader how many
        // string pairs follow.
        oprot.writeMapBegin(new MapHeader(TType.STRING, TType.STRING, struct.configuration.size()));
        for (Map.Entry<String, String> entry : struct.configuration.entrySet())
        {
          oprot.writeString(entry.getKey());
          oprot.writeString(entry.getValue());
        }
        oprot.writeMapEnd();
        oprot.writeFieldEnd();
      }
      if ((struct.getInfos != null) && (struct.isSetGetInfos()))
      {
        oprot.writeFieldBegin(OpenSessionRequest.getInfosField);
        oprot.writeListBegin(new ListHeader(TType.I32, struct.getInfos.size()));
        for (InfoType infoType : struct.getInfos) {
          oprot.writeI32(infoType.getValue());
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      // Primitive fields have no null, so only the presence bit decides whether they are written.
      if (struct.isSetClientProtocolI64())
      {
        oprot.writeFieldBegin(OpenSessionRequest.clientProtocolI64Field);
        oprot.writeI64(struct.clientProtocolI64);
        oprot.writeFieldEnd();
      }
      if ((struct.initialNamespace != null) && (struct.isSetInitialNamespace()))
      {
        oprot.writeFieldBegin(OpenSessionRequest.initialNamespaceField);
        struct.initialNamespace.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCanUseMultipleCatalogs())
      {
        oprot.writeFieldBegin(OpenSessionRequest.canUseMultipleCatalogsField);
        oprot.writeBool(struct.canUseMultipleCatalogs);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would take the
      // following bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
  
  private static TupleScheme tupleSchemeInstance;
  /**
   * Bit 0 marks clientProtocolI64 as set and bit 1 canUseMultipleCatalogs; a new object starts
   * with both clear.
   */
  private byte __isset_bitfield = 0;
  
  private static TupleScheme getTupleScheme()
  {
    if (tupleSchemeInstance == null) {
      tupleSchemeInstance = new TupleScheme();
    }
    return tupleSchemeInstance;
  }
  
  /**
   * Starting with ProtocolVersion.DEFAULT lets a fresh instance pass validate without further
   * setup.
   */
  public OpenSessionRequest()
  {
    clientProtocol = ProtocolVersion.DEFAULT;
  }
  
  /**
   * Takes the map reference as given; passing null leaves configuration unset rather than empty.
   */
  public OpenSessionRequest(ProtocolVersion client_protocol, HashMap<String, String> configuration)
  {
    clientProtocol = client_protocol;
    this.configuration = configuration;
  }
  
  public boolean isSetClientProtocol()
  {
    return clientProtocol != null;
  }
  
  /**
   * Passing true has no effect for the object-backed fields, since presence is the non-null value;
   * only false changes state, by clearing the value.
   */
  public void setClientProtocolIsSet(boolean value)
  {
    if (!value) {
      clientProtocol = null;
    }
  }
  
  public boolean isSetUsername()
  {
    return username != null;
  }
  
  public void setUsernameIsSet(boolean value)
  {
    if (!value) {
      username = null;
    }
  }
  
  public boolean isSetPassword()
  {
    return password != null;
  }
  
  public void setPasswordIsSet(boolean value)
  {
    if (!value) {
      password = null;
    }
  }
  
  public boolean isSetGetInfos()
  {
    return getInfos != null;
  }
  
  public void setGetInfosIsSet(boolean value)
  {
    if (!value) {
      getInfos = null;
    }
  }
  
  public boolean isSetConfiguration()
  {
    return configuration != null;
  }
  
  public void setConfigurationIsSet(boolean value)
  {
    if (!value) {
      configuration = null;
    }
  }
  
  /**
   * Fluent setter that also raises bit 0, so the value is then included in writes, equality and
   * hashing.
   */
  public OpenSessionRequest setClientProtocolI64(long clientProtocolI64)
  {
    this.clientProtocolI64 = clientProtocolI64;
    setClientProtocolI64IsSet(true);
    return this;
  }
  
  public boolean isSetClientProtocolI64()
  {
    return BitFlags.testBit(__isset_bitfield, 0);
  }
  
  /**
   * The updated byte from BitFlags.setBit is stored back into the field, and the other bit is
   * carried over unchanged.
   */
  public void setClientProtocolI64IsSet(boolean value)
  {
    __isset_bitfield = BitFlags.setBit(__isset_bitfield, 0, value);
  }
  
  public boolean isSetInitialNamespace()
  {
    return initialNamespace != null;
  }
  
  public void setInitialNamespaceIsSet(boolean value)
  {
    if (!value) {
      initialNamespace = null;
    }
  }
  
  public OpenSessionRequest setCanUseMultipleCatalogs(boolean canUseMultipleCatalogs)
  {
    this.canUseMultipleCatalogs = canUseMultipleCatalogs;
    setCanUseMultipleCatalogsIsSet(true);
    return this;
  }
  
  public boolean isSetCanUseMultipleCatalogs()
  {
    return BitFlags.testBit(__isset_bitfield, 1);
  }
  
  public void setCanUseMultipleCatalogsIsSet(boolean value)
  {
    __isset_bitfield = BitFlags.setBit(__isset_bitfield, 1, value);
  }
  
  /**
   * Only another OpenSessionRequest can compare equal; the field-by-field comparison happens in
   * isEqualTo.
   */
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof OpenSessionRequest)) {
      return isEqualTo((OpenSessionRequest)that);
    }
    return false;
  }
  
  /**
   * For each field, if either side has it set then both must have it and the values must match;
   * fields unset on both sides are ignored. So two requests holding true and false in
   * canUseMultipleCatalogs still compare equal when neither has bit 1 set.
   */
  public boolean isEqualTo(OpenSessionRequest that)
  {
    if (that == null) {
      return false;
    }
    if (this == that) {
      return true;
    }
    boolean this_present_client_protocol = isSetClientProtocol();
    boolean that_present_client_protocol = that.isSetClientProtocol();
    if ((this_present_client_protocol) || (that_present_client_protocol))
    {
      if ((!this_present_client_protocol) || (!that_present_client_protocol)) {
        return false;
      }
      if (!clientProtocol.equals(that.clientProtocol)) {
        return false;
      }
    }
    boolean this_present_username = isSetUsername();
    boolean that_present_username = that.isSetUsername();
    if ((this_present_username) || (that_present_username))
    {
      if ((!this_present_username) || (!that_present_username)) {
        return false;
      }
      if (!username.equals(that.username)) {
        return false;
      }
    }
    boolean this_present_password = isSetPassword();
    boolean that_present_password = that.isSetPassword();
    if ((this_present_password) || (that_present_password))
    {
      if ((!this_present_password) || (!that_present_password)) {
        return false;
      }
      if (!password.equals(that.password)) {
        return false;
      }
    }
    boolean this_present_configuration = isSetConfiguration();
    boolean that_present_configuration = that.isSetConfiguration();
    if ((this_present_configuration) || (that_present_configuration))
    {
      if ((!this_present_configuration) || (!that_present_configuration)) {
        return false;
      }
      if (!configuration.equals(that.configuration)) {
        return false;
      }
    }
    boolean this_present_getInfos = isSetGetInfos();
    boolean that_present_getInfos = that.isSetGetInfos();
    if ((this_present_getInfos) || (that_present_getInfos))
    {
      if ((!this_present_getInfos) || (!that_present_getInfos)) {
        return false;
      }
      if (!getInfos.equals(that.getInfos)) {
        return false;
      }
    }
    boolean this_present_client_protocol_i64 = isSetClientProtocolI64();
    boolean that_present_client_protocol_i64 = that.isSetClientProtocolI64();
    if ((this_present_client_protocol_i64) || (that_present_client_protocol_i64))
    {
      if ((!this_present_client_protocol_i64) || (!that_present_client_protocol_i64)) {
        return false;
      }
      if (clientProtocolI64 != that.clientProtocolI64) {
        return false;
      }
    }
    boolean this_present_initialNamespace = isSetInitialNamespace();
    boolean that_present_initialNamespace = that.isSetInitialNamespace();
    if ((this_present_initialNamespace) || (that_present_initialNamespace))
    {
      if ((!this_present_initialNamespace) || (!that_present_initialNamespace)) {
        return false;
      }
      // The nested struct is compared with its own isEqualTo rather than equals.
      if (!initialNamespace.isEqualTo(that.initialNamespace)) {
        return false;
      }
    }
    boolean this_present_canUseMultipleCatalogs = isSetCanUseMultipleCatalogs();
    boolean that_present_canUseMultipleCatalogs = that.isSetCanUseMultipleCatalogs();
    if ((this_present_canUseMultipleCatalogs) || (that_present_canUseMultipleCatalogs))
    {
      if ((!this_present_canUseMultipleCatalogs) || (!that_present_canUseMultipleCatalogs)) {
        return false;
      }
      if (canUseMultipleCatalogs != that.canUseMultipleCatalogs) {
        return false;
      }
    }
    return true;
  }
  
  public int hashCode()
  {
    // Mirrors isEqualTo: each field first adds a presence marker, 131071 if set or 524287 if not,
    // after multiplying by 8191, then its value only when set, so values ignored by equality never
    // reach the hash; int overflow simply wraps.
    int hashCode = 1;
    
    hashCode = hashCode * 8191 + (isSetClientProtocol() ? 131071 : 524287);
    if (isSetClientProtocol()) {
      // The enum's integer value is hashed rather than the constant object.
      hashCode = hashCode * 8191 + clientProtocol.getValue();
    }
    hashCode = hashCode * 8191 + (isSetUsername() ? 131071 : 524287);
    if (isSetUsername()) {
      hashCode = hashCode * 8191 + username.hashCode();
    }
    hashCode = hashCode * 8191 + (isSetPassword() ? 131071 : 524287);
    if (isSetPassword()) {
      hashCode = hashCode * 8191 + password.hashCode();
    }
    hashCode = hashCode * 8191 + (isSetConfiguration() ? 131071 : 524287);
    if (isSetConfiguration()) {
      hashCode = hashCode * 8191 + configuration.hashCode();
    }
    hashCode = hashCode * 8191 + (isSetGetInfos() ? 131071 : 524287);
    if (isSetGetInfos()) {
      hashCode = hashCode * 8191 + getInfos.hashCode();
    }
    hashCode = hashCode * 8191 + (isSetClientProtocolI64() ? 131071 : 524287);
    if (isSetClientProtocolI64()) {
      hashCode = hashCode * 8191 + HashUtil.hashLong(clientProtocolI64);
    }
    hashCode = hashCode * 8191 + (isSetInitialNamespace() ? 131071 : 524287);
    if (isSetInitialNamespace()) {
      hashCode = hashCode * 8191 + initialNamespace.hashCode();
    }
    hashCode = hashCode * 8191 + (isSetCanUseMultipleCatalogs() ? 131071 : 524287);
    if (isSetCanUseMultipleCatalogs()) {
      // The boolean reuses the two marker constants as value codes, true giving 131071 and false
      // 524287.
      hashCode = hashCode * 8191 + (canUseMultipleCatalogs ? 131071 : 524287);
    }
    return hashCode;
  }

  @Override
  public void read(Protocol iprot)
    throws StructException
  {
    // Dispatches to whichever encoding the protocol asks for, so reading back requires a protocol
    // that makes the same choice as the one used to write.
    getScheme(iprot).read(iprot, this);
  }

  @Override
  public void write(Protocol oprot)
    throws StructException
  {
    getScheme(oprot).write(oprot, this);
  }

  public String toString()
  {
    // client_protocol is printed unconditionally, even as null, while every other field appears
    // only when set; because first is false from then on, each later field gets a comma separator.
    StringBuilder sb = new StringBuilder("HOpenSessionReq(");
    boolean first = true;
    
    sb.append("client_protocol:");
    if (clientProtocol == null) {
      sb.append("null");
    } else {
      sb.append(clientProtocol);
    }
    first = false;
    if (isSetUsername())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("username:");
      if (username == null) {
        sb.append("null");
      } else {
        sb.append(username);
      }
      first = false;
    }
    if (isSetPassword())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("password:");
      if (password == null) {
        sb.append("null");
      } else {
        // the password itself is never printed
        sb.append("***");
      }
      first = false;
    }
    if (isSetConfiguration())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("configuration:");
      if (configuration == null) {
        sb.append("null");
      } else {
        sb.append(configuration);
      }
      first = false;
    }
    if (isSetGetInfos())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("getInfos:");
      if (getInfos == null) {
        sb.append("null");
      } else {
        sb.append(getInfos);
      }
      first = false;
    }
    if (isSetClientProtocolI64())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("client_protocol_i64:");
      sb.append(clientProtocolI64);
      first = false;
    }
    if (isSetInitialNamespace())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("initialNamespace:");
      if (initialNamespace == null) {
        sb.append("null");
      } else {
        sb.append(initialNamespace);
      }
      first = false;
    }
    if (isSetCanUseMultipleCatalogs())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("canUseMultipleCatalogs:");
      sb.append(canUseMultipleCatalogs);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void validate()
    throws StructException
  {
    if (clientProtocol == null) {
      // The error text embeds toString, in which the password appears only as ***.
      throw ProtocolException.missingRequiredField("client_protocol", toString());
    }
    // A present namespace is checked by its own rules; an absent one is allowed.
    if (initialNamespace != null) {
      initialNamespace.validate();
    }
  }
  
  public Scheme<OpenSessionRequest> getScheme(Protocol proto)
  {
    // The choice depends only on the protocol object, and both schemes are built once and reused.
    return proto.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
  }
  
  /**
   * Writes no ids or types, so reader and writer must agree on field order and mask bit positions;
   * neither direction here calls validate, and a field the reader does not know cannot be skipped.
   */
  static class TupleScheme
    extends TupleSchemeBase<OpenSessionRequest>
  {
    private TupleScheme() {}
    
    @Override
    public void write(Protocol prot, OpenSessionRequest struct)
      throws StructException
    {
      TupleProtocol oprot = (TupleProtocol)prot;
      // The version goes first with no presence bit, so clientProtocol must be non-null here or
      // getValue throws NullPointerException.
      oprot.writeI32(struct.clientProtocol.getValue());
      // Bit n marks the nth optional field in declaration order; a request with only username and
      // initialNamespace set writes bits 0 and 5.
      FlagSet optionals = new FlagSet();
      if (struct.isSetUsername()) {
        optionals.set(0);
      }
      if (struct.isSetPassword()) {
        optionals.set(1);
      }
      if (struct.isSetConfiguration()) {
        optionals.set(2);
      }
      if (struct.isSetGetInfos()) {
        optionals.set(3);
      }
      if (struct.isSetClientProtocolI64()) {
        optionals.set(4);
      }
      if (struct.isSetInitialNamespace()) {
        optionals.set(5);
      }
      if (struct.isSetCanUseMultipleCatalogs()) {
        optionals.set(6);
      }
      // Seven bits, one per optional field; the reader must ask for the same width.
      oprot.writeBitSet(optionals, 7);
      if (struct.isSetUsername()) {
        oprot.writeString(struct.username);
      }
      if (struct.isSetPassword()) {
        oprot.writeString(struct.password);
      }
      if (struct.isSetConfiguration())
      {
        // Only the entry count precedes the pairs, since both sides already know that keys and
        // values are strings.
        oprot.writeI32(struct.configuration.size());
        for (Map.Entry<String, String> entry : struct.configuration.entrySet())
        {
          oprot.writeString(entry.getKey());
          oprot.writeString(entry.getValue());
        }
      }
      if (struct.isSetGetInfos())
      {
        oprot.writeI32(struct.getInfos.size());
        for (InfoType infoType : struct.getInfos) {
          oprot.writeI32(infoType.getValue());
        }
      }
      if (struct.isSetClientProtocolI64()) {
        oprot.writeI64(struct.clientProtocolI64);
      }
      if (struct.isSetInitialNamespace()) {
        struct.initialNamespace.write(oprot);
      }
      if (struct.isSetCanUseMultipleCatalogs()) {
        oprot.writeBool(struct.canUseMultipleCatalogs);
      }
    }
    
    @Override
    public void read(Protocol prot, OpenSessionRequest struct)
      throws StructException
    {
      TupleProtocol iprot = (TupleProtocol)prot;
      // Reads in exactly the order write produced: version, presence mask, then each optional
      // value whose bit is set.
      struct.clientProtocol = ProtocolVersion.findByValue(iprot.readI32());
      struct.setClientProtocolIsSet(true);
      FlagSet incoming = iprot.readBitSet(7);
      if (incoming.get(0))
      {
        struct.username = iprot.readString();
        struct.setUsernameIsSet(true);
      }
      if (incoming.get(1))
      {
        struct.password = iprot.readString();
        struct.setPasswordIsSet(true);
      }
      if (incoming.get(2))
      {
        // The header is rebuilt from the bare count, with types fixed here because the tuple form
        // never transmits them.
        MapHeader map = new MapHeader(TType.STRING, TType.STRING, iprot.readI32());
        struct.configuration = new HashMap<>();
        for (int i = 0; i < map.size; i++)
        {
          String key = iprot.readString();
          String value = iprot.readString();
          struct.configuration.put(key, value);
        }
        struct.setConfigurationIsSet(true);
      }
      if (incoming.get(3))
      {
        ListHeader list = new ListHeader(TType.I32, iprot.readI32());
        struct.getInfos = new ArrayList<>();
        for (int i = 0; i < list.size; i++)
        {
          InfoType element = InfoType.findByValue(iprot.readI32());
          struct.getInfos.add(element);
        }
        struct.setGetInfosIsSet(true);
      }
      if (incoming.get(4))
      {
        struct.clientProtocolI64 = iprot.readI64();
        struct.setClientProtocolI64IsSet(true);
      }
      if (incoming.get(5))
      {
        // The nested struct decodes with the same tuple protocol that was passed in.
        struct.initialNamespace = new Namespace();
        struct.initialNamespace.read(iprot);
        struct.setInitialNamespaceIsSet(true);
      }
      if (incoming.get(6))
      {
        struct.canUseMultipleCatalogs = iprot.readBool();
        struct.setCanUseMultipleCatalogsIsSet(true);
      }
    }
  }
}
