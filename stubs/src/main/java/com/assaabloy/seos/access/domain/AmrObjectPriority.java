package com.assaabloy.seos.access.domain;

/**
 * Stand-in for the key SDK's write-order priority of objects (not available): OIDs first.
 */
public enum AmrObjectPriority {
    OID_PRIORITY,
    RESERVED_TAGS_PRIORITY
}
