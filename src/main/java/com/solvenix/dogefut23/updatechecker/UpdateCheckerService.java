/*
 * Runs the content update check: startUpdateCheck reads the saved level and direction and starts
 * one background thread, which calls a remote function and blocks on the reply. fetchUpgradeResult
 * turns the reply into an UpdateResult, applying each pack through CardUpdateChecker and saving
 * its card type and JSON per version. handleResult then runs on the UI thread, notifies the
 * callback, updates the activity and clears the static in-progress flag.
 */
package com.solvenix.dogefut23.updatechecker;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import com.solvenix.dogefut23.app.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smoqgames.belvelin23.R;

import app.cards.Card;

import app.activity.AppConfig;
import app.activity.BaseFragment;
import app.activity.FunctionsClient;
import app.activity.SingleClickListener;
import common.UpgradeSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import app.util.JsonMapper;

import app.storage.AdditionalCardTypeStore;
import app.storage.UpgradePackStore;

import text2.StringDecoder;

import app.toast.Toaster;

public class UpdateCheckerService {

    /**
     * Static, so shared by every instance: while set, startUpdateCheck on any instance starts
     * nothing. Cleared only at the end of handleResult.
     */
    private static boolean checkInProgress = false;
    private MainActivity activity;
    /**
     * Only decides whether a FAILED result shows a toast.
     */
    private boolean showErrors;
    /**
     * Picks AppConfig.alternateEndpoint instead of defaultEndpoint in requestUpgrade.
     */
    private boolean useAlternateEndpoint;

    public UpdateCheckerService(MainActivity activity, boolean showErrors) {
        this(activity, showErrors, false);
    }

    public UpdateCheckerService(MainActivity activity, boolean showErrors, boolean useAlternateEndpoint) {
        this.activity = activity;
        this.showErrors = showErrors;
        this.useAlternateEndpoint = useAlternateEndpoint;
    }

    /**
     * Blocking, so it runs on the worker thread; every Exception becomes a FAILED result instead
     * of propagating.
     */
    private UpdateResult fetchUpgradeResult(int savedLevel, boolean oldDirectionUp) {
        // Never below 595: a stored maximum of 600 sends 600, one of 10 sends 595.
        int lastVersion = Math.max(595, new UpgradePackStore(activity).getMaxId());

        Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + lastVersion);
        try {
            // Tasks.await must not run on the main thread, hence the worker thread; a failed call
            // surfaces as ExecutionException.
            UpgradeRequestResult upgradeRequestResult = UpgradeRequestResult.fromMap(Tasks.await(requestUpgrade(lastVersion, savedLevel)));


            // The upgrade flag wins: return before saving direction or applying any pack.
            if (upgradeRequestResult.upgrade) {
                return new UpdateResult(UpgradeResultType.UPGRADE);
            }

            // Saved only when changed, and even when no packs follow.
            if (upgradeRequestResult.directionUp != oldDirectionUp) {
                Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + upgradeRequestResult.directionUp);
                UpgradeSettings.saveDirectionUp(activity, upgradeRequestResult.directionUp);
            }

            CardUpdateChecker cardUpdateChecker = new CardUpdateChecker(this.activity);
            List<Card> addedCards = new ArrayList<>();
            List<Integer> additionalSbcs = new ArrayList<>();
            List<Integer> additionalObjs = new ArrayList<>();


            // Any non-empty pack list gives CARD_ADDED, even if the packs add nothing.
            if(upgradeRequestResult.data == null || upgradeRequestResult.data.length == 0) {
                return new UpdateResult(UpgradeResultType.UP_TO_DATE);
            }

            Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

