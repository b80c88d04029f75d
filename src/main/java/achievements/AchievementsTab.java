/*
 * Acts both as the navigation Screen for the achievements list and as the Host of the
 * AchievementListFragment it creates. It builds the item list from AchievementRegistry, reading
 * each achievement's progress and goal. It then orders the list so claimable entries come first,
 * then ones still in progress, then claimed ones. The scroll state saved by one fragment instance
 * is kept here and handed to the next. A ready flag blocks new claims from the moment claimReward
 * shows the reward dialog until that dialog's callback runs.
 */
package achievements;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.util.CollectionUtils;
import com.smoqgames.belvelin23.R;
import rewards.Reward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

public class AchievementsTab implements AchievementListFragment.Host, Screen {


        private MainActivity activity;
        private AchievementProgressStore progressStore;
        private Parcelable savedState;
        /**
         * Starts true, so the first claim is accepted.
         */
        private boolean ready = true;

        public AchievementsTab(MainActivity activity) {
            this.activity = activity;
            this.progressStore = new AchievementProgressStore(activity);
        }

        private void markReady() {
            ready = true;
        }

        /**
         * Like the other Screen flags in this class, this is decided by ScreenRules for this
         * instance.
         */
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
        public boolean isDuplicateOf(Screen other) {
            return ScreenRules.isSameKind(this, other);
        }

        /**
         * Creates a new fragment on each call and sets this tab as its host before returning it,
         * because the fragment uses the host in setupView.
         */
        @Override
        public Fragment getFragment() {
            AchievementListFragment achievementListFragment = new AchievementListFragment();

            achievementListFragment.host = this;
            return achievementListFragment;
        }

        @Override
        public void saveState(Parcelable state) {
            savedState = state;
        }

        @Override
        public Parcelable getSavedState() {
            return savedState;
        }

    /**
     * Reads the claim count from the database on each call, so it includes claims made since the
     * last call. For example, 3 counted entries out of 20 registered achievements puts 3 and 20
     * after the achievements label.
     */
    @Override
    public String getTitle() {
        ClaimStatusStore claimStatus = new ClaimStatusStore(activity);
        return activity.getString(R.string.achievements) +
                StringDecoder.decode(new byte[]{}) +
                claimStatus.countEntries() +
                StringDecoder.decode(new byte[]{}) +
                AchievementRegistry.getInstance().getAchievements().size();
    }

    @Override
        public List<AchievementItem> getItems() {

            List<AchievementInfo> infos = AchievementRegistry.getInstance().getAchievements();


            // Keyed by item object, and AchievementItem does not override equals or hashCode, so
            // lookups are by identity. These maps keep the uncapped progress, and comparing it
            // with the goal gives the same result as the capped value would.
            final Map<AchievementItem, Long> progressMap = new HashMap<>();
            final Map<AchievementItem, Long> goalMap = new HashMap<>();

            List<AchievementItem> achievementItems = new ArrayList<>();

            for (AchievementInfo info : infos) {
                long progress = info.getProgress(this.activity);
                long goal = info.getGoal(this.activity);

                AchievementItem achievementItem = new AchievementItem(info,
                        progress,
                        goal);
                progressMap.put(achievementItem, progress);
                goalMap.put(achievementItem, goal);

                achievementItems.add(achievementItem);
            }

            // Loaded once before sorting, so the comparator makes no database reads.
            final Map<String, Integer> savedValues = new ClaimStatusStore(this.activity).getAllValues();
            // Collections.sort is stable, so items of the same rank keep registry order.
            Collections.sort(achievementItems, new Comparator<AchievementItem>() {
                @Override
                public int compare(AchievementItem o1, AchievementItem o2) {
                    return CollectionUtils.compareInts(rank(o1), rank(o2));
                }

                // 0: claimable, 1: still in progress, 2: already claimed
                private int rank(AchievementItem o1) {
                    // A stored value of 0 marks an entry as pending, which ranks it with the
                    // claimable ones, and any other stored value ranks as claimed. With no stored
                    // entry, progress 10 against goal 10 ranks 0 and progress 4 against 10 ranks
                    // 1.
                    if (!savedValues.containsKey(o1.info.key)) {
                        if (progressMap.get(o1) >= goalMap.get(o1)) {
                            return 0; 
                        } else {
                            return 1;
                        }
                    } else {
                        if (savedValues.get(o1.info.key) == 0) {
                            return 0; 
                        } else {
                            return 2;
                        }
                    }
                }
            });

            return achievementItems;
        }

        @Override
        public boolean isReady() {
            return this.ready;
        }

        @Override
        public void claimReward(Reward reward) {
            // Cleared before the dialog opens. markReady, run from the dialog callback, is the
            // only place that sets it back to true.
            ready = false;

            AchievementsTab that = this;
            this.activity.showRewardDialog(reward, () -> {that.markReady();});
        }

        @Override
        public boolean consumesBack() {
            return ScreenRules.isTransparent(this);
        }

}
