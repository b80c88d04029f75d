// Stand-in for the mobile ads SDK's request configuration (see README "Stand-ins").
package ads;

import java.util.List;

public class AdRequestConfig {

    public static class Builder {
        /**
         * The ids are ignored here, unlike in the SDK.
         */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
