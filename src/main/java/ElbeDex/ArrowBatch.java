package ElbeDex;

import java.util.List;
import org.apache.arrow.vector.FieldVector;
import org.apache.arrow.vector.VectorSchemaRoot;
import org.apache.arrow.vector.util.Text;

/**
 * One decoded batch of rows with a row cursor, before the first row at the start. The values are
 * copied out of the vectors at once, so the root may be closed after.
 */
public class ArrowBatch {
  private final Object[][] rows;
  private int row = -1;

  public ArrowBatch(VectorSchemaRoot root) {
    List<FieldVector> vectors = root.getFieldVectors();
    this.rows = new Object[root.getRowCount()][vectors.size()];
    for (int column = 0; column < vectors.size(); ++column) {
      FieldVector vector = vectors.get(column);
      for (int i = 0; i < this.rows.length; ++i) {
        Object value = vector.getObject(i);
        this.rows[i][column] = value instanceof Text ? value.toString() : value;
      }
    }
  }

  public void nextRow() {
    ++this.row;
  }

  /** True when no row is left to move to. */
  public boolean isExhausted() {
    return this.row + 1 >= this.rows.length;
  }

  /**
   * The current row's value in the 0-based column: Byte, Short, Integer, Long, Float, Double,
   * Boolean, Integer days for DATE, byte[] for BINARY, String for text, or null.
   */
  public Object getValue(int column) {
    return this.rows[this.row][column];
  }
}
