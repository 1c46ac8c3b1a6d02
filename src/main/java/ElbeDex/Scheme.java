package ElbeDex;

/**
 * One encoding of a struct of type T.
 */
public interface Scheme<T>
{
  void read(Protocol iprot, T struct)
    throws StructException;
  
  void write(Protocol oprot, T struct)
    throws StructException;
}
