/*
 * Turns game events into achievement progress and unlocks any achievement whose goal is met. Most
 * event methods call addProgress or setProgress, which update the progress store for one
 * AchievementType and then run unlockEligible for that type. unlockEligible and onPackCountChanged
 * both read a snapshot of the claim store and skip any key already in it. An unlock shows a toast
 * through the activity and then marks the key pending in the claim store.
 */
package com.solvenix.dogefut23.app;

import achievements.AchievementInfo;
import achievements.AchievementProgressStore;
import achievements.AchievementRegistry;
import achievements.ClaimStatusStore;

import gamelogic.Board;

import app.cards.Card;

import com.solvenix.dogefut23.achievements.AchievementType;

import app.draft.Lineup;

import app.packs.CollectionStats;

import tournament.MatchScore;

import java.util.List;
import java.util.Map;

public class AchievementTracker {

    /**
     * Supplies the toast listener and string resources, and serves as the Context for every store
     * and progress source.
     */
    private MainActivity activity;
    /**
     * Created once in the constructor and shared by addProgress and setProgress.
     */
    private AchievementProgressStore progressStore;

    public AchievementTracker(MainActivity activity) {
        this.activity = activity;
        this.progressStore = new AchievementProgressStore(activity);
    }

    /**
     * Shows the notification before marking the key pending. Each caller checks the claims
     * snapshot first, so this method never checks for duplicates itself.
     */
    private void unlockAchievement(ClaimStatusStore store, AchievementInfo achievement) {
        activity.addToastListener(new NotificationMessages.NotificationItem(activity.getString(achievement.descriptionRes), achievement.iconRes, true));
        store.markPending(achievement.key);
    }

    /**
     * Unlocks only when the value reaches the threshold and the key is absent from the snapshot.
     * For example, packCount 60 unlocks the 25 and 50 entries if neither is claimed yet, and
     * leaves 75 and 100 alone.
     */
    private void unlockIfThreshold(int value, AchievementRegistry registry, ClaimStatusStore store, Map<String, Integer> claims, int threshold, String achievementKey) {
        if (value >= threshold && !claims.containsKey(achievementKey)) {
            unlockAchievement(store, registry.getAchievementById(achievementKey));
        }
    }

    /**
     * The claim snapshot is read once, before the loop, so each entry is tested against the same
     * map.
     */
    public void unlockEligible(AchievementType currentAchievementType) {
        List<AchievementInfo> achievementTypes = AchievementRegistry.getInstance().getAchievementsByType(currentAchievementType);
        ClaimStatusStore store = new ClaimStatusStore(activity);
        Map<String, Integer> claims = store.getAllValues();
        if (achievementTypes == null || achievementTypes.isEmpty()) {
            return;
        }

        // Progress is read from the first entry's source only and compared with each entry's own
        // target. With progress 7 and targets 5 and 10, only the entry with target 5 unlocks.
        long currentDbProgress = achievementTypes.get(0).progressSource.getProgress(activity);

        for(AchievementInfo achievementType : achievementTypes) {
            long typeGoal = achievementType.progressSource.getTarget(activity);
            if (currentDbProgress >= typeGoal && !claims.containsKey(achievementType.key)) {
                unlockAchievement(store, achievementType);
            }
        }
    }

    public void onTile2048Reached(Board board) {
        // Each call with a maximum exponent of 11 or more adds 1, so repeated calls keep raising
        // the count.
        if (board.getMaxExponent() >= 11) {
            addProgress(AchievementType.TILE_2048, 1);
        }
    }

    public void refreshAchievements(AchievementType type) {
        unlockEligible(type);
    }

    /**
     * The store is updated before unlockEligible runs, so the check sees the new total.
     */
    public void addProgress(AchievementType achievementType, int value) {
        progressStore.increaseProgress(achievementType, value);
        unlockEligible(achievementType);
    }

    /**
     * Any level of 11 or below counts, including 0 and negative values.
     */
    public void onMemoryRound(int level) {
        if (level <= 11) {
            addProgress(AchievementType.MEMORY_11, 1);
        }
    }

