package ElbeDex;

/**
 * A failure to evaluate an expression node over a row.
 */
class ExpressionException
extends Exception {
    public ExpressionException(String message) {
        super(message);
    }
}
