package ElbeDex;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * One element with a tag of its own over content that holds encoded elements.
 */
class Asn1Structure
extends Asn1Object {
    private int tag;
    private byte[] value = new byte[0];

    public void setValue(byte[] content) {
        this.value = content;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /** The i-th encoded element inside the content, tag and length included. */
    public byte[] getElement(int i) {
        int start = 0;
        for (int k = 0; k < i; ++k) {
            start = Asn1Value.read(this.value, start).getEnd();
        }
        return Arrays.copyOfRange(this.value, start, Asn1Value.read(this.value, start).getEnd());
    }

    /** The DER encoding of an INTEGER. */
    protected static byte[] encodeInteger(long number) {
        DerEncoder buffer = new DerEncoder();
        buffer.write(BigInteger.valueOf(number).toByteArray());
        buffer.wrapWithTag(2);
        return buffer.toByteArray();
    }

    @Override
    public void encode(DerEncoder out) {
        DerEncoder buffer = new DerEncoder();
        buffer.write(this.value);
        buffer.wrapWithTag(this.tag);
        out.write(buffer.toByteArray());
    }

    /** Reads an element with this structure's tag and keeps its content. */
    @Override
    public int decode(byte[] data, int offset) throws Asn1Exception {
        Asn1Value element = expect(data, offset, this.tag);
        this.value = element.getValue();
        return element.getEnd();
    }
}
