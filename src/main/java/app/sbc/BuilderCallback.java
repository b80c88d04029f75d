/*
 * Hook that SbcBuilder.build calls once per config, before sub-builders run.
 */
package app.sbc;

import java.util.Map;

public interface BuilderCallback {
    void apply(SbcBuilder sbcBuilder, Map<String, SbcConfig> subResultCollector, SbcConfig subConfig, boolean fullSquad);
}
