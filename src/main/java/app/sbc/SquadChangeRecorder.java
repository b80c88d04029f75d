package app.sbc;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link BuilderCallback} implementation that passes each change to the store
 * and, when recording is enabled, remembers the team state per config key.
 */
public class SquadChangeRecorder implements BuilderCallback {

    private Map<String, SbcBuilder> recordsByKey = new HashMap<>();
    private Map<String, SbcConfig> defaultMap;
    private SbcDataStore store;
    private boolean recording;

    public SquadChangeRecorder(SbcDataStore store, boolean recording) {
        this.store = store;
        defaultMap = store.getConfigMap();
        this.recording = recording;
    }

    @Override
    public void apply(SbcBuilder teamState, Map<String, SbcConfig> configMap, SbcConfig config, boolean success) {
        if (configMap == null) {
            configMap = defaultMap;
        }
        store.update(configMap, config, success);
        if (recording) {
            recordsByKey.put(config.key, teamState);
        }
    }
}
