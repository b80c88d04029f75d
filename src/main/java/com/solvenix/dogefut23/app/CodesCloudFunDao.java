/*
 * Checks a redeem code against a server callable function and turns the reply into a
 * CodesUtils.CodeEntry passed to a CodeCallback. checkCode reports a network error at once when
 * offline; otherwise submitCode sends the code with two fixed numeric fields. handleResult runs
 * through an activity-scoped completion listener and maps the reply into CodeResult. A reward is
 * built only if the referenced pack or card exists in the app's stores, or if coins are given.
 */
package com.solvenix.dogefut23.app;

import android.app.Activity;

import androidx.annotation.Keep;

import com.google.android.gms.tasks.Task;

import app.activity.CoinSource;
import app.activity.FunctionsClient;
import app.market.MarketActions;
import app.util.JsonMapper;
import text2.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import rewards.CurrencyReward;
import rewards.ItemReward;
import rewards.PackReward;

public class CodesCloudFunDao {

    /**
     * A null codeEntry means no reward; networkError separates offline or failed calls (true) from
     * codes the server rejected or that resolve to nothing (false).
     */
    public interface CodeCallback {

        void onResult(CodesUtils.CodeEntry codeEntry, boolean networkError);
    }

    /**
     * forAllOnly set means only codes the server marks forAll are accepted.
     */
    public static void checkCode(Activity activity, boolean forAllOnly, String fullCode, CodeCallback codeCallback) {
        if (!MarketActions.isNetworkAvailable(activity)) {
            codeCallback.onResult(null, true);
        } else {
            submitCode(activity, forAllOnly, fullCode, codeCallback);
        }
    }

    public static void submitCode(Activity activity, boolean forAllOnly, String fullCode, CodeCallback codeCallback) {
        Map<String, Object> data = new HashMap<>();
        data.put(StringDecoder.decode(new byte[]{}), fullCode);
        data.put(StringDecoder.decode(new byte[]{}), 0);
        data.put(StringDecoder.decode(new byte[]{}), 595);
        new FunctionsClient().callMap(StringDecoder.decode(new byte[]{}), data)
                .addOnCompleteListener(activity, task -> handleResult(forAllOnly, codeCallback, activity, fullCode, task));
    }

    /**
     * Fields are checked in a fixed order: pack, then cardId, then coins. Only the first non-null
     * one is tried, so a reply whose pack is unknown to the mode store ends as invalid even if it
     * also has a cardId. The activity must be a MainActivity for the store lookups. singleUse is
     * the inverse of forAll.
     */
    private static void handleResult(boolean forAllOnly, CodeCallback codeCallback, Activity activity, String fullCode, Task task) {
        if (task.isSuccessful()) {
            CodeResult res = JsonMapper.fromMap((Map) task.getResult(), CodeResult.class);
            if (res.res) {
                if (res.forAll || !forAllOnly) {
                    if (res.pack != null) {
                        if (((MainActivity) activity).getAppComponent().getModeStore().getByKey(res.pack) != null){
                            codeCallback.onResult(new CodesUtils.CodeEntry(fullCode, CodesUtils.GameCodeKind.REWARD, !res.forAll, new PackReward(res.pack)), false);
                            return;
                        }

                    } else if (res.cardId != null) {
                        if (((MainActivity) activity).getAppComponent().getDataStore().findCard(res.cardId) != null){
                            codeCallback.onResult(new CodesUtils.CodeEntry(fullCode, CodesUtils.GameCodeKind.REWARD, !res.forAll, new ItemReward(res.cardId)), false);
                            return;
                        }
                    } else if (res.coins != null) {
                        codeCallback.onResult(new CodesUtils.CodeEntry(fullCode, CodesUtils.GameCodeKind.REWARD, !res.forAll, new CurrencyReward(res.coins, CoinSource.FROM_CODES)), false);
                        return;
                    }
                }
            }
            // Reached when res is false, forAll fails the forAllOnly filter, the pack or card is
            // unknown, or no reward field is set.
            codeCallback.onResult(null, false);
        } else {
            // A failed call is reported the same way as being offline.
            codeCallback.onResult(null, true);
        }
    }

    @Keep
    static public class CodeResult {
        public boolean res;
        public boolean forAll;

        public String pack;
        /**
         * Boxed types so a missing key stays null and moves on to the next reward check.
         */
        public Integer cardId;
        public Integer coins;
    }

}
