package ElbeDex;

/**
 * A failure to encode or decode DER, with a numeric error code.
 */
class Asn1Exception
extends Exception {
    /** The code of bytes that do not hold what the decoder expects. */
    static final int MALFORMED = 221;

    private final int code;

    public Asn1Exception(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
