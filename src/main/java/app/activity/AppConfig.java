/*
 * Static settings that the network code reads. Each server field is read from a system property
 * once, when the class loads, and falls back to its default; the two final constants never change.
 */
package app.activity;

/**
 * Where the app finds its servers, and its fixed names. The server addresses are settings: each
 * one is read from a system property of the same name and points at this machine by default.
 */
public class AppConfig {
    /** Root URL of the champions Cloud Endpoints API. */
    public static String apiRootUrl = System.getProperty("apiRootUrl", "http://localhost:8787/_ah/api/");
    /** Root URL of the draft (DrareNo) Cloud Endpoints API. */
    public static String drareNoRootUrl = System.getProperty("drareNoRootUrl", "http://localhost:8787/_ah/api/");
    /** URL of the realtime database that holds the tournaments. */
    public static String databaseUrl = System.getProperty("databaseUrl", "http://localhost:9000");
    /** Names of the callable functions that answer the upgrade request. */
    public static String defaultEndpoint = System.getProperty("defaultEndpoint", "requestUpgrade");
    /**
     * These fields are public and not final, so code can reassign them at runtime, and any read
     * after that sees the new value.
     */
    public static String alternateEndpoint = System.getProperty("alternateEndpoint", "requestUpgradeAlternate");

    /** Shown after coin amounts. */
    public static final String currencySymbol = "\u00a2";
    /** Authority of the FileProvider that shares the screenshots. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.smoqgames.belvelin23.fileprovider";
}
