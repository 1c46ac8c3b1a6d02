package ElbeDex;

import org.apache.thrift.protocol.TField;

/**
 * A field header on the wire: name, type code and id.
 */
public class FieldInfo
  extends TField
{
  public FieldInfo(String name, byte type, short id)
  {
    super(name, type, id);
  }
}
