package ElbeDex;

/**
 * A struct breaks its schema, e.g. a required field is missing.
 */
public class ProtocolException
  extends StructException
{
  public ProtocolException(String message)
  {
    super(message);
  }
  
  public static ProtocolException missingRequiredField(String field, String struct)
  {
    return new ProtocolException("Required field '" + field + "' was not present! Struct: " + struct);
  }
}
