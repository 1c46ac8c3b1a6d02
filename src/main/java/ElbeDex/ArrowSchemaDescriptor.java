package ElbeDex;

import java.util.ArrayList;
import java.util.List;
import org.apache.arrow.vector.types.pojo.Field;
import org.apache.arrow.vector.types.pojo.Schema;

/** The Arrow schema of a result: one field per column name and type. */
public class ArrowSchemaDescriptor {
  private final Schema schema;

  public ArrowSchemaDescriptor(String[] names, ArrowFieldType[] types) {
    List<Field> fields = new ArrayList<>();
    for (int i = 0; i < names.length; ++i) {
      fields.add(types[i].toField(names[i]));
    }
    this.schema = new Schema(fields);
  }

  public Schema getSchema() {
    return this.schema;
  }
}
