package ElbeDex;

import java.util.List;

/** A column's type as a list of type entries; the first one is the column's own type. */
public class TypeDesc {
  private final List<TypeEntry> types;

  public TypeDesc(List<TypeEntry> types) {
    this.types = types;
  }

  public List<TypeEntry> getTypes() {
    return this.types;
  }
}
