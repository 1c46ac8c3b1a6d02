/*
 * Checks the ASN.1 DER types against exact hex: a sequence of distribution points is encoded,
 * compared byte for byte and decoded back. A sequence holding an item that is not a point must
 * fail with nothing written, and the default extension's integer and its encoding are fixed.
 */
package ElbeDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class Asn1Test {
    private static final HexFormat HEX = HexFormat.of();

    /** SEQUENCE { [0] { [0] { [6] uri } } } for a 10-character uri. */
    private static String point(String uri) {
        // Each length byte counts what follows it, so each header adds two: 0x0a is the 10 uri
        // bytes, 0x0c is 12, 0x0e is 14 and 0x10 is 16, making one point 18 bytes.
        return "3010a00ea00c860a" + HEX.formatHex(uri.getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    void distributionPointsEncodeAndDecode() throws Exception {
        DistributionPointsSequence points = new DistributionPointsSequence();
        points.items.add(new DistributionPoint("http://a/x"));
        points.items.add(new DistributionPoint("http://b/y"));
        DerEncoder out = new DerEncoder();
        points.encode(out);
        byte[] der = out.toByteArray();
        // Two 18-byte points give the outer length 0x24, which is 36.
        assertEquals("3024" + point("http://a/x") + point("http://b/y"), HEX.formatHex(der));

        DistributionPointsSequence decoded = new DistributionPointsSequence();
        // decode must report all der.length bytes used when starting from offset 0.
        assertEquals(der.length, decoded.decode(der, 0));
        assertEquals(2, decoded.items.size());
        assertEquals("http://a/x", ((DistributionPoint)decoded.items.get(0)).getUri());
        assertEquals("http://b/y", ((DistributionPoint)decoded.items.get(1)).getUri());
    }

    @Test
    void otherItemFailsWithNothingWritten() {
        DistributionPointsSequence points = new DistributionPointsSequence();
        points.items.add(new DistributionPoint("http://a/x"));
        points.items.add(new DefaultExtension());
        DerEncoder out = new DerEncoder();
        assertEquals(222, assertThrows(Asn1Exception.class, () -> points.encode(out)).getCode());
        // The first point must not reach the encoder before the second item fails.
        assertEquals(0, out.toByteArray().length);
    }

    @Test
    void defaultExtensionHoldsInteger23() {
        DefaultExtension extension = new DefaultExtension();
        assertEquals(2, extension.getDefaultValue().getTag());
        assertEquals(23L, extension.getDefaultValue().getLong());
        DerEncoder out = new DerEncoder();
        extension.encode(out);
        // The inner 020117 is an INTEGER, tag 2, one byte long and holding 0x17, which is 23; it
        // sits inside a three-byte outer element.
        assertEquals("c003020117", HEX.formatHex(out.toByteArray()));
    }
}
