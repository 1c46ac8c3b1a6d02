/*
 * An ASN.1 sequence-of holding DistributionPoint members. encode writes every member into a
 * separate buffer, wraps it under tagNumber 48 and copies the bytes to out. createItem returns a
 * new DistributionPoint.
 */
package ElbeDex;

class DistributionPointsSequence
extends Asn1SequenceOf {
    public DistributionPointsSequence() {
        this.tagNumber = 48;
    }

    @Override
    public void encode(DerEncoder out) throws Asn1Exception {
        DerEncoder memberBuffer = new DerEncoder();
        for (int i = 0; i < this.items.size(); ++i) {
            // Any other member raises error 222, and nothing is written to out in that case.
            if (!(this.items.get(i) instanceof DistributionPoint)) {
                throw new Asn1Exception(222, "Type validation error in DistributionPoints.");
            }
            this.items.get(i).encode(memberBuffer);
        }
        memberBuffer.wrapWithTag(this.tagNumber);
        out.write(memberBuffer.toByteArray());
    }

    @Override
    protected Asn1Object createItem() {
        return new DistributionPoint();
    }
}
