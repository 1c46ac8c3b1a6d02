package ElbeDex;

/**
 * Base of the wire structs. T is the struct itself, F its field type.
 */
public abstract class StructBase<T, F>
{
  /**
   * Throws when a required field is missing or a nested struct is invalid.
   */
  public abstract void validate()
    throws StructException;
}
