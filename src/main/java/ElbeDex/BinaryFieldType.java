/*
 * Makes a nullable Arrow Binary column type with the given dictionary encoding, which
 * ArrowFieldType.toField turns into a named field.
 */
package ElbeDex;

import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.DictionaryEncoding;

/** Arrow's Binary type. */
public class BinaryFieldType extends ArrowFieldType {
  public BinaryFieldType(DictionaryEncoding dictionary) {
    super(ArrowType.Binary.INSTANCE, dictionary);
  }
}
