// Stand-in for Firebase's FirebaseOptions (not served by the registries): the settings an app is started
// with, made by its Builder. The first-commit imports of cloud.CloudOptions and bb.n_2 are this class.
package com.google.firebase;

public final class FirebaseOptions {
    private final String projectId;
    private final String applicationId;
    private final String apiKey;
    private final String storageBucket;

    private FirebaseOptions(Builder b) {
        projectId = b.projectId;
        applicationId = b.applicationId;
        apiKey = b.apiKey;
        storageBucket = b.storageBucket;
    }

    public static final class Builder {
        private String projectId;
        private String applicationId;
        private String apiKey;
        private String storageBucket;

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setStorageBucket(String storageBucket) {
            this.storageBucket = storageBucket;
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
