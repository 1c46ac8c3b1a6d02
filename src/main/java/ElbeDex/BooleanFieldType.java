/*
 * Makes a nullable Arrow Bool column type with the given dictionary encoding, which
 * ArrowFieldType.toField turns into a named field.
 */
package ElbeDex;

import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.DictionaryEncoding;

/** Arrow's Bool type. */
public class BooleanFieldType extends ArrowFieldType {
  public BooleanFieldType(DictionaryEncoding dictionary) {
    super(ArrowType.Bool.INSTANCE, dictionary);
  }
}
