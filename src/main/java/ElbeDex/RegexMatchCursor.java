/*
 * Walks a Matcher's matches over its input, keeping the latest match's bounds and the previous
 * match's end; the constructor's reset call rewinds the matcher and tries the first match.
 */
package ElbeDex;

import java.util.regex.Matcher;

/**
 * A wrapper behind the Java built-in regex machinery.
 */
class RegexMatchCursor
   {
	private Matcher matcher = null;
	private int matchStart = 0;
	private int matchEnd = 0;
	private int previousEnd = 0;
	private boolean found = false;
	private String input = "";

	public RegexMatchCursor(String p_input, Matcher p_matcher)
	   {
		input = p_input;
		matcher = p_matcher;
		reset();
	   }

	public boolean isFound()
	   {
		return found;
	   }

	public boolean findNext()
	   {
		boolean result = false;
		if (matcher != null)
		   {
			result = matcher.find();
			if (result)
			   {
				// Saved before matchEnd moves on, so after matches ending at 3 and then 8,
				// previousEnd is 3.
				previousEnd = matchEnd;
				matchStart = matcher.start();
				matchEnd = matcher.end();
			   }
		   }
		return result;
	   }

	public String group(int p_group)
	   {
		return matcher.group(p_group);
	   }

	public void reset()
	   {
		if (matcher != null)
			matcher.reset();
		matchStart = 0;
		matchEnd = 0;
		previousEnd = 0;
		// Only reset sets found; later findNext calls report through their return value alone.
		found = findNext();

	   }
   }
