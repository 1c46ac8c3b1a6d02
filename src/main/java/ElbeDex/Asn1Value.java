package ElbeDex;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * One decoded DER element: its tag and its content.
 */
class Asn1Value {
    private final int tag;
    private final byte[] value;
    private final int end;

    private Asn1Value(int tag, byte[] value, int end) {
        this.tag = tag;
        this.value = value;
        this.end = end;
    }

    /** Decodes an encoded element. */
    public static Asn1Value from(byte[] element) {
        return read(element, 0);
    }

    /**
     * Decodes the element at offset in data.
     *
     * @throws IllegalArgumentException when the bytes there are not one whole element
     */
    static Asn1Value read(byte[] data, int offset) {
        if (offset + 2 > data.length) {
            throw new IllegalArgumentException("Truncated DER element at offset " + offset + ".");
        }
        int tag = data[offset] & 0xFF;
        int length = data[offset + 1] & 0xFF;
        int start = offset + 2;
        if (length >= 128) {
            int count = length & 0x7F;
            if (count == 0 || count > 3 || start + count > data.length) {
                throw new IllegalArgumentException("Unsupported DER length at offset " + offset + ".");
            }
            length = 0;
            for (int i = 0; i < count; ++i) {
                length = (length << 8) | (data[start++] & 0xFF);
            }
        }
        if (start + length > data.length) {
            throw new IllegalArgumentException("Truncated DER element at offset " + offset + ".");
        }
        return new Asn1Value(tag, Arrays.copyOfRange(data, start, start + length), start + length);
    }

    public int getTag() {
        return this.tag;
    }

    public byte[] getValue() {
        return this.value;
    }

    /** The offset just past this element in the bytes it was read from. */
    int getEnd() {
        return this.end;
    }

    /** The value of an INTEGER. */
    public long getLong() {
        if (this.tag != 2) {
            throw new IllegalStateException("Tag " + this.tag + " is not an INTEGER.");
        }
        return new BigInteger(this.value).longValueExact();
    }
}
