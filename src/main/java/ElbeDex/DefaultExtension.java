/*
 * An ASN.1 structure created with the encoded integer 23 and tag 192. getDefaultValue wraps its
 * first element.
 */
package ElbeDex;

class DefaultExtension
extends Asn1Structure {
    public Asn1Value getDefaultValue() {
        return Asn1Value.from(this.getElement(0));
    }

    public DefaultExtension() {
        this.setValue(encodeInteger(23L));
        this.setTag(192);
    }
}
