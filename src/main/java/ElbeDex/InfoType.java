package ElbeDex;

/**
 * A piece of server information the client asks for on open, by its ODBC SQLGetInfo code.
 */
public enum InfoType
{
  MAX_DRIVER_CONNECTIONS(0),
  DATA_SOURCE_NAME(2),
  SERVER_NAME(13),
  DBMS_NAME(17),
  DBMS_VER(18),
  USER_NAME(47);
  
  private final int value;
  
  InfoType(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return value;
  }
  
  /**
   * Gives null for a code this client does not know.
   */
  public static InfoType findByValue(int value)
  {
    for (InfoType type : values()) {
      if (type.value == value) {
        return type;
      }
    }
    return null;
  }
}
