package ElbeDex;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts a value's text form to the Java value of a JDBC type. A TIMESTAMP text with no zone is
 * read in the session's ServerTimeZone, or in the JVM's zone when that is unset or LOCAL.
 */
public class ValueConverter {
  /** yyyy-MM-dd HH:mm:ss[.fraction], then optionally a zone or offset (UTC, +08:00). */
  private static final Pattern TIMESTAMP = Pattern.compile("(\\d+-\\d+-\\d+ \\d+:\\d+:\\d+(?:\\.\\d+)?)\\s*(\\S*)");
  private final String serverTimeZone;

  private ValueConverter(String serverTimeZone) {
    this.serverTimeZone = serverTimeZone;
  }

  public static ValueConverter create(SessionConfig sessionConfig) {
    return new ValueConverter(sessionConfig.getProperty("ServerTimeZone"));
  }

  /** Binary values as hex digits; anything else as its string form. */
  public String toDisplayString(Object value) {
    if (value instanceof byte[]) {
      return HexFormat.of().formatHex((byte[]) value);
    }
    return value == null ? null : value.toString();
  }

  /**
   * The value of the target JDBC type (java.sql.Types) that the text stands for; DECIMAL is set to
   * the scale. A target with no conversion, or text that does not fit it, is an SQLException.
   */
  public Object convert(Object text, int targetJdbcType, int scale) throws SQLException {
    if (text == null) {
      return null;
    }
    String value = text.toString().trim();
    try {
      switch (targetJdbcType) {
        case Types.BIT:
        case Types.BOOLEAN:
          if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
            return Boolean.valueOf(value);
          }
          return new BigDecimal(value).signum() != 0;
        case Types.TINYINT:
          return toInteger(value).byteValueExact();
        case Types.SMALLINT:
          return toInteger(value).shortValueExact();
        case Types.INTEGER:
          return toInteger(value).intValueExact();
        case Types.BIGINT:
          return toInteger(value).longValueExact();
        case Types.REAL:
          return Float.valueOf(value);
        case Types.FLOAT:
        case Types.DOUBLE:
          return Double.valueOf(value);
        case Types.DECIMAL:
          return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP);
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.ARRAY:
          return text.toString();
        case Types.DATE:
          return Date.valueOf(LocalDate.parse(value.split(" ", 2)[0]));
        case Types.TIMESTAMP:
          return toTimestamp(value);
        default:
          throw new SQLException("Cannot convert to JDBC type " + targetJdbcType);
      }
    }
    catch (RuntimeException e) {
      throw new SQLException("Cannot convert '" + value + "' to JDBC type " + targetJdbcType, e);
    }
  }

  /** The whole part of a number. */
  private static BigDecimal toInteger(String value) {
    return new BigDecimal(value).setScale(0, RoundingMode.DOWN);
  }

  private Timestamp toTimestamp(String value) {
    Matcher matcher = TIMESTAMP.matcher(value);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Not a timestamp: " + value);
    }
    Timestamp local = Timestamp.valueOf(matcher.group(1));
    String zone = matcher.group(2).isEmpty() ? this.serverTimeZone : matcher.group(2);
    if (zone == null || zone.isBlank() || zone.equalsIgnoreCase("LOCAL")) {
      return local;
    }
    return Timestamp.from(local.toLocalDateTime().atZone(ZoneId.of(zone)).toInstant());
  }
}
