package ElbeDex;

import org.apache.arrow.vector.types.pojo.ArrowType;

/** Arrow's Int type of a bit width, signed or not. */
public class IntFieldType extends ArrowFieldType {
  private IntFieldType(boolean signed, int bits) {
    super(new ArrowType.Int(bits, signed), null);
  }

  public static IntFieldType of(boolean signed, int bits) {
    return new IntFieldType(signed, bits);
  }
}
