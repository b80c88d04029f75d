// Stand-in for the mobile ads SDK's request configuration (see README "Stand-ins").
package ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequestConfig {
    private final List<String> testDeviceIds;

    AdRequestConfig(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public List<String> getTestDeviceIds() {
        return testDeviceIds;
    }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        public AdRequestConfig build() {
            return new AdRequestConfig(testDeviceIds);
        }
    }
}
