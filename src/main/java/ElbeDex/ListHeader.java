package ElbeDex;

/**
 * A list header on the wire. libthrift's TList is final, so this holds the same values and
 * Protocol converts between the two.
 */
public class ListHeader
{
  public final byte elemType;
  public final int size;
  
  public ListHeader(byte elemType, int size)
  {
    this.elemType = elemType;
    this.size = size;
  }
}
