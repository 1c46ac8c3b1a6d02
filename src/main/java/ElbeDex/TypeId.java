package ElbeDex;

import java.sql.Types;

/**
 * The server's column types, each with its java.sql.Types number and the precision and scale a
 * column of it reports. DECIMAL takes Spark's default of (38, 18); MAP, STRUCT, UNION and
 * USER_DEFINED values arrive as text and read as VARCHAR.
 */
public enum TypeId {
  NULL(Types.NULL, 0, 0),
  BOOLEAN(Types.BOOLEAN, 1, 0),
  TINYINT(Types.TINYINT, 3, 0),
  SMALLINT(Types.SMALLINT, 5, 0),
  INT(Types.INTEGER, 10, 0),
  BIGINT(Types.BIGINT, 19, 0),
  FLOAT(Types.FLOAT, 7, 7),
  DOUBLE(Types.DOUBLE, 15, 15),
  DATE(Types.DATE, 10, 0),
  TIMESTAMP(Types.TIMESTAMP, 29, 9),
  DECIMAL(Types.DECIMAL, 38, 18),
  BINARY(Types.BINARY, Integer.MAX_VALUE, 0),
  CHAR(Types.CHAR, Integer.MAX_VALUE, 0),
  VARCHAR(Types.VARCHAR, Integer.MAX_VALUE, 0),
  STRING(Types.VARCHAR, Integer.MAX_VALUE, 0),
  ARRAY(Types.ARRAY, Integer.MAX_VALUE, 0),
  MAP(Types.VARCHAR, Integer.MAX_VALUE, 0),
  STRUCT(Types.VARCHAR, Integer.MAX_VALUE, 0),
  UNION(Types.VARCHAR, Integer.MAX_VALUE, 0),
  USER_DEFINED(Types.VARCHAR, Integer.MAX_VALUE, 0);

  private final int jdbcType;
  private final int precision;
  private final int scale;

  TypeId(int jdbcType, int precision, int scale) {
    this.jdbcType = jdbcType;
    this.precision = precision;
    this.scale = scale;
  }

  public int getJdbcType() {
    return this.jdbcType;
  }

  public int getPrecision() {
    return this.precision;
  }

  public int getScale() {
    return this.scale;
  }
}
