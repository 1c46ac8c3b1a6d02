package ElbeDex;

import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.DictionaryEncoding;
import org.apache.arrow.vector.types.pojo.Field;
import org.apache.arrow.vector.types.pojo.FieldType;

/** The Arrow type of a result column, nullable, with its dictionary encoding if any. */
public abstract class ArrowFieldType {
  private final FieldType fieldType;

  protected ArrowFieldType(ArrowType type, DictionaryEncoding dictionary) {
    this.fieldType = new FieldType(true, type, dictionary);
  }

  /** The Arrow field of this type with the given name. */
  public Field toField(String name) {
    return new Field(name, this.fieldType, null);
  }
}
