/*
 * Hosts the app's main screen and the services that every other screen reaches through it.
 * onCreate builds the layout, starts and binds the background music service, and sets up two
 * hidden bottom sheets, one for short toasts and one for reward views. It then creates the match,
 * tournament and store helpers and installs a BottomNavFragment as the root of a BackNavigator,
 * which owns every pushed screen. Other screens use the public getters and fields for the coin
 * balance, per-section FilterCriteria, the lazily loaded UCL state and leaderboards. Lifecycle
 * callbacks pass pause and resume to the sound service, repeat the update check on resume when the
 * stored sync time is stale, and close certain screens after a restart.
 */
package com.solvenix.dogefut23.app;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import activity.ActivityFlags;
import app.activity.AppContainer;
import app.activity.BaseFragment;
import app.activity.BottomSheetUtils;
import app.activity.CardNotifier;
import app.activity.CoinSource;
import app.activity.ExternalLinks;
import app.activity.PhotoToast;
import app.activity.PrefsStore;
import app.champions.draft.DraftMatchmaker;
import app.club.FilterCriteria;
import app.club.MyCardsFragment;
import com.solvenix.dogefut23.achievements.AchievementType;
import com.solvenix.dogefut23.music.BackgroundSoundService;
import com.solvenix.dogefut23.simulationmatch.FriendlyMatchManager;
import com.solvenix.dogefut23.championsleague.UclController;
import com.solvenix.dogefut23.championsleague.UclFactory;
import com.solvenix.dogefut23.championsleague.UclHelper;
import com.solvenix.dogefut23.championsleague.WcPreferences;
import com.solvenix.dogefut23.updatechecker.AdditionalMessage;
import com.solvenix.dogefut23.updatechecker.UpdateCheckerService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;
import app.dialog.Dialog2;
import app.dialog.DialogViews;
import app.draft.TournamentStartFragment;
import app.drareno.DrareNoClient;
import app.drareno.DraftMatchScreen;
import app.drareno.DraftSearchFragment;
import rating.ClubRater;
import invite.LiveMatchMode;
import invite.SavedMatchMode;
import app.menu.BottomNavFragment;
import app.menu.OfflineMenuFragment;
import app.menu.PacksMenuFragment;
import app.nav.BackNavigator;
import app.nav.Screen;
import app.belvelin.BelveLinController;
import app.packs.PackType;
import app.packs.SquadBuilder;
import app.playgames.BaseSignInActivity;
import rewards.CurrencyReward;
import rewards.Reward;
import app.screenshot.ScreenshotSaver;
import app.storage.AdditionalMessageStore;
import tournament.ActiveTournamentsFragment;
import tournament.TournamentBracketFragment;
import tournament.TournamentManager;
import tournament.TrophiesFragment;
import app.trade.FriendlyInvitationManager;
import app.trade.TradeFragment;
import app.util.ViewUtils;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class MainActivity extends BaseSignInActivity {

    private static final String DECODED_STRING = StringDecoder.decode(new byte[]{});

    /**
     * Content area inside the custom bottom sheet; showBottomSheetView empties it and puts one
     * view in before each reward is shown.
     */
    private ViewGroup dialogContent;
    /**
     * Root screen of the navigator; refreshFragments and resetMainMenu reach its pages through it.
     */
    public BottomNavFragment mainMenuFragment;
    private ConstraintLayout toastBottomSheet;
    private BottomSheetBehavior toastBottomSheetBehavior;
    private TextView toastText;
    /**
     * Created in onCreate; every push, replace, clear and back step goes through it, so calling
     * those methods before onCreate throws a NullPointerException.
     */
    private BackNavigator fragmentNavigator;
    private ConstraintLayout customBottomSheet;
    private BottomSheetBehavior customBottomSheetBehavior;
    /**
     * Top-sheet notification list that addToastListener appends to.
     */
    private NotificationMessages toastTopSheet;
    private AppContainer appComponent;
    private TextView coinsCountView;
    private ViewGroup activityMainView;
    private ViewGroup updateNotificationView;
    /**
     * Null until onCreate reads it from the app container; refreshCoinsLabel checks it for that
     * reason.
     */
    private PrefsStore preferences;
    /**
     * Set only while the service is bound and cleared on disconnect, so every caller checks it for
     * null first.
     */
    private BackgroundSoundService soundService;
    public BelveLinController storeController;
    public UclHelper uclManager;
    public DrareNoClient dataSync;
    public DraftMatchmaker sectionManager;
    public FriendlyMatchManager simulationMatchFirst;
    public FriendlyMatchManager simulationMatchSecond;
    public FriendlyInvitationManager storeControllerTest;
    public Random random = new SecureRandom();
    /**
     * Built during field initialisation with this activity; onStop signs it out each time the
     * activity stops.
     */
    public TournamentManager presenter = new TournamentManager(this);
    public FirebaseAnalytics analytics;
    /**
     * One criteria object per section, kept for the activity's lifetime, so a section's filters
     * stay in place while the user moves between screens.
     */
    private FilterCriteria packQueue = new FilterCriteria();
    private FilterCriteria packQueueAlt = new FilterCriteria();
    private FilterCriteria draftQueue = new FilterCriteria();
    private FilterCriteria squadQueue = new FilterCriteria();
    private FilterCriteria leagueQueue = new FilterCriteria();
    private FilterCriteria marketQueue = new FilterCriteria();
    private FilterCriteria tradeQueue = new FilterCriteria();
    private FilterCriteria achievementQueue = new FilterCriteria();
    /**
     * Stores the bound service's instance so the volume and playback methods can reach it; the
     * reference goes back to null if the connection drops.
     */
    private ServiceConnection soundServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            BackgroundSoundService.SoundBinder binder = (BackgroundSoundService.SoundBinder) service;
            soundService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            soundService = null;
        }
    };
    /**
     * Handler from the most recent showToast; onBackPressed removes its pending callbacks so an
     * old toast timer cannot act after a screen closes.
     */
    private Handler toastHandler;
    /**
     * Loaded on first use by getUclState and replaced by initUclState.
     */
    private UclController uclState;
    private RemoteSettings remoteSettings;

    /**
     * Clears the navigator stack before pushing, so going back from the new screen does not return
     * to the screens that were open before.
     */
    public void replaceDialog(Screen newDialog) {
        fragmentNavigator.clearStack();
        fragmentNavigator.pushScreen(newDialog);
    }

    public void pushDialog(Screen dialog) {
        fragmentNavigator.pushScreen(dialog);
    }

    /**
     * Swaps the top screen instead of stacking on it, so back skips the replaced screen.
     */
    public void queueDialog(Screen dialog) {
            fragmentNavigator.replaceTopScreen(dialog);
    }



    public Fragment getCurrentFragment() {
        return fragmentNavigator.getCurrentFragment();
    }



    /**
     * Reads a fresh WcPreferences on each call, so the result follows the stored list without
     * caching.
     */
    public boolean hasUclAccess() {
        WcPreferences wcPreferences = new WcPreferences(this);
        return wcPreferences.hasFirstList();
    }

    /**
     * The preferences check skips the update before onCreate has loaded the app container, because
     * getCoinsBalance would fail then.
     */
    public void refreshCoinsLabel() {
        if (preferences != null) {
            long coins = getCoinsBalance();
            coinsCountView.setText(ViewUtils.formatCount(coins));
        }
    }

    /**
     * Credits 20000 coins through awardCoins, which also updates the label and coin achievements,
     * then shows the matching reward sheet with no dismiss callback.
     */
    public void grantSocialReward() {
        int coins = 20000;
        awardCoins(coins, CoinSource.SOCIAL_REWARD);
        Reward reward = new CurrencyReward(coins, CoinSource.SOCIAL_REWARD);
        showRewardDialog(reward, null);
    }

    /**
     * Captures activityMainView with ScreenshotSaver, passing the share info and this activity's
     * flags.
     */
    public void showBannerAd() {
        ScreenshotSaver.takeScreenshot(this, activityMainView, getShareInfo(), ActivityFlags.of(this));
    }

    /**
     * true selects the alternate pack criteria and false the default one; both persist separately.
     */
    public FilterCriteria getPackQueue(boolean b) {
        if (b) {
            return packQueueAlt;
        }
        return packQueue;
    }

    public FilterCriteria getDraftQueue() {
        return draftQueue;
    }

    public FilterCriteria getSquadQueue() {
        return squadQueue;
    }

    public FilterCriteria getLeagueQueue() {
        return leagueQueue;
    }

    public FilterCriteria getMarketQueue() {
        return marketQueue;
    }

    public FilterCriteria getTradeQueue() {
        return tradeQueue;
    }

    public FilterCriteria getAchievementQueue() {
        return achievementQueue;
    }

    /**
     * Runs each time the navigator reports a shown screen; either page can still be null if the
     * pager has not created it, so each is checked.
     */
    private void refreshFragments() {
        OfflineMenuFragment myFragment = mainMenuFragment.getCollectionPage();
        if(myFragment != null) {
            myFragment.loadSbcAndLatestCards();
            myFragment.refreshIfChanged();
        }
        PacksMenuFragment packsMenuFragment = mainMenuFragment.getFirstPage();
        if(packsMenuFragment != null) {
            packsMenuFragment.loadPackPreviews();
        }
    }

    public PrefsStore getUserProfile() {
        return preferences;
    }

    public boolean isSignedIn2() {
        return isSignedIn();
    }

    /**
     * Submits the rating of the dealer's top slots to the top-nine leaderboard.
     */
    public void submitTopNineScore() {
        SquadBuilder squadBuilder = getAppComponent().getDealer();
        submitScore(getString(R.string.leaderboard_best_top_9_players), squadBuilder.getTopSlots().rating);
    }

    /**
     * Asks the user to update. A null fragment falls back to the main menu. A BaseFragment shows
     * its own dialog, but only when it reports it is ready; otherwise nothing is shown. Any other
     * fragment gets a Dialog2. When isRootFragment is true, closing the prompt also pops the
     * current screen.
     */
    public void showUpdatePrompt(Fragment fragment, boolean isRootFragment) {
        if (fragment == null) {
            fragment = mainMenuFragment;
        }

        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            if (baseFragment.isReadyForDialog()) {
                String title = getString(R.string.please_update_the_app);
                String positiveText = getString(R.string.drareno_update);
                String negativeText = getString(R.string.cancel);
                if (isRootFragment) {
                    // Third callback pops the screen when the dialog is cancelled; the non-root
                    // branch passes null so cancelling only dismisses the dialog.
                    baseFragment.showDecisionDialogWithCancel(title, positiveText, negativeText,
                            () -> openStoreListing(),
                            () -> noOp(),
                            () -> dismissFragmentFromUpdate());
                } else {
                    baseFragment.showDecisionDialogWithCancel(title, positiveText, negativeText,
                            () -> openStoreListing(),
                            () -> noOp(),
                            null);
                }
            }
        } else {
            // Builds the same decision view for fragments that are not BaseFragment; the update
            // button opens the store listing for this package and cancel does nothing.
            Dialog2.DialogViewFactory factory = new Dialog2.DialogViewFactory() {
                @Override
                public View createView(ViewGroup parent, Dialog2 dialog) {
                    return DialogViews.createDecisionView(
                            MainActivity.this, dialog, parent,
                            MainActivity.this.getString(R.string.please_update_the_app),
                            MainActivity.this.getString(R.string.drareno_update),
                            MainActivity.this.getString(R.string.cancel), false,
                            () -> openStore(),
                            () -> noOp());
                }

                private void openStore() {
                    ExternalLinks.openUrl(MainActivity.this.getPackageName(), MainActivity.this);
                }
                private static void noOp() {}
            };
            Dialog2 dialog2 = Dialog2.show(fragment, factory);
            // Dialog2.show can return null, in which case no close handler is set.
            if (dialog2 != null) {

                if (isRootFragment) {
                    dialog2.setOnClose(() -> dismissFragmentFromUpdateAlt());
                } else {
                    dialog2.setOnClose(null);
                }

            }
        }
    }

    /**
     * Close handler for the BaseFragment prompt; dismissFragmentFromUpdateAlt does the same for
     * the Dialog2 prompt.
     */
    private void dismissFragmentFromUpdate() {
        popFragment();
    }

    private void dismissFragmentFromUpdateAlt() {
        popFragment();
    }

    private static void noOp() {
    }

    private void openStoreListing() {
        ExternalLinks.openUrl(getPackageName(), this);
    }

    /**
     * Balance comes from the stats manager in the app container, so it needs onCreate to have run.
     */
    public long getCoinsBalance() {
        return appComponent.getModeStore2().getStatsManager().getBalance();
    }

    /**
     * Goes back one step in the navigator only; unlike onBackPressed, it never finishes the
     * activity, hides the toast or refreshes the coin label.
     */
    public void popFragment() {
        fragmentNavigator.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The current fragment is read before the pop, because afterwards the navigator reports the
     * next one.
     */
    @Override
    public void onBackPressed() {
        Fragment fragmentToClose = fragmentNavigator.getCurrentFragment();

        boolean fragmentRemoved = fragmentNavigator.onBackPressed();
        // The navigator had nothing to remove, so the default back handling runs, which normally
        // finishes the activity.
        if (!fragmentRemoved) {
            super.onBackPressed();
        } else {
            // A screen was closed: cancel its pending toast timer, hide the toast and refresh
            // coins, since the closed screen may have changed the balance.
            if (fragmentToClose != null) {
                if(toastHandler != null) {
                    toastHandler.removeCallbacksAndMessages(null);
                }
                toastBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                refreshCoinsLabel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.analytics = FirebaseAnalytics.getInstance(this);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_main);

        activityMainView = findViewById(R.id.activity_main_view);
        coinsCountView = (TextView) findViewById(R.id.suchCoinsCount);
        updateNotificationView = findViewById(R.id.update_notification);

        startAndBindSoundService();

        setupBannerAd();

        // preferences, the first-run block and refreshCoinsLabel all depend on this container, so
        // it must be read before them.
        appComponent = ((OpenPackApplication)getApplicationContext()).getAppComponent();
        preferences = appComponent.getPreferences();
        remoteSettings = new RemoteSettings(this);

        toastBottomSheet = findViewById(R.id.toast_bottom_sheet);
        // Both sheets start hidden and cannot be dragged, so only the scheduled show-and-hide code
        // in BottomSheetUtils moves them.
        toastBottomSheetBehavior = BottomSheetBehavior.from(toastBottomSheet);
        toastBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        toastText = toastBottomSheet.findViewById(R.id.toast_text);
        toastBottomSheetBehavior.setDraggable(false);

        customBottomSheet = findViewById(R.id.custom_bottom_sheet);
        customBottomSheetBehavior = BottomSheetBehavior.from(customBottomSheet);
        customBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        dialogContent = customBottomSheet.findViewById(R.id.dialog_content);
        customBottomSheetBehavior.setDraggable(false);

        final ViewGroup activityChevronTopBar = (ViewGroup) findViewById(R.id.activity_chevron_top_bar);
        View chevronContainer = activityChevronTopBar.findViewById(R.id.chevron_container);
        // The top bar starts fully transparent; its chevron runs the same back path as the system
        // back button.
        activityChevronTopBar.setAlpha(0f);
        chevronContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        ViewGroup toastTopSheetContent = findViewById(R.id.toast_top_sheet);
        toastTopSheet = new NotificationMessages(toastTopSheetContent, this);

        signInSilently();

        // starter packs on the very first launch
        if(preferences.isFirstRun()) {
            // The flag is cleared before the grants, so the nine starter packs are added only
            // once: three GOLD, then one each of PLUS_80 to PLUS_85.
            preferences.markFirstRunDone();

            ClubRater myApiClient = appComponent.getImageCache();
            myApiClient.addPack(PackType.GOLD);
            myApiClient.addPack(PackType.GOLD);
            myApiClient.addPack(PackType.GOLD);
            myApiClient.addPack(PackType.PLUS_80);
            myApiClient.addPack(PackType.PLUS_81);
            myApiClient.addPack(PackType.PLUS_82);
            myApiClient.addPack(PackType.PLUS_83);
            myApiClient.addPack(PackType.PLUS_84);
            myApiClient.addPack(PackType.PLUS_85);
        }
        refreshCoinsLabel();

        // The helpers are created after the app container and preferences are ready, since each
        // receives this activity.
        dataSync = new DrareNoClient(this);
        sectionManager = new DraftMatchmaker(this);
        simulationMatchFirst = new FriendlyMatchManager(this, new SavedMatchMode());
        simulationMatchSecond = new FriendlyMatchManager(this, new LiveMatchMode());
        storeControllerTest = new FriendlyInvitationManager(this);
        uclManager = new UclHelper(this);
        storeController = new BelveLinController(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mainMenuFragment = new BottomNavFragment();
        // commit() only schedules the transaction, so the navigator is given the fragment object
        // directly rather than looking it up in the manager.
        transaction.replace(R.id.main_menu_content_fragment, mainMenuFragment);
        transaction.commit();
        fragmentNavigator = new BackNavigator(this, R.id.fragment_container, R.id.main_menu_content_fragment);
        fragmentNavigator.setRootFragment(mainMenuFragment);

        // Each time a screen is shown, the collection and pack pages reload their data.
        fragmentNavigator.setOnShown(this::refreshFragments);

        // The startup check always runs; the stored flag only decides the value passed as the
        // service's third argument.
        boolean shouldCheckForUpdateNow = isUpdateCheckDue();

        UpdateCheckerService updateCheckerService = new UpdateCheckerService(this,  false,shouldCheckForUpdateNow);
        updateCheckerService.checkForUpdate();

        AdditionalMessageStore store = new AdditionalMessageStore(this);
        AdditionalMessage i = store.getMessage();

        // A stored message is shown once; dismissing it clears the store so it does not appear
        // again on the next launch.
        if(i!=null) {
            PhotoToast.show(this, i).setOnDismissListener(d -> dismissMessageDialog(store, d));
        }

    }

    private static void dismissMessageDialog(AdditionalMessageStore store, DialogInterface d) {
        store.clear();
    }


    public void setMusicVolume(float musicVolume) {
        if(soundService != null) {
            soundService.setVolume(musicVolume);
        }
    }

    public UclController getUclState() {
        // Lazy load from storage on first request; later calls return the cached controller until
        // initUclState replaces it.
        if(uclState == null) {
            uclState = UclFactory.load(this);
        }
        return uclState;
    }

    /**
     * Creates new state from the given number and country ids and replaces any cached controller,
     * so later getUclState calls return it.
     */
    public void initUclState(int i, List<Integer> countryIds) {
        uclState = UclFactory.create(this, i, countryIds);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        refreshCoinsLabel();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds, then stops the started service; any exception is swallowed, for example the
        // IllegalArgumentException unbindService throws when the connection was never registered.
        try {
            unbindService(soundServiceConnection);
            stopSoundService();
        } catch (Exception e) {
        }
    }

    /**
     * The service was started as well as bound, so it must be stopped explicitly or it keeps
     * running.
     */
    public void stopSoundService() {
        Intent svc = new Intent(this, BackgroundSoundService.class);
        stopService(svc);
    }

    public void playSound() {
        if (soundService != null) {
            soundService.playMusic();
        }
    }

    public void pauseSound() {
        if (soundService != null) {
            soundService.pauseMusic();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED; only the first permission's result is checked
        // and logged at verbose level.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            Log.v(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}) + permissions[0] + StringDecoder.decode(new byte[]{}) + grantResults[0]);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (soundService != null) {
            soundService.onHostPaused();
        }
    }

    public void clearDialogs() {
        fragmentNavigator.clearStack();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // After the activity returns from being stopped, the screens listed below, or a
        // DraftMatchScreen on top of the stack, are closed with a single back step; only one level
        // is popped.
        Fragment fragmentToClose = fragmentNavigator.getCurrentFragment();
        if (fragmentToClose != null) {
            if ((fragmentToClose instanceof MyCardsFragment) ||
                    (fragmentToClose instanceof DraftSearchFragment) ||
                    (fragmentToClose instanceof TournamentBracketFragment) ||
                    (fragmentToClose instanceof TrophiesFragment) ||
                    (fragmentToClose instanceof ActiveTournamentsFragment) ||
                    (fragmentToClose instanceof TournamentStartFragment) ||
                    (fragmentToClose instanceof TradeFragment)) {
                onBackPressed();
            } else {
                Screen sectionState = fragmentNavigator.peekScreen();
                if(sectionState != null && sectionState instanceof DraftMatchScreen) {
                    onBackPressed();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (soundService != null) {
            soundService.onHostResumed();
        }

        if(getUserProfile()!=null) {
            if (remoteSettings.isUpdateCheckEnabled()) {
                long lastCheck = getUserProfile().getLastSyncTime();
                long now = System.currentTimeMillis();
                // Two hours in milliseconds: 1000 × 60 × 60 × 2 = 7,200,000.
                long timeForMoreData = 1000 * 60 * 60 * 2;
                // check again when the last sync is older than two hours or lies in the future
                if(now< lastCheck ||now-lastCheck>timeForMoreData) {
                    boolean shouldCheckForUpdateNow = isUpdateCheckDue();
                    UpdateCheckerService myApiClient = new UpdateCheckerService(this,  false,shouldCheckForUpdateNow);
                    myApiClient.checkForUpdate();
                }
            }

        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Logs an analytics event with empty parameters and signs the presenter out before the
        // framework's own stop handling runs.
        Bundle params = new Bundle();
        this.analytics.logEvent(StringDecoder.decode(new byte[]{}), params);
        presenter.signOut();
        super.onStop();
    }

    /**
     * Shows the reward in the custom bottom sheet; onDismiss may be null.
     */
    public void showRewardDialog(Reward reward, Runnable onDismiss) {
        View dialogView = inflateRewardView(reward);
        showBottomSheetView(dialogView, onDismiss);
    }

    public void handleUpdateResult(UpdateCheckerService.UpdateResult o) {
        CardNotifier updateNotifier = new CardNotifier(this, updateNotificationView);
        updateNotifier.showUpdateNotifications(o);
    }

    /**
     * Starting before binding keeps the service alive on its own; flag 1 is
     * Context.BIND_AUTO_CREATE. Any failure is swallowed and soundService stays null.
     */
    public void startAndBindSoundService() {
        try {
            Intent serviceIntent = new Intent(this, BackgroundSoundService.class);
            startService(serviceIntent);
            bindService(serviceIntent, soundServiceConnection, 1);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the collection page's pager if that page exists yet.
     */
    public void resetMainMenu() {
        OfflineMenuFragment myFragment = mainMenuFragment.getCollectionPage();
        if(myFragment != null) {
            myFragment.setupPager();
        }
    }

    public View inflateRewardView(Reward reward) {
        LayoutInflater inflater = getLayoutInflater();
        // The parent is passed only for layout parameters; attachToRoot is false because
        // showBottomSheetView adds the view itself.
        View dialogView = inflater.inflate(R.layout.dialog_reward, getDialogContentView(), false);
        ViewGroup rewardContainerView = dialogView.findViewById(R.id.reward_container);
        reward.bind(this, rewardContainerView, true);
        return dialogView;
    }

    private void showBottomSheetView(View view, Runnable onDismiss) {
        dialogContent.removeAllViews();
        dialogContent.addView(view);

        // After 2000 ms the sheet is hidden and then onDismiss, if given, runs.
        int toastDuration = 2000;
        BottomSheetUtils.scheduleHideThen(customBottomSheetBehavior, toastDuration, onDismiss);
    }

    public AppContainer getAppComponent() {
        return appComponent;
    }

    public void showToast(String msg) {
        int toastDuration = 2000;
        // Keeps the returned handler so onBackPressed can cancel this toast's pending hide.
        this.toastHandler = BottomSheetUtils.scheduleHideWithText(toastBottomSheetBehavior, msg, toastText, toastDuration);
    }

    public void showBestDraftLeaderboard() {
        // When signed in, passes the leaderboard id to startSignIn; otherwise shows the sign-in
        // dialog. The four methods below follow the same pattern with their own leaderboard ids.
        if (isSignedIn()) {
            startSignIn(R.string.leaderboard_best_draft);
        } else {
            showSignInDialog();
        }
    }

    public void showBestPackLeaderboard() {
        if (isSignedIn()) {
            startSignIn(R.string.leaderboard_best_pack);
        } else {
            showSignInDialog();
        }
    }

    public void showBest2048Leaderboard() {
        if (isSignedIn()) {
            startSignIn(R.string.leaderboard_best_2048_score);
        } else {
            showSignInDialog();
        }
    }

    public void showBestSquadLeaderboard() {
        if (isSignedIn()) {
            startSignIn(R.string.leaderboard_best_squad);
        } else {
            showSignInDialog();
        }
    }

    public void showTopNineLeaderboard() {
        if (isSignedIn()) {
            startSignIn(R.string.leaderboard_best_top_9_players);
        } else {
            showSignInDialog();
        }
    }

    public void awardCoins(int coinCount, CoinSource source) {
        // Order matters: the balance is updated first so the label and the coin achievements read
        // the new total.
        addCoins(coinCount, source);
        refreshCoinsLabel();
        AchievementTracker myApiClient = new AchievementTracker(this);
        myApiClient.refreshAchievements(AchievementType.COINS);
    }

    public void submitBest2048Score(int score) {
        submitScore(getString(R.string.leaderboard_best_2048_score), score);
    }

    /**
     * Credits coins without refreshing the label or achievements; callers that need those use
     * awardCoins.
     */
    public void addCoins(int coinCount, CoinSource source) {
        appComponent.getModeStore2().getStatsManager().addUsage(coinCount, source);
    }

    public ViewGroup getDialogContentView() {
        // Looks the view up by id on each call; it is the same dialog_content id that onCreate
        // finds inside the custom bottom sheet.
        return (ViewGroup) findViewById(R.id.dialog_content);
    }

    public void addToastListener(NotificationMessages.NotificationItem toastListener) {
        toastTopSheet.add(toastListener);
    }

    public boolean isOnlineAvailable() {
        // utils is inherited; this reports only whether a network connection exists.
        return utils.isNetworkConnected();
    }

    public void showOnlineUnavailable() {
        showToast(getString(R.string.network_error));
    }

    /**
     * Shows the "received" toast with the formatted amount before crediting 20000 coins through
     * awardCoins.
     */
    public void rewardMarketSale() {
        int coins = 20000;
        String msg = getString(R.string.you_have_received, ViewUtils.formatLongNumber(coins));
        showToast(msg);
        awardCoins(coins, CoinSource.MARKET_SELL);
    }

    public boolean isUpdateCheckDue() {
        // Returns a flag stored by the navigation manager in the app container; onCreate and
        // onResume pass it to UpdateCheckerService.
        return getAppComponent().getModeStore2().getNavigationManager()
                .isFlagSet(StringDecoder.decode(new byte[]{}));
    }
}
