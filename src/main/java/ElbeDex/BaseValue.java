package ElbeDex;

/**
 * A value taken from a source text on behalf of a user and a client. Cloning copies the fields.
 */
public class BaseValue implements Cloneable
   {
	protected String source;
	protected String userID;
	protected String clientID;

	public BaseValue(String p_source, String p_userID, String p_clientID)
	   {
		source = p_source;
		userID = p_userID;
		clientID = p_clientID;
	   }

	public String getText()
	   {
		return source;
	   }
   }