    /**
     * The thresholds are nested, so one call can raise several types. A chemistry of 120 adds 1 to
     * SQUAD_180 and SQUAD_185 but not to the two higher types.
     */
    public void onSquadRatingChanged(Lineup lineup) {
        if (lineup.getTotalChemistry() >= 113) {
            addProgress(AchievementType.SQUAD_180, 1);

            if (lineup.getTotalChemistry() >= 118) {
                addProgress(AchievementType.SQUAD_185, 1);

                if (lineup.getTotalChemistry() >= 123) {
                    addProgress(AchievementType.SQUAD_190, 1);

                    if (lineup.getTotalChemistry() >= 128) {
                        addProgress(AchievementType.SQUAD_195, 1);
                    }
                }
            }
        }
    }

    public void onCodesClaimed() {
        addProgress(AchievementType.CODES_CLAIMED, 1);
    }

    /**
     * Skips the progress store and unlockEligible. The fixed thresholds are compared directly with
     * the passed count.
     */
    public void onPackCountChanged(int packCount) {
        AchievementRegistry registry = AchievementRegistry.getInstance();
        ClaimStatusStore store = new ClaimStatusStore(activity);
        Map<String, Integer> claims = store.getAllValues();

        unlockIfThreshold(packCount, registry, store, claims, 25, AchievementRegistry.collectionId25);
        unlockIfThreshold(packCount, registry, store, claims, 50, AchievementRegistry.collectionId50);
        unlockIfThreshold(packCount, registry, store, claims, 75, AchievementRegistry.collectionId75);
        unlockIfThreshold(packCount, registry, store, claims, 100, AchievementRegistry.collectionId100);
    }

    public void onDailyRewardsFive() {
        addProgress(AchievementType.DAILY_REWARDS_5, 1);
    }

    public void onDailyRewardsClaimed() {
        addProgress(AchievementType.DAILY_REWARDS_CLAIMED, 1);
    }

    public void onDrareNo() {
        addProgress(AchievementType.DRAFT_MASTER, 1);
    }

    public void onWinDraft(boolean fullTeam) {
        addProgress(AchievementType.WIN_DRAFT, 1);
    }

    public void onFriendliesWon(MatchScore matchScore) {
        // Only a strict home win counts, so draws and losses add nothing.
        if (matchScore.homeGoals > matchScore.awayGoals) {
            addProgress(AchievementType.FRIENDLIES_WON, 1);
        }
    }

    public void onFutTop100() {
        addProgress(AchievementType.FUT_CHAMPIONS_TOP_100, 1);
    }

    public void onMarketBuy() {
        addProgress(AchievementType.MARKET_BUY, 1);
    }

    public void onMarketSell() {
        addProgress(AchievementType.MARKET_SELL, 1);
    }

    public void onLightningRoundPacks() {
        addProgress(AchievementType.LIGHTNING_ROUND_PACKS, 1);
    }

    public void onPackAndPlayWon() {
        addProgress(AchievementType.PACK_AND_PLAY_WON, 1);
    }

    public void onFinishSbc() {
        addProgress(AchievementType.FINISH_SBC, 1);
    }

    public void onSeasonFinished() {
        addProgress(AchievementType.SEASON_FINISHED, 1);
    }

    public void onWinTournament() {
        addProgress(AchievementType.WIN_TOURNAMENT, 1);
    }

    public void onWorldCupTopScorer() {
        addProgress(AchievementType.WORLD_CUP_TOP_SCORER, 1);
    }

    public void onWcWinWeakTeam() {
        addProgress(AchievementType.WC_WIN_WEAK_TEAM, 1);
    }

    public void onWinWorldCup() {
        addProgress(AchievementType.WIN_WORLD_CUP, 1);
    }


    /**
     * PACK_OPEN always rises. A rating of 96 raises all three types, 92 raises two and 80 raises
     * only PACK_OPEN.
     */
    public void onPackOpened(CollectionStats stats, Card resultCard) {
        addProgress(AchievementType.PACK_OPEN, 1);

        if (resultCard.rating >= 90) {
            addProgress(AchievementType.OVERALL_90, 1);

            if (resultCard.rating >= 95) {
                addProgress(AchievementType.OVERALL_95, 1);
            }
        }
    }

    /**
     * Overwrites the stored progress instead of adding to it, then re-checks unlocks for that
     * type.
     */
    public void setProgress(AchievementType achievementType, int progress) {
        progressStore.setProgress(achievementType, progress);
        unlockEligible(achievementType);
    }
}
