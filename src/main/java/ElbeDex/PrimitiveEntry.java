package ElbeDex;

/** A type entry naming a primitive type, with the precision and scale a column of it reports. */
public class PrimitiveEntry {
  private final TypeId type;
  private final int precision;
  private final int scale;

  public PrimitiveEntry(TypeId type) {
    this(type, type.getPrecision(), type.getScale());
  }

  /** A DECIMAL(precision, scale) entry, say. */
  public PrimitiveEntry(TypeId type, int precision, int scale) {
    this.type = type;
    this.precision = precision;
    this.scale = scale;
  }

  public TypeId getType() {
    return this.type;
  }

  public int getPrecision() {
    return this.precision;
  }

  public int getScale() {
    return this.scale;
  }
}
