package ElbeDex;

import org.apache.arrow.flatbuf.Field;
import org.apache.arrow.flatbuf.Schema;

/** The fields of an Arrow flatbuffer Schema. */
public class ArrowSchemaMessage {
  private final Schema schema;

  public ArrowSchemaMessage(Schema schema) {
    this.schema = schema;
  }

  public int getFieldCount() {
    return this.schema.fieldsLength();
  }

  /** The i-th field, or null when the schema has none there. */
  public ArrowField getField(int i) {
    Field field = this.schema.fields(i);
    return field == null ? null : new ArrowField(field);
  }
}
