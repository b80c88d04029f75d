package app.activity;

/**
 * App settings. Only the game servers' root URLs are here so far (the rest belongs to the settings
 * work): they point at this machine, where the stand-in game server (stubs/gameserver) listens.
 */
public final class AppConfig {

    public static String apiRootUrl = "http://127.0.0.1:8787/_ah/api/";

    public static String drareNoRootUrl = "http://127.0.0.1:8787/_ah/api/";

    private AppConfig() {
    }
}
