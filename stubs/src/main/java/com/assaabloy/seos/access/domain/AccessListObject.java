package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's access list (not available): the GET and PUT permission lists.
 */
public final class AccessListObject extends SeosObjectBase {
    public enum AccessType {
        GET(0xDF36), PUT(0xDF37);

        private final SeosTag seosTag;

        AccessType(int tag) {
            this.seosTag = new SeosTag(tag);
        }

        public SeosTag seosTag() {
            return seosTag;
        }
    }

    public AccessListObject(AccessType type, byte[] data) {
        super(type.seosTag(), data);
    }
}
