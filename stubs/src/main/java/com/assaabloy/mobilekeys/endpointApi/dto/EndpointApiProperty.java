package com.assaabloy.mobilekeys.endpointApi.dto;

/**
 * Stand-in: endpoint request properties; toString is the JSON field name.
 */
public enum EndpointApiProperty {
    ACCESS_TOKEN("accessToken"),
    PUSH_ID("pushId");

    private final String fieldName;

    EndpointApiProperty(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String toString() {
        return fieldName;
    }
}
