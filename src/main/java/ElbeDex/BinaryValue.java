/*
 * Carries a value either as source text handed to BaseValue or as a raw byte array; only the
 * byte-array constructor sets bytes, storing the caller's array without copying, and getBytes
 * returns that same array.
 */
package ElbeDex;

public class BinaryValue extends BaseValue
   {
	protected byte[] bytes;

	public BinaryValue()
	   {
		this("", "", "");
	   }

	public BinaryValue(String p_source, String p_userID, String p_clientID)
	   {
		super(p_source, p_userID, p_clientID);
	   }

	public BinaryValue(byte[] p_bytes, String p_userID, String p_clientID)
	   {
		super("", p_userID, p_clientID);
		bytes = p_bytes;
	   }

	public String getValue()
	   {
		return getText();
	   }

	public byte[] getBytes()
	   {
		return bytes;
	   }

	public Object clone() throws CloneNotSupportedException
	   {
		return super.clone();
	   }
   }
