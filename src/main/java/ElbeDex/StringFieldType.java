/*
 * A column field type fixed to Arrow's Utf8, carrying whatever dictionary encoding the caller
 * passes.
 */
package ElbeDex;

import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.DictionaryEncoding;

/** Arrow's Utf8 type. */
public class StringFieldType extends ArrowFieldType {
  public StringFieldType(DictionaryEncoding dictionary) {
    super(ArrowType.Utf8.INSTANCE, dictionary);
  }
}
