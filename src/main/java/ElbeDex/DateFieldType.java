/*
 * Passes a day-unit Arrow Date type and the given dictionary encoding up to ArrowFieldType, which
 * holds both.
 */
package ElbeDex;

import org.apache.arrow.vector.types.DateUnit;
import org.apache.arrow.vector.types.pojo.ArrowType;
import org.apache.arrow.vector.types.pojo.DictionaryEncoding;

/** Arrow's Date type in days since 1970-01-01. */
public class DateFieldType extends ArrowFieldType {
  public DateFieldType(DictionaryEncoding dictionary) {
    super(new ArrowType.Date(DateUnit.DAY), dictionary);
  }
}
