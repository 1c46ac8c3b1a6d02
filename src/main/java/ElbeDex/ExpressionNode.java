package ElbeDex;

import java.math.BigDecimal;

/**
 * A node of an expression tree, evaluated over one row of cells. This class is also the leaf
 * that reads cell columnIndex of the row; subclasses such as BinaryOperation compute from nodes
 * below them.
 */
class ExpressionNode {
    /**
     * Flag bit 1: the node computes on numbers only, so text operands give "#Error!". Flag bit 2:
     * the cell is kept as text even when it looks numeric.
     */
    protected int flags;
    private final int columnIndex;
    private int precision;

    public ExpressionNode(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    /** The cell as a Double when it is decimal text and flag bit 2 is clear, else the text. */
    protected Object evaluate(String[] row) throws ExpressionException {
        if (this.columnIndex < 0 || this.columnIndex >= row.length) {
            throw new ExpressionException("The row has no column " + this.columnIndex + ".");
        }
        String cell = row[this.columnIndex];
        this.precision = 0;
        if ((this.flags & 2) != 0 || cell == null) {
            return cell;
        }
        try {
            BigDecimal number = new BigDecimal(cell);
            this.precision = Math.max(0, number.scale());
            return number.doubleValue();
        }
        catch (NumberFormatException e) {
            return cell;
        }
    }

    /** The digits after the decimal point of the number last read; 0 after text. */
    public int getPrecision() {
        return this.precision;
    }

    public static boolean isNumeric(Object value) {
        return value instanceof Number;
    }

    public static double toDouble(Object value) {
        return ((Number)value).doubleValue();
    }

    /** Whether the node may compute on text operands: unless flag bit 1 marks it numeric-only. */
    protected boolean allowsStringOperands() {
        return (this.flags & 1) == 0;
    }
}
