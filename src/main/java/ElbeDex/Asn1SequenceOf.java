package ElbeDex;

import java.util.ArrayList;
import java.util.List;

/**
 * A SEQUENCE OF: its items inside one tagNumber element. Subclasses encode the items and make
 * the empty item that each member decodes into.
 */
abstract class Asn1SequenceOf
extends Asn1Object {
    protected int tagNumber;
    protected List<Asn1Object> items = new ArrayList<>();

    /** Replaces the items with those decoded from the element at offset. */
    @Override
    public int decode(byte[] data, int offset) throws Asn1Exception {
        Asn1Value element = expect(data, offset, this.tagNumber);
        byte[] content = element.getValue();
        this.items.clear();
        int position = 0;
        while (position < content.length) {
            Asn1Object item = this.createItem();
            position = item.decode(content, position);
            this.items.add(item);
        }
        return element.getEnd();
    }

    protected abstract Asn1Object createItem();
}
