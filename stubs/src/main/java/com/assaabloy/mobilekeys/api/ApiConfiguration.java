package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for the key SDK's configuration: the application id and description.
 */
public class ApiConfiguration {

    private final String applicationId;
    private final String applicationDescription;

    private ApiConfiguration(Builder builder) {
        this.applicationId = builder.applicationId;
        this.applicationDescription = builder.applicationDescription;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationDescription() {
        return applicationDescription;
    }

    public static class Builder {
        private String applicationId;
        private String applicationDescription;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApplicationDescription(String applicationDescription) {
            this.applicationDescription = applicationDescription;
            return this;
        }

        public ApiConfiguration build() {
            return new ApiConfiguration(this);
        }
    }
}
