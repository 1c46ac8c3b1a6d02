/*
 * Round-trips an OpenSessionRequest through the Thrift binary and tuple schemes and checks what
 * reading and writing enforce. A byte stream written by hand feeds read, which must skip an
 * unknown field and require client_protocol. The filled request is then written, read into a fresh
 * object and compared by isEqualTo, equals and hashCode.
 */
package ElbeDex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.jupiter.api.Test;

class OpenSessionRequestTest
{
  /**
   * Writes by hand, in the standard scheme, an unknown field (id 99, a list), then client_protocol
   * when asked, then username and password, which only a read can set.
   */
  private static void writeByHand(Protocol prot, boolean withClientProtocol)
    throws StructException
  {
    prot.writeStructBegin();
    // Field 99 is a list of two strings, so read must skip its elements by type and count to reach
    // the fields after it.
    prot.writeFieldBegin(new FieldInfo("unknown", TType.LIST, (short)99));
    prot.writeListBegin(new ListHeader(TType.STRING, 2));
    prot.writeString("x");
    prot.writeString("y");
    prot.writeListEnd();
    prot.writeFieldEnd();
    if (withClientProtocol)
    {
      prot.writeFieldBegin(new FieldInfo("client_protocol", TType.I32, (short)1));
      prot.writeI32(ProtocolVersion.DEFAULT.getValue());
      prot.writeFieldEnd();
    }
    for (String[] field : new String[][] { { "2", "alice" }, { "3", "secret" } })
    {
      // The binary scheme puts only a field's type and id on the wire, so the name can stay empty.
      prot.writeFieldBegin(new FieldInfo("", TType.STRING, Short.parseShort(field[0])));
      prot.writeString(field[1]);
      prot.writeFieldEnd();
    }
    // Read loops over fields until this stop marker.
    prot.writeFieldStop();
    prot.writeStructEnd();
  }
  
  private static Protocol binary(TMemoryBuffer buffer)
  {
    return new Protocol(new TBinaryProtocol(buffer));
  }
  
  private static OpenSessionRequest full()
    throws Exception
  {
    Protocol prot = binary(new TMemoryBuffer(64));
    writeByHand(prot, true);
    OpenSessionRequest request = new OpenSessionRequest(null, new HashMap<>(Map.of("a", "1", "b", "2")));
    // The stream supplies client_protocol, username and password; the remaining optional fields
    // are set below so that every field takes part in the round trip.
    request.read(prot);
    request.getInfos = List.of(InfoType.DBMS_NAME, InfoType.SERVER_NAME);
    request.setClientProtocolI64(ProtocolVersion.DEFAULT.getValue());
    request.initialNamespace = new Namespace("main", "sales");
    return request.setCanUseMultipleCatalogs(false);
  }
  
  private static OpenSessionRequest roundTrip(OpenSessionRequest request, boolean tuple)
    throws Exception
  {
    TMemoryBuffer buffer = new TMemoryBuffer(256);
    Protocol prot = tuple ? new TupleProtocol(new TTupleProtocol(buffer)) : binary(buffer);
    request.write(prot);
    OpenSessionRequest back = new OpenSessionRequest();
    // Reads back from the same memory buffer that the write filled.
    back.read(prot);
    assertTrue(back.isEqualTo(request));
    assertEquals(request, back);
    assertEquals(request.hashCode(), back.hashCode());
    return back;
  }
  
  @Test
  void standardSchemeRoundTrip()
    throws Exception
  {
    roundTrip(full(), false);
    // The no-argument request writes without error, unlike one built from two nulls, so it carries
    // a client_protocol; none of the optional fields may come back set.
    OpenSessionRequest back = roundTrip(new OpenSessionRequest(), false);
    assertFalse(back.isSetUsername() || back.isSetPassword() || back.isSetConfiguration() || back.isSetGetInfos()
      || back.isSetClientProtocolI64() || back.isSetInitialNamespace() || back.isSetCanUseMultipleCatalogs());
  }
  
  @Test
  void tupleSchemeRoundTrip()
    throws Exception
  {
    roundTrip(full(), true);
  }
  
  @Test
  void unknownFieldIsSkippedAndToStringHidesPassword()
    throws Exception
  {
    Protocol prot = binary(new TMemoryBuffer(64));
    writeByHand(prot, true);
    OpenSessionRequest request = new OpenSessionRequest(null, null);
    request.read(prot);
    // Only the set fields appear, the unknown field leaves no trace, and the password is masked as
    // ***.
    assertEquals("HOpenSessionReq(client_protocol:" + ProtocolVersion.DEFAULT + ", username:alice, password:***)",
      request.toString());
  }
  
  @Test
  void missingClientProtocolFailsOnReadAndWrite()
    throws Exception
  {
    Protocol prot = binary(new TMemoryBuffer(64));
    writeByHand(prot, false);
    // With no client_protocol in the stream, read fails with a ProtocolException that names the
    // field in quotes.
    ProtocolException e = assertThrows(ProtocolException.class, () -> new OpenSessionRequest(null, null).read(prot));
    assertTrue(e.getMessage().contains("'client_protocol'"), e.getMessage());
    TMemoryBuffer buffer = new TMemoryBuffer(64);
    e = assertThrows(ProtocolException.class, () -> new OpenSessionRequest(null, null).write(binary(buffer)));
    assertTrue(e.getMessage().contains("'client_protocol'"), e.getMessage());
    // write checks the field before writing anything, so the buffer stays empty.
    assertEquals(0, buffer.length());
  }
}
