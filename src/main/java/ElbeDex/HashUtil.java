/*
 * Hashes long values with libthrift's TBaseHelper.hashCode helper.
 */
package ElbeDex;

import org.apache.thrift.TBaseHelper;

public class HashUtil
{
  public static int hashLong(long value)
  {
    return TBaseHelper.hashCode(value);
  }
}
