/*
 * Drives the lighting-round screen: it fetches the round state, caches the running round in the
 * static currentRound, and gives the fragment the packs still available and their badge counts.
 * loadStatus reuses the cache while its time window is open; otherwise fetchRound goes through
 * LightingRoundApi, and resolveStatus turns the result into a status and updates the cache. Times
 * are whole seconds of SystemClock.elapsedRealtime, so changes to the wall clock do not move the
 * window. A purchase charges coins, records the buy in PackCountStore under the round id, and
 * pushes the pack-opening screen.
 */
package com.solvenix.dogefut23.lighting;

import android.os.Parcelable;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.CoinSource;
import app.packs.CollectionStats;
import app.packs.BelveLinScreen;
import app.prefs.PackCountStore;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.ViewUtils;

import app.dialog.Dialog2;

import java.util.ArrayList;
import java.util.List;

public class LightingRoundPresenter implements Screen, LightingRoundFragment.LightingPresenter {

    private MainActivity activity;
    private PackCountStore tracker;
    private Parcelable state;
    /**
     * Static, so it outlives this presenter and is shared by every instance; getPacks,
     * getBadgeCounts, getRemainingText and tryPurchase need it set, which happens when
     * resolveStatus reports IN_LIGHTING_ROUND.
     */
    public static CurrentRound currentRound;

    public interface StatusListener {
        void onStatus(LightingRoundStatus status);
    }

    @Keep
    public enum LightingRoundStatus {
        IN_LIGHTING_ROUND,
        NO_LIGHTING_ROUND,
        NO_NETWORK,
        NEW_VERSION
    }

    /**
     * startTime is when the round was fetched and remaining is its length, both in
     * elapsed-realtime seconds, so the round ends at startTime + remaining.
     */
    public static class CurrentRound {
        public String roundId;
        public long startTime;
        public int remaining;
        public List<LightingRoundPack> packs;
    }

    public LightingRoundPresenter(MainActivity activity) {
        this.activity = activity;
        this.tracker = new PackCountStore(activity);
    }

    private long elapsedSeconds() {
        return SystemClock.elapsedRealtime() / 1000L;
    }

    /**
     * Checked in priority order: a null result wins over hasNeverVersion, which wins over
     * inLightingRound. NO_NETWORK and NEW_VERSION leave currentRound as it was, and only the
     * no-round case clears it.
     */
    private static void resolveStatus(StatusListener listener, LightingRoundResult r) {
        LightingRoundStatus status;
        if (r == null) {
            status = LightingRoundStatus.NO_NETWORK;
        } else if (r.hasNeverVersion) {
            status = LightingRoundStatus.NEW_VERSION;
        } else if (r.inLightingRound) {
            CurrentRound round = new CurrentRound();
            round.roundId = r.roundId;
            round.startTime = SystemClock.elapsedRealtime() / 1000L;
            round.remaining = r.remaining;
            // A missing pack list becomes empty so that the list readers can loop over it.
            round.packs = r.packs != null ? r.packs : new ArrayList<>();
            currentRound = round;
            status = LightingRoundStatus.IN_LIGHTING_ROUND;
        } else {
            currentRound = null;
            status = LightingRoundStatus.NO_LIGHTING_ROUND;
        }
        listener.onStatus(status);
    }

    /**
     * Always returns true, which tryPurchase passes on as its success result.
     */
    private boolean openPackOpening(int packId, String packName) {
        CollectionStats stats = activity.getAppComponent().getModeStore().getByKey(packName);
        activity.pushDialog(new BelveLinScreen(activity, stats, packId, true));
        return true;
    }

    private void fetchRound(StatusListener listener) {
        LightingRoundApi api = new LightingRoundApi(activity, activity.getUserProfile());
        api.fetchResult(result -> resolveStatus(listener, result));
    }

