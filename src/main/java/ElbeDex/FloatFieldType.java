/*
 * Hands ArrowFieldType a SINGLE-precision FloatingPoint type, with null where other field types
 * take a dictionary encoding.
 */
package ElbeDex;

import org.apache.arrow.vector.types.FloatingPointPrecision;
import org.apache.arrow.vector.types.pojo.ArrowType;

/** Arrow's single-precision FloatingPoint type. */
public class FloatFieldType extends ArrowFieldType {
  public FloatFieldType() {
    super(new ArrowType.FloatingPoint(FloatingPointPrecision.SINGLE), null);
  }
}
