package ElbeDex;

import java.nio.charset.StandardCharsets;

/**
 * A CRL distribution point whose full name is one URI. RFC 5280 gives its DER as
 * SEQUENCE { [0] distributionPoint { [0] fullName { [6] uniformResourceIdentifier } } }.
 */
class DistributionPoint
extends Asn1Object {
    /** The tags from the outside in: SEQUENCE, [0] constructed twice, [6] implicit IA5String. */
    private static final int[] TAGS = {0x30, 0xA0, 0xA0, 0x86};

    private String uri;

    public DistributionPoint() {
    }

    public DistributionPoint(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return this.uri;
    }

    @Override
    public void encode(DerEncoder out) throws Asn1Exception {
        DerEncoder buffer = new DerEncoder();
        buffer.write(this.uri.getBytes(StandardCharsets.US_ASCII));
        for (int i = TAGS.length - 1; i >= 0; --i) {
            buffer.wrapWithTag(TAGS[i]);
        }
        out.write(buffer.toByteArray());
    }

    @Override
    public int decode(byte[] data, int offset) throws Asn1Exception {
        Asn1Value element = expect(data, offset, TAGS[0]);
        byte[] content = element.getValue();
        for (int i = 1; i < TAGS.length; ++i) {
            content = expect(content, 0, TAGS[i]).getValue();
        }
        this.uri = new String(content, StandardCharsets.US_ASCII);
        return element.getEnd();
    }
}
