/*
 * Hands ArrowFieldType a DOUBLE-precision FloatingPoint type, with null where other field types
 * take a dictionary encoding.
 */
package ElbeDex;

import org.apache.arrow.vector.types.FloatingPointPrecision;
import org.apache.arrow.vector.types.pojo.ArrowType;

/** Arrow's double-precision FloatingPoint type. */
public class DoubleFieldType extends ArrowFieldType {
  public DoubleFieldType() {
    super(new ArrowType.FloatingPoint(FloatingPointPrecision.DOUBLE), null);
  }
}
