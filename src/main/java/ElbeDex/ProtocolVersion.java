package ElbeDex;

/**
 * The session protocol version a client speaks, oldest first.
 */
public enum ProtocolVersion
{
  V1(0), V2(1), V3(2), V4(3), V5(4), V6(5);
  
  /** The newest version. */
  public static final ProtocolVersion DEFAULT = V6;
  private final int value;
  
  ProtocolVersion(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return value;
  }
  
  /**
   * Gives null for a value this client does not know.
   */
  public static ProtocolVersion findByValue(int value)
  {
    for (ProtocolVersion version : values()) {
      if (version.value == value) {
        return version;
      }
    }
    return null;
  }
}
