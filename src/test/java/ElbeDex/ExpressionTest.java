/*
 * Evaluates single BinaryOperation nodes over two fixed rows of text cells and checks each
 * operator code's result for each row, including the "#Error!" value given instead of an
 * exception. It also checks TextDecodeFunction's byte-to-text conversion and its argument checks.
 * Rows are String[], so leaves read cells by column index and numeric codes must parse the text.
 */
package ElbeDex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import org.junit.jupiter.api.Test;

class ExpressionTest {
    /** Columns: 0, 1 numbers; 2, 3 text; 4 a LIKE text and 5 its pattern; 6, 7 boolean-ish text; 8 not a regex. */
    private static final String[][] ROWS = {
        {"7", "2", "ab", "b", "1.50", "1._0", "true", "x", "("},
        {"-9", "2", "cd", "^c", "2.50", "_.5", "FALSE", "", "a["},
    };

    /** One operation node over the leaves of two columns, evaluated on every row in turn. */
    private static Object[] run(int operator, int left, int right) throws ExpressionException {
        BinaryOperation node = new BinaryOperation(operator, new ExpressionNode(left), new ExpressionNode(right), 0);
        Object[] results = new Object[ROWS.length];
        for (int i = 0; i < ROWS.length; ++i) {
            results[i] = node.evaluate(ROWS[i]);
        }
        return results;
    }

    @Test
    void binaryOperationsOverRows() throws Exception {
        // Results put the right leaf's column first: row one gives 7 and 2, row two gives -9 and
        // 2, so code 42 yields 5.0 and -11.0 as doubles.
        assertArrayEquals(new Object[] {5.0, -11.0}, run(42, 1, 0));
        assertArrayEquals(new Object[] {9.0, -7.0}, run(41, 1, 0));
        assertArrayEquals(new Object[] {14.0, -18.0}, run(31, 1, 0));
        assertArrayEquals(new Object[] {3.5, -4.5}, run(32, 1, 0));
        // Code 34 gives ints, and -9 with 2 gives -4 rather than -5, so the result is cut toward
        // zero.
        assertArrayEquals(new Object[] {3, -4}, run(34, 1, 0));
        assertArrayEquals(new Object[] {49.0, 81.0}, run(21, 1, 0));
        assertArrayEquals(new Object[] {1.0, -1.0}, run(33, 1, 0));
        assertArrayEquals(new Object[] {2, 2}, run(71, 1, 0));
        assertArrayEquals(new Object[] {5, -11}, run(81, 1, 0));
        assertArrayEquals(new Object[] {7, -9}, run(91, 1, 0));
        assertArrayEquals(new Object[] {0, 1}, run(51, 1, 0));
        assertArrayEquals(new Object[] {1, 0}, run(53, 1, 0));
        assertArrayEquals(new Object[] {1, 0}, run(51, 3, 2));
        assertArrayEquals(new Object[] {0, 0}, run(61, 3, 2));
        // On text, code 41 joins the cells with the right column first: "ab" then "b" gives "abb".
        assertArrayEquals(new Object[] {"abb", "cd^c"}, run(41, 3, 2));
        // The whole text must match the pattern: "1.50" fits "1._0", but "2.50" does not fit
        // "_.5".
        assertArrayEquals(new Object[] {1, 0}, run(63, 5, 4));
        // The pattern may match inside the text: "b" is found in "ab", and "^c" is found at the
        // start of "cd".
        assertArrayEquals(new Object[] {1, 1}, run(64, 3, 2));
        assertArrayEquals(new Object[] {1, 0}, run(101, 1, 0));
        assertArrayEquals(new Object[] {1, 1}, run(111, 1, 0));
        // On the boolean-ish text, row one's "x" and "true" give 1, and row two's "" and "FALSE"
        // give 0 under both codes.
        assertArrayEquals(new Object[] {1, 0}, run(101, 7, 6));
        assertArrayEquals(new Object[] {1, 0}, run(111, 7, 6));
    }

    @Test
    void numericOnlyOperatorUnknownOperatorOrBadRegexGivesError() throws Exception {
        // A numeric-only code on text, an unknown code and a pattern that does not compile each
        // give the "#Error!" value for every row rather than throwing.
        assertArrayEquals(new Object[] {"#Error!", "#Error!"}, run(42, 3, 2));
        assertArrayEquals(new Object[] {"#Error!", "#Error!"}, run(99, 1, 0));
        assertArrayEquals(new Object[] {"#Error!", "#Error!"}, run(64, 8, 2));
    }

    @Test
    void textDecode() throws Exception {
        TextDecodeFunction decode = new TextDecodeFunction();
        assertEquals("é", decode.evaluate(null, new Object[] {"é".getBytes(StandardCharsets.UTF_8), "UTF-8"}));
        // The second argument names the charset: the single byte 0xE9 reads as é in ISO-8859-1.
        assertEquals("é", decode.evaluate(null, new Object[] {new byte[] {(byte)0xE9}, "ISO-8859-1"}));
        // A null byte argument gives null, not an error.
        assertNull(decode.evaluate(null, new Object[] {null, "UTF-8"}));
    }

    @Test
    void textDecodeRejectsBadArguments() {
        TextDecodeFunction decode = new TextDecodeFunction();
        assertEquals(327684, assertThrows(SQLException.class, () -> decode.evaluate(null, new Object[] {"ab", "UTF-8"})).getErrorCode());
        // The first argument must be a byte array and the second a String; otherwise the error
        // code is 327684.
        assertEquals(327684, assertThrows(SQLException.class, () -> decode.evaluate(null, new Object[] {new byte[0], 8})).getErrorCode());
        // Only two arguments are accepted: one or three throw.
        assertThrows(SQLException.class, () -> decode.evaluate(null, new Object[] {new byte[0]}));
        assertThrows(SQLException.class, () -> decode.evaluate(null, new Object[] {new byte[0], "UTF-8", "x"}));
    }
}
