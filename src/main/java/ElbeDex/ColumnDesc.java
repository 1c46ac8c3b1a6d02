package ElbeDex;

/** A result column: its name and type. */
public class ColumnDesc {
  private final String name;
  private final TypeDesc typeDesc;

  public ColumnDesc(String name, TypeDesc typeDesc) {
    this.name = name;
    this.typeDesc = typeDesc;
  }

  public String getName() {
    return this.name;
  }

  public TypeDesc getTypeDesc() {
    return this.typeDesc;
  }
}
