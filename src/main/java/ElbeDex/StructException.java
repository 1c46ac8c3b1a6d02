package ElbeDex;

/**
 * A struct could not be read or written.
 */
public class StructException
  extends Exception
{
  public StructException(String message)
  {
    super(message);
  }
  
  public StructException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
