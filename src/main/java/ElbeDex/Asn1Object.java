package ElbeDex;

/**
 * A value that encodes itself as DER and decodes what it encoded.
 */
abstract class Asn1Object {
    public abstract void encode(DerEncoder out) throws Asn1Exception;

    /**
     * Reads the element at offset in data into this object.
     *
     * @return the offset just past the element
     */
    public abstract int decode(byte[] data, int offset) throws Asn1Exception;

    /** Reads the element at offset, which must carry the given tag. */
    protected static Asn1Value expect(byte[] data, int offset, int tag) throws Asn1Exception {
        Asn1Value element;
        try {
            element = Asn1Value.read(data, offset);
        }
        catch (IllegalArgumentException e) {
            throw new Asn1Exception(Asn1Exception.MALFORMED, e.getMessage());
        }
        if (element.getTag() != tag) {
            throw new Asn1Exception(Asn1Exception.MALFORMED, "Expected tag " + tag + " but found " + element.getTag() + ".");
        }
        return element;
    }
}
