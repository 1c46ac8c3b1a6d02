/*
 * Checks three small types. ConfigHolder picks its global or session scope from a scope name,
 * BinaryValue keeps its bytes or its source text, and RegexMatchCursor steps through a matcher's
 * finds and restarts on reset.
 */
package ElbeDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class SmallTypesTest {
    @Test
    void configHolderPicksScope() {
        ConfigHolder holder = new ConfigHolder();
        holder.globalConfig = new ConfigScope();
        holder.sessionConfig = new ConfigScope();
        assertSame(holder.globalConfig, holder.getConfig("GLOBAL"));
        // The scope name is matched ignoring case.
        assertSame(holder.globalConfig, holder.getConfig("gLoBaL"));
        assertSame(holder.sessionConfig, holder.getConfig("SESSION"));
        // null also selects the session scope.
        assertSame(holder.sessionConfig, holder.getConfig(null));
    }

    @Test
    void binaryValue() throws Exception {
        byte[] bytes = {1, 2};
        BinaryValue value = new BinaryValue(bytes, "user", "client");
        // The bytes come back as the same array, not a copy.
        assertSame(bytes, value.getBytes());
        // Built from bytes, the value text is empty; built from a string, it is that string.
        assertEquals("", value.getValue());
        assertEquals("source", new BinaryValue("source", "user", "client").getValue());
        assertInstanceOf(BinaryValue.class, value.clone());
    }

    @Test
    void regexMatchCursorWalksMatches() {
        Pattern digits = Pattern.compile("\\d+");
        RegexMatchCursor cursor = new RegexMatchCursor("a1b22", digits.matcher("a1b22"));
        // The constructor already runs the first find, so a match is available before any
        // findNext.
        assertTrue(cursor.isFound());
        assertEquals("1", cursor.group(0));
        assertTrue(cursor.findNext());
        assertEquals("22", cursor.group(0));
        assertFalse(cursor.findNext());
        // reset returns to the first match, which is found again without a findNext call.
        cursor.reset();
        assertTrue(cursor.isFound());
        assertEquals("1", cursor.group(0));
        assertFalse(new RegexMatchCursor("ab", digits.matcher("ab")).isFound());
    }
}
