package com.assaabloy.seos.access.commands;

import com.assaabloy.seos.access.domain.SeosTag;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;

/**
 * Stand-in for the key SDK's GET/PUT DATA object reference (not available): an ISO 7816-4 tag list
 * (5C) or, with a selector, an extended header list (4D).
 */
final class TagDescriptor {
    private static final int TAG_LIST = 0x5C;
    private static final int EXTENDED_HEADER_LIST = 0x4D;

    private final SeosTag seosTag;
    private final byte[] encoded;

    private TagDescriptor(SeosTag seosTag, byte[] encoded) {
        this.seosTag = seosTag;
        this.encoded = encoded;
    }

    static TagDescriptor taglistObject(SeosTag tag) {
        return new TagDescriptor(tag, new FluentOutputStream().writeTlv(TAG_LIST, tag.toBytes()).toByteArray());
    }

    static TagDescriptor extendedHeaderList(SeosTag tag, byte[] selector) {
        byte[] content = new FluentOutputStream().write(tag.toBytes()).write(selector).toByteArray();
        return new TagDescriptor(tag, new FluentOutputStream().writeTlv(EXTENDED_HEADER_LIST, content).toByteArray());
    }

    SeosTag seosTag() {
        return seosTag;
    }

    byte[] encoded() {
        return ArrayUtils.copy(encoded);
    }
}
