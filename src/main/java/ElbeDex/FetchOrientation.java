package ElbeDex;

/** Where a fetch starts: after the rows already fetched, or at a given row offset. */
public enum FetchOrientation {
  NEXT,
  AT_OFFSET
}
