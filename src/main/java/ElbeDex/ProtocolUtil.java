package ElbeDex;

import org.apache.thrift.protocol.TProtocolUtil;

public class ProtocolUtil
{
  /**
   * Reads past one value of the given type code, nested values included.
   */
  public static void skip(Protocol prot, byte type)
    throws StructException
  {
    Protocol.run(() -> TProtocolUtil.skip(prot.proto, type));
  }
}
