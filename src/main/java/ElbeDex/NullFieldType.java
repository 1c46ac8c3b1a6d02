package ElbeDex;

import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.DictionaryEncoding;

/** Arrow's Null type: every value is null. */
public class NullFieldType extends ArrowFieldType {
  public NullFieldType(DictionaryEncoding dictionary) {
    super(ArrowType.Null.INSTANCE, dictionary);
  }
}
