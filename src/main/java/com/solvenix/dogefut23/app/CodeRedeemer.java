/*
 * Redeems codes typed by the player and applies what they yield. redeemCode first tries a local
 * lookup keyed by the sanitized user id. It then checks codes that carry a separator against a
 * value rebuilt from the device short id, and sends the rest to CodesCloudFunDao, which reports
 * through the callback. showCodeResult then acts on the entry's kind and sets a per-code flag in
 * the device store for some kinds, which isCodeValid reads back.
 */
package com.solvenix.dogefut23.app;

import app.activity.AppContainer;
import app.activity.PrefsStore;
import app.dialog.Dialog2;
import app.nav.DeviceIdStore;
import text2.StringDecoder;

import com.smoqgames.belvelin23.R;

import rewards.Reward;

public class CodeRedeemer {

    /**
     * Holds the short id used to build expected codes and the per-code flags.
     */
    private DeviceIdStore codeRepository;

    private MainActivity activity;
    private Dialog2 messages;
    private AppContainer gameContext;

    private PrefsStore playerProfile;

    public CodeRedeemer(final MainActivity activity, Dialog2 messages) {
        this.activity = activity;
        this.messages = messages;
        this.codeRepository = activity.getAppComponent().getModeStore2().getNavigationManager();
        this.gameContext = activity.getAppComponent();
        this.playerProfile = activity.getUserProfile();
    }

    /**
     * A local match is reported at once with false as the second argument. Otherwise the input is
     * uppercased before the separator search and the comparison, so the check ignores letter case.
     */
    public void redeemCode(final String codeRaw, CodesCloudFunDao.CodeCallback callback) {
        CodesUtils.CodeEntry codeResult = CodesUtils.findCode(codeRaw, gameContext.getPreferences().getSanitizedUserId());
        if (codeResult != null) {
            callback.onResult(codeResult, false);
        } else {
            final String code = codeRaw.toUpperCase();
            int separator = code.indexOf(StringDecoder.decode(new byte[]{}));
            if (separator != -1) {
                // The part before the first separator is the name. The full uppercased input must
                // equal the code rebuilt from that name and the short id. A mismatch reports null
                // without contacting the cloud check.
                final String codeName = code.substring(0, separator);

                String expectedCode = CodesUtils.buildUpperCaseCode(codeName, codeRepository.getShortId());

                if (!expectedCode.equals(code)) {
                    callback.onResult(null, false);
                } else {
                    CodesCloudFunDao.checkCode(activity, false, codeName, callback);
                }
            } else {
                // With no separator, the whole uppercased code is checked remotely, with true as
                // the second argument.
                CodesCloudFunDao.checkCode(activity, true, code, callback);
            }
        }
    }

    /**
     * Returns true once showCodeResult has set this code's flag, which happens only for REWARD and
     * TESTUPDATE.
     */
    public boolean isCodeValid(String code) {
        return codeRepository.isFlagSet(code);
    }

    public void showCodeResult(CodesUtils.CodeEntry codeResult, String code) {
        switch (codeResult.kind) {
            case REWARD:
                // The flag is set before the reward is granted, including when the entry has no
                // reward and only a message is shown.
                codeRepository.setFlag(code);
                if (codeResult.reward != null) {
                    codeResult.reward.grant(activity);

                    // Grants a second time for any amount above 1, so an amount of 3 also gives
                    // two grants.
                    if (codeResult.amount > 1) {
                        codeResult.reward.grant(activity);
                    }
                } else {
                    messages.showMessage(StringDecoder.decode(new byte[]{}));
                }

                break;
            case TESTUPDATE:
                messages.showMessage(StringDecoder.decode(new byte[]{}));
                codeRepository.setFlag(code);
                break;
            // UID, VERSION and INSTALL only show information and set no flag. Kinds without a case
            // do nothing.
            case UID:
                messages.showMessage(activity.getString(R.string.google_games_number, playerProfile.getUserToken()));
                break;
            case VERSION:
                messages.showMessage(activity.getString(R.string.version,
                        "595" + StringDecoder.decode(new byte[]{}) + "5.95"));
                break;
            case INSTALL:
                messages.showMessage(activity.getString(R.string.install_num, activity.getAppComponent().getModeStore2().getNavigationManager().getShortId()));
                break;
        }
    }
}
