package ElbeDex;

import org.apache.arrow.flatbuf.KeyValue;

/** One key-value pair of an Arrow field's custom metadata. */
public class FieldMetadataEntry {
  private final KeyValue entry;

  public FieldMetadataEntry(KeyValue entry) {
    this.entry = entry;
  }

  public String getKey() {
    return this.entry.key();
  }

  public String getValue() {
    return this.entry.value();
  }
}
