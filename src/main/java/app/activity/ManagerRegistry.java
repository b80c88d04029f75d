/*
 * Builds the app's preference-backed stores from one Context and registers each with the
 * PrefsRegistry base under a key. The constructor creates nine stores in a fixed sequence and
 * keeps a typed field for each alongside its registration. The getters hand back those same
 * instances, so callers share one store per type for the registry's lifetime.
 */
package app.activity;

import android.content.Context;

import app.nav.DeviceIdStore;
import app.nav.PrefsRegistry;
import com.solvenix.dogefut23.match.MatchSettings;
import text2.StringDecoder;

public class ManagerRegistry extends PrefsRegistry {
    /**
     * Each field holds the same instance that is handed to register, so a getter returns the
     * registered store rather than a new copy.
     */
    private PlayTimeStore draftManager;
    private LimitStore packManager;
    private SettingsStore cardManager;
    private ProgressStore tradeManager;
    private CoinsPreferences seasonManager;
    private CounterPrefs rewardManager;
    private DeviceIdStore navigationManager;
    private UsageStore statsManager;
    private MatchSettings matchManager;

    public ManagerRegistry(Context context) {
        // register is inherited, so the base must exist before any store is registered.
        super(context);

        draftManager = new PlayTimeStore(context);
        // Each store is created with the constructor's context just before it is registered, and
        // each key comes from a decoded string.
        register(StringDecoder.decode(new byte[]{}), draftManager);


        packManager = new LimitStore(context);
        register(StringDecoder.decode(new byte[]{}), packManager);


        cardManager = new SettingsStore(context);
        register(StringDecoder.decode(new byte[]{}), cardManager);

        tradeManager = new ProgressStore(context);
        register(StringDecoder.decode(new byte[]{}), tradeManager);

        seasonManager = new CoinsPreferences(context);
        register(StringDecoder.decode(new byte[]{}), seasonManager);

        rewardManager = new CounterPrefs(context);
        register(StringDecoder.decode(new byte[]{}), rewardManager);

        navigationManager = new DeviceIdStore(context);
        register(StringDecoder.decode(new byte[]{}), navigationManager);

        statsManager = new UsageStore(context);
        register(StringDecoder.decode(new byte[]{}), statsManager);

        matchManager = new MatchSettings(context);
        register(StringDecoder.decode(new byte[]{}), matchManager);
    }

    public DeviceIdStore getNavigationManager() {
        return navigationManager;
    }

    public UsageStore getStatsManager() {
        return statsManager;
    }

    public ProgressStore getTradeManager() {
        return tradeManager;
    }

    public LimitStore getPackManager() {
        return packManager;
    }

    public SettingsStore getCardManager() {
        return cardManager;
    }

    public MatchSettings getMatchManager() {
        return matchManager;
    }

    public CoinsPreferences getSeasonManager() {
        return seasonManager;
    }

    public PlayTimeStore getDraftManager() {
        return draftManager;
    }
}
