package ElbeDex;

import java.util.List;

/** A column that may hold sub-columns, such as the elements of an array. */
public interface ColumnDescriptor {
  /** The sub-columns, or null when there are none. */
  List getSubColumns();
}
