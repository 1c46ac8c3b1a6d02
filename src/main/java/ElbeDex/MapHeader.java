package ElbeDex;

/**
 * A map header on the wire. libthrift's TMap is final, so this holds the same values and
 * Protocol converts between the two.
 */
public class MapHeader
{
  public final byte keyType;
  public final byte valueType;
  public final int size;
  
  public MapHeader(byte keyType, byte valueType, int size)
  {
    this.keyType = keyType;
    this.valueType = valueType;
    this.size = size;
  }
}
