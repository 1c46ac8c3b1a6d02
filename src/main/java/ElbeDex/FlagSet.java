package ElbeDex;

import java.util.BitSet;

/**
 * The presence bits of a struct's optional fields in the tuple scheme.
 */
public class FlagSet
  extends BitSet
{
}
