package ElbeDex;

import org.apache.arrow.flatbuf.Field;
import org.apache.arrow.flatbuf.KeyValue;

/** An Arrow flatbuffer Field: its name and its custom metadata. */
public class ArrowField {
  private final Field field;

  public ArrowField(Field field) {
    this.field = field;
  }

  public String getName() {
    return this.field.name();
  }

  public int getMetadataCount() {
    return this.field.customMetadataLength();
  }

  /** The j-th metadata entry, or null when there is none. */
  public FieldMetadataEntry getMetadata(int j) {
    KeyValue entry = this.field.customMetadata(j);
    return entry == null ? null : new FieldMetadataEntry(entry);
  }
}
