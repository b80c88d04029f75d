/*
 * Tracks a coin balance and running totals per coin source in preferences, plus an install id
 * created once. load reads the balance, which defaults to 50000, and generates and saves a random
 * id if none is stored. addUsage serializes updates on this instance, rereads the stored balance,
 * adds the amount, and commits the new balance with the source's total. getUsageTotals returns a
 * total for every CoinSource value, with 0 where none is stored.
 */
package app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import app.nav.SharedPrefsStore;
import text2.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UsageStore extends SharedPrefsStore {

    private long balance;
    private String installId;
    private static final String balanceKey = StringDecoder.decode(new byte[]{});
    private static final String installIdKey = StringDecoder.decode(new byte[]{});

    public UsageStore(Context context) {
        super(context);
    }

    @Override
    public void load() {
        SharedPreferences prefs = getPreferences();
        this.balance = prefs.getLong(balanceKey, 50000L);
        this.installId = prefs.getString(installIdKey, null);

        if (this.installId == null) {
            this.installId = UUID.randomUUID().toString();
            saveString(installIdKey, installId);
        }
    }

    public void addUsage(long assetCost, CoinSource coinSource) {
        // The lock is this object, so only calls through the same UsageStore instance are
        // serialized.
        synchronized(this){
            recordUsage(assetCost, coinSource);
        }
    }

    private void recordUsage(long assetCost, CoinSource coinSource) {

        // non-income sources only record negative amounts
        if (!coinSource.isIncome() && assetCost >= 0){
            return;
        }
        // Income is capped at the source's amount: a cost of 800 against an amount of 500 records
        // 500. Values below the cap, including negative ones, pass through unchanged.
        if (coinSource.isIncome() && assetCost > coinSource.getAmount()){
            assetCost = coinSource.getAmount();
        }
        SharedPreferences prefs = getPreferences();
        long currentUsage = prefs.getLong(coinSource.getLabel(), 0);
        // Starts from the stored balance rather than the field, so the sum builds on the last
        // committed value.
        this.balance = prefs.getLong(balanceKey, 50000L);

        this.balance = this.balance + assetCost;
        SharedPreferences.Editor editor = prefs.edit();

        // The balance and the source total go into one editor and are committed together.
        editor.putLong(balanceKey, this.balance);
        // increment usage by source
        editor.putLong(coinSource.getLabel(), currentUsage + assetCost);
        editor.commit();
    }

    public Map<CoinSource, Long> getUsageTotals() {
        SharedPreferences sharedPreferences = getPreferences();
        Map<CoinSource, Long> usageTotals = new HashMap<>();
        CoinSource[] coinSources = CoinSource.values();
        for(int i=0; i < coinSources.length; i++) {
            CoinSource source = coinSources[i];
            long total = sharedPreferences.getLong(source.getLabel(), 0);
            usageTotals.put(source, total);

        }
        return usageTotals;
    }

    /**
     * Returns the in-memory field, which is 0 until load or a recorded usage sets it.
     */
    public long getBalance() {
        return this.balance;
    }
}
