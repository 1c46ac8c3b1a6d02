package ElbeDex;

import org.apache.thrift.EncodingUtils;

public class BitFlags
{
  public static boolean testBit(byte flags, int position)
  {
    return EncodingUtils.testBit(flags, position);
  }
  
  /**
   * Gives flags with the bit at position set or cleared.
   */
  public static byte setBit(byte flags, int position, boolean value)
  {
    return EncodingUtils.setBit(flags, position, value);
  }
}
