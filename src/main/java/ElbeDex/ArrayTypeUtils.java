package ElbeDex;

import java.sql.SQLException;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads SQL array type names such as ARRAY&lt;DECIMAL(10,2)&gt;. */
public class ArrayTypeUtils {
  /** Primitive SQL type names an array may hold, without their parameters. */
  private static final Set<String> PRIMITIVE_TYPES =
      Set.of(
          "BOOLEAN", "TINYINT", "SMALLINT", "INT", "INTEGER", "BIGINT", "FLOAT", "REAL", "DOUBLE",
          "DECIMAL", "NUMERIC", "STRING", "CHAR", "VARCHAR", "BINARY", "DATE", "TIMESTAMP",
          "TIMESTAMP_NTZ", "TIMESTAMP_LTZ");
  private static final Pattern ARRAY_TYPE = Pattern.compile("(?i)\\s*ARRAY\\s*<(.*)>\\s*");
  private static final Pattern PRIMITIVE_TYPE = Pattern.compile("\\s*(\\w+)\\s*(\\(\\s*\\d+\\s*(,\\s*\\d+\\s*)?\\))?\\s*");
  private static final Pattern DECIMAL_TYPE =
      Pattern.compile("(?i)\\s*(?:DECIMAL|NUMERIC)\\s*(?:\\(\\s*(\\d+)\\s*(?:,\\s*(\\d+)\\s*)?\\))?\\s*");
  /** Precision and scale of DECIMAL with no parameters. */
  private static final int DEFAULT_PRECISION = 10;

  private ArrayTypeUtils() {
  }

  /** True for an array of one primitive type, such as ARRAY&lt;INT&gt; or ARRAY&lt;VARCHAR(10)&gt;. */
  public static boolean isSupportedArrayType(String typeName) {
    String elementType = getElementType(typeName);
    if (elementType == null) {
      return false;
    }
    Matcher matcher = PRIMITIVE_TYPE.matcher(elementType);
    return matcher.matches() && PRIMITIVE_TYPES.contains(matcher.group(1).toUpperCase(Locale.ROOT));
  }

  /** The element type of an array type name, trimmed ("INT" for ARRAY&lt;INT&gt;); null for another type. */
  public static String getElementType(String typeName) {
    if (typeName == null) {
      return null;
    }
    Matcher matcher = ARRAY_TYPE.matcher(typeName);
    return matcher.matches() ? matcher.group(1).trim() : null;
  }

  /** {precision, scale} of DECIMAL(p,s) or NUMERIC(p,s); a missing scale is 0, missing both 10 and 0. */
  public static int[] parseDecimalPrecisionScale(String typeName) throws SQLException {
    Matcher matcher = typeName == null ? null : DECIMAL_TYPE.matcher(typeName);
    if (matcher == null || !matcher.matches()) {
      throw new SQLException("Not a decimal type: " + typeName);
    }
    int precision = matcher.group(1) == null ? DEFAULT_PRECISION : Integer.parseInt(matcher.group(1));
    int scale = matcher.group(2) == null ? 0 : Integer.parseInt(matcher.group(2));
    return new int[] {precision, scale};
  }
}
