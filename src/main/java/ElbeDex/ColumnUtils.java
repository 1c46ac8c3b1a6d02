package ElbeDex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

/** Sub-column lists of columns, and the metadata they carry. */
public class ColumnUtils {
  private ColumnUtils() {
  }

  /** A column's sub-columns; an empty list when it has none. */
  public static List getSubColumns(ColumnDescriptor column) {
    List subColumns = column.getSubColumns();
    return subColumns == null ? new ArrayList<>() : subColumns;
  }

  /** A new list of the same sub-columns that carries the metadata (for example displayDataType). */
  public static List withMetadata(List subColumns, Hashtable metadata) {
    return new SubColumnList(subColumns == null ? new ArrayList<>() : subColumns, metadata);
  }

  /** A list of sub-columns with the metadata of the column that holds them. */
  public static class SubColumnList extends ArrayList<Object> {
    private final Hashtable<Object, Object> metadata;

    SubColumnList(Collection<?> subColumns, Hashtable<?, ?> metadata) {
      super(subColumns);
      this.metadata = new Hashtable<>(metadata);
    }

    public Hashtable<Object, Object> getMetadata() {
      return this.metadata;
    }
  }
}
