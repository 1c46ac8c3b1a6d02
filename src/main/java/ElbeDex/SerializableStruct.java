package ElbeDex;

/**
 * A struct that reads and writes itself through a Protocol.
 */
public interface SerializableStruct
{
  void read(Protocol iprot)
    throws StructException;
  
  void write(Protocol oprot)
    throws StructException;
}
