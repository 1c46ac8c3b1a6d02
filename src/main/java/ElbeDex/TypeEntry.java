/*
 * Wraps one primitive entry of a TypeDesc, stored at construction and returned unchanged.
 */
package ElbeDex;

/** One entry of a TypeDesc. */
public class TypeEntry {
  private final PrimitiveEntry primitiveEntry;

  public TypeEntry(PrimitiveEntry primitiveEntry) {
    this.primitiveEntry = primitiveEntry;
  }

  public PrimitiveEntry getPrimitiveEntry() {
    return this.primitiveEntry;
  }
}