    /**
     * Uses the same filter as getBadgeCounts (remaining above zero and a store entry found), so
     * the two lists stay index-aligned. Used counts from tracker are read by the same index as
     * roundPacks. Example: count 3 with 1 used leaves 2 and keeps the pack, while 3 used drops it.
     */
    @Override
    public List<CollectionStats> getPacks() {
        List<CollectionStats> packs = new ArrayList<>();
        List<LightingRoundPack> roundPacks = currentRound.packs;
        List<Integer> counts = tracker.getCounts(currentRound.roundId, roundPacks);
        for (int i = 0; i < roundPacks.size(); i++) {
            int count = currentRound.packs.get(i).count;
            String packName = roundPacks.get(i).pack;
            int remaining = count - counts.get(i);
            if (remaining > 0) {
                CollectionStats stats = activity.getAppComponent().getModeStore().getByKey(packName);
                if (stats != null) {
                    packs.add(stats);
                }
            }
        }
        return packs;
    }

    @Override
    public boolean isAdsPack() {
        return false;
    }

    @Override
    public boolean isAdReady() {
        return activity.isRewardedReady();
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.lighting_round);
    }

    @Override
    public String getRemainingText() {
        CurrentRound round = currentRound;
        // Example: fetched at 1000 s with remaining 3600, the round ends at 4600, so at 1200 the
        // text covers 3400 seconds.
        long endTime = round.startTime + round.remaining;
        long now = SystemClock.elapsedRealtime() / 1000L;
        return ViewUtils.formatRemainingTime(endTime - now, activity.getResources());
    }

    /**
     * stats.getRemaining() serves as the price here. The balance is checked before anything
     * changes: 500 coins against a price of 800 shows not_enough_coins and returns false. On
     * success, coins are deducted, the buy is counted for this round, and then the pack opens.
     */
    @Override
    public boolean tryPurchase(String pack, Dialog2 dialog) {
        CollectionStats stats = activity.getAppComponent().getModeStore().getByKey(pack);
        if (activity.getCoinsBalance() < stats.getRemaining()) {
            dialog.showError(activity.getString(R.string.not_enough_coins));
            return false;
        }
        int packId = activity.getAppComponent().getImageCache().rate(pack);
        activity.awardCoins(-stats.getRemaining(), CoinSource.PACK_BUY);
        // Raising the used count lowers this pack's remaining count in getPacks and
        // getBadgeCounts.
        tracker.increment(currentRound.roundId, pack);
        return openPackOpening(packId, pack);
    }

    @Override
    public void loadStatus(LightingRoundPresenter.StatusListener listener) {
        // a cached round is reused only while it is still running
        if (currentRound != null) {
            long now = elapsedSeconds();
            // The window includes both ends: with startTime 1000 and remaining 3600, any now from
            // 1000 to 4600 reuses the cache, and any other value triggers a fresh fetch.
            if (now >= currentRound.startTime && currentRound.startTime + currentRound.remaining >= now) {
                listener.onStatus(LightingRoundStatus.IN_LIGHTING_ROUND);
                return;
            }
        }
        fetchRound(listener);
    }

    @Override
    public void runOnUi(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /**
     * Returns one remaining count for each pack getPacks would list, in the same order.
     */
    @Override
    public List<Integer> getBadgeCounts() {
        List<Integer> counts = new ArrayList<>();
        List<LightingRoundPack> roundPacks = currentRound.packs;
        List<Integer> usedCounts = tracker.getCounts(currentRound.roundId, roundPacks);
        for (int i = 0; i < roundPacks.size(); i++) {
            String packName = roundPacks.get(i).pack;
            int count = currentRound.packs.get(i).count;
            int remaining = count - usedCounts.get(i);
            if (remaining <= 0) {
                continue;
            }
            CollectionStats stats = activity.getAppComponent().getModeStore().getByKey(packName);
            if (stats == null) {
                continue;
            }
            counts.add(remaining);
        }
        return counts;
    }

    /**
     * Each Screen flag from here on is delegated to ScreenRules, passing this presenter.
     */
    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen existing) {
        return ScreenRules.isSameKind(this, existing);
    }

    @Override
    public Fragment getFragment() {
        return LightingRoundFragment.newInstance(this);
    }

    /**
     * Keeps the Parcelable only in this object's memory until getSavedState returns it.
     */
    @Override
    public void saveState(Parcelable state) {
        this.state = state;
    }

    @Override
    public Parcelable getSavedState() {
        return state;
    }
}
