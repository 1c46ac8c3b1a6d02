package ElbeDex;

/** Enumeration for set operation */
public enum SetOperation
   {
	/**
	 * Declaration order fixes ordinal(), so reordering changes comparisons.
	 */
	UNION, UNION_ALL, EXCEPT, INTERSECT
   }