            // Packs are handled in server order and each is saved before the next starts, so an
            // exception midway still reports FAILED after earlier packs were processed.
            for (UpgradeRequestPack singlePack : upgradeRequestResult.data) {
                Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + singlePack.version);
                UpgradePack upgradePack = new UpgradePack();
                AdditionalCardType cardTypeToAdd = null;
                // Stays null when the pack has none; otherwise it is passed to processUpgradePack
                // and saved under the pack version.
                if (singlePack.cardType != null) {
                    Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + singlePack.cardType.code);
                    cardTypeToAdd = cardUpdateChecker.downloadCardType(singlePack.cardType);
                    Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                }
                if (singlePack.messageImg != null) {
                    Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    cardUpdateChecker.downloadMessage(singlePack.messageImg, singlePack.messageLink);
                }
                // Card type and message fields are not copied, since UpgradePack has none.
                upgradePack.players = singlePack.players;
                upgradePack.sbcs = singlePack.sbcs;
                upgradePack.seasonNum = singlePack.seasonNum;
                upgradePack.objs = singlePack.objs;
                upgradePack.informs = singlePack.informs;
                upgradePack.version = singlePack.version;
                upgradePack.caption1 = singlePack.caption1;
                upgradePack.caption2 = singlePack.caption2;
                upgradePack.mainCards = singlePack.mainCards;
                upgradePack.squad1 = singlePack.squad1;
                upgradePack.squad2 = singlePack.squad2;

                // Ids from every pack accumulate, so the result covers the whole response.
                CardUpdateChecker.UpgradeResult upgradeResult = cardUpdateChecker.processUpgradePack(activity.getAppComponent(), upgradePack, cardTypeToAdd);
                addedCards.addAll(upgradeResult.cardIds);
                additionalSbcs.addAll(upgradeResult.sbcIds);
                additionalObjs.addAll(upgradeResult.objectiveIds);

                AdditionalCardTypeStore additionalCardTypeStore = new AdditionalCardTypeStore(activity);
                UpgradePackStore upgradePackStore = new UpgradePackStore(activity);
                // Both stores key by version, so repeated versions write under the same key.
                if (cardTypeToAdd != null) {
                    additionalCardTypeStore.saveCardType(upgradePack.version, cardTypeToAdd);
                }
                JsonMapper jsonMapper = new JsonMapper();
                String info = jsonMapper.toJson(upgradePack);
                Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + info);
                upgradePackStore.saveUpgradePack(upgradePack.version, info);
            }
            return new UpdateResult(UpgradeResultType.CARD_ADDED, addedCards, additionalSbcs, additionalObjs);

        } catch (ExecutionException e) {
            Log.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + e);
            return new UpdateResult(UpgradeResultType.FAILED);
        } catch (InterruptedException e) {
            Log.w(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + e);
            return new UpdateResult(UpgradeResultType.FAILED);
        } catch (Exception e) {
            // Anything else thrown above, such as while mapping the reply or applying packs; every
            // catch returns FAILED.
            Log.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + e);
            return new UpdateResult(UpgradeResultType.FAILED);
        }
    }

    /**
     * Sends the known version, saved level, player id and package match through
     * FunctionsClient.callMap and returns the Task unawaited; fetchUpgradeResult waits on it.
     */
    private Task<Map<String, Object>> requestUpgrade(int latestVer, int level) {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), latestVer);
        data.put(StringDecoder.decode(new byte[]{}), level);
        data.put(StringDecoder.decode(new byte[]{}), this.activity.getPlayerId());
        data.put(StringDecoder.decode(new byte[]{}), this.activity.getPackageMatch());

        FunctionsClient client = new FunctionsClient();
        return client.callMap(useAlternateEndpoint ? AppConfig.alternateEndpoint : AppConfig.defaultEndpoint, data);
    }

    /**
     * Runs on the UI thread. The callback hears first; then CARD_ADDED resets the main menu before
     * the activity gets the result, FAILED toasts only with showErrors, UPGRADE shows the update
     * prompt and UP_TO_DATE does nothing more.
     */
    private void handleResult(UpdateResult updateResult, ResultCallback callback) {
        Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + updateResult.resultType.name());
        if (callback != null) {
            callback.onResult(updateResult);
        }
        if (updateResult.resultType == UpgradeResultType.CARD_ADDED) {
            this.activity.resetMainMenu();
            this.activity.handleUpdateResult(updateResult);
        } else if (updateResult.resultType == UpgradeResultType.FAILED) {
            if (this.showErrors) {
                Toaster.makeText(this.activity, StringDecoder.decode(new byte[]{}), Toast.LENGTH_SHORT).show();
            }
        } else if (updateResult.resultType == UpgradeResultType.UPGRADE) {
            this.activity.showUpdatePrompt(null, false);
        }
        // Cleared last, so a check started from the callback or activity handling is still
        // dropped.
        checkInProgress = false;
    }

    public void checkForUpdate() {
        startUpdateCheck(null);
    }

    /**
     * Stamps the sync time on every call, even when a check is running; then nothing starts and
     * the callback is never called.
     */
    public void startUpdateCheck(UpdateCheckerService.ResultCallback callback) {
        this.activity.getUserProfile().setLastSyncTime(System.currentTimeMillis());

        // Read on the calling thread, so the worker compares the reply with the values from when
        // the check began.
        int savedLevel = UpgradeSettings.getSavedLevel(activity);
        boolean directionUp = UpgradeSettings.isDirectionUp(activity);
        Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + savedLevel + StringDecoder.decode(new byte[]{}) + directionUp);

        // only one check runs at a time, on a background thread
        if (!checkInProgress) {
            checkInProgress = true;
            // Set before the thread starts, so a second call is rejected even before the worker
            // runs.
            new Thread(() -> performCheck(savedLevel, directionUp, callback)).start();
        }
    }

    /**
     * Posts handleResult to the UI thread because it shows toasts and calls into the activity.
     */
    private void performCheck(int savedLevel, boolean oldDirectionUp, UpdateCheckerService.ResultCallback callback) {
        Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        UpdateResult updateResult = fetchUpgradeResult(savedLevel, oldDirectionUp);
        Log.i(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        activity.runOnUiThread(() -> handleResult(updateResult, callback));
    }

    /**
     * Clicking the confirm button hides it, shows the progress bar and runs an update check; the
     * dialog closes when any result arrives, whatever its type.
     */
    public void showUnknownCardDialog() {
        LayoutInflater factory = LayoutInflater.from(activity);
        final View view = factory.inflate(R.layout.dialog_decision_new, null);
        TextView text = view.findViewById(R.id.decision_text);
        text.setText(R.string.unknown_card_text);

        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        final AlertDialog dialog = alert.create();
        dialog.setView(view);

        View okButton = view.findViewById(R.id.ok_button);
        TextView hideText = view.findViewById(R.id.ok_button_text);
        hideText.setText(R.string.check_for_update);

        final View progressBar = view.findViewById(R.id.progress_bar);
        okButton.setOnClickListener(new SingleClickListener() {

            private static void closeDialog(AlertDialog dialog, UpdateResult updateResult) {
                dialog.dismiss();
            }

            @Override
            public void onSingleClick(View v) {
                okButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                startUpdateCheck((updateResult) -> closeDialog(dialog, updateResult));
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener((v) -> dismissDialog(dialog, v));

        BaseFragment.applyDialogAnimation(dialog);
        dialog.show();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Called on the UI thread, before the activity handles the same result.
     */
    public interface ResultCallback {
        void onResult(UpdateResult updateResult);
    }

    /**
     * FAILED for any exception, UPGRADE on the server's upgrade flag, CARD_ADDED when packs
     * arrived, UP_TO_DATE when none did.
     */
    @Keep
    public enum UpgradeResultType {
        FAILED,
        UPGRADE,
        CARD_ADDED,
        UP_TO_DATE,
    }

    /**
     * Non-static inner class, so each instance belongs to an UpdateCheckerService. The
     * one-argument form leaves all lists empty.
     */
    public class UpdateResult {
        public UpgradeResultType resultType;
        public List<Card> addedCards = new ArrayList<>();
        public List<Integer> addedIds = new ArrayList<>();
        public List<Integer> addedSquadIds = new ArrayList<>();

        public UpdateResult(UpgradeResultType resultType) {
            this.resultType = resultType;
        }

        /**
         * Lists are kept, not copied; addedIds gets the SBC ids and addedSquadIds the objective
         * ids.
         */
        public UpdateResult(UpgradeResultType resultType, List<Card> addedCards, List<Integer> addedSbcs, List<Integer> addedObjs) {
            this.resultType = resultType;
            this.addedCards = addedCards;
            this.addedIds = addedSbcs;
            this.addedSquadIds = addedObjs;
        }
    }
}
