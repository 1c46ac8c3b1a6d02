package ElbeDex;

import java.io.ByteArrayOutputStream;

/**
 * Collects DER bytes. Single-byte tags; lengths in DER's short or long form.
 */
class DerEncoder {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public void write(byte[] bytes) {
        this.buffer.writeBytes(bytes);
    }

    /** Makes everything written so far the content of one element with the given tag. */
    public void wrapWithTag(int tag) {
        byte[] content = this.buffer.toByteArray();
        this.buffer.reset();
        this.buffer.write(tag);
        int length = content.length;
        if (length < 128) {
            this.buffer.write(length);
        }
        else {
            int count = (32 - Integer.numberOfLeadingZeros(length) + 7) / 8;
            this.buffer.write(0x80 | count);
            for (int shift = (count - 1) * 8; shift >= 0; shift -= 8) {
                this.buffer.write(length >>> shift);
            }
        }
        this.buffer.writeBytes(content);
    }

    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }
}
