package ElbeDex;

import org.apache.thrift.protocol.TTupleProtocol;

/**
 * The tuple scheme's protocol: fields by position, optional ones flagged in a leading bit set.
 */
public class TupleProtocol
  extends Protocol
{
  private final TTupleProtocol tuple;
  
  public TupleProtocol(TTupleProtocol proto)
  {
    super(proto);
    tuple = proto;
  }
  
  /**
   * Writes the first count bits of flags.
   */
  public void writeBitSet(FlagSet flags, int count)
    throws StructException
  {
    run(() -> tuple.writeBitSet(flags, count));
  }
  
  /**
   * Reads the count bits writeBitSet wrote. libthrift reads whole bytes and gives every bit in
   * them, so only the first count are kept.
   */
  public FlagSet readBitSet(int count)
    throws StructException
  {
    FlagSet flags = new FlagSet();
    flags.or(read(() -> tuple.readBitSet(count)).get(0, count));
    return flags;
  }
}
