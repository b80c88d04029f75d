/*
 * Grants a 10000-coin reward through a two-button dialog and refills the profile's try counter
 * once it has run out. spendCoin lowers the counter, and showRewardIfEmpty or isBalanceEmpty check
 * it. showRewardDialog builds the dialog, and both of its buttons pass through claimReward. The
 * claimed flag is shared by the two buttons, so one showing of the dialog pays out only once.
 */
package com.solvenix.dogefut23.match;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.Random;

import app.activity.PrefsStore;
import app.activity.BaseFragment;
import app.activity.CardViews;
import app.activity.CoinSource;
import app.dialog.Dialog2;
import app.belvelin.ui.PackMenuPresenter;

public class AdditionalRewardDialog {

    private MainActivity activity;
    private BaseFragment host;
    private PrefsStore coinWallet;
    /**
     * Cleared each time the dialog view is built and set by the first claimReward call, so a
     * second button press in the same dialog adds nothing.
     */
    private boolean claimed;

    public AdditionalRewardDialog(BaseFragment host, MainActivity activity) {
        this.activity = activity;
        this.host = host;
        this.coinWallet = activity.getUserProfile();
    }

    private void claimReward(int tries, PrefsStore coinWallet, Random random) {
        if (!claimed) {
            claimed = true;

            activity.addCoins(10000, CoinSource.SOCIAL_REWARD);
            // tries is the count read when the dialog view was built, not the current one, so the
            // refill happens only if the counter was zero or below at that moment.
            if (tries <= 0) {
                // nextInt(10) yields 0 to 9, so the new counter is 15 to 24.
                int rewardPacks = random.nextInt(10) + 15;

                coinWallet.setMaxTries(rewardPacks);
            }
        }
    }


    public void showRewardIfEmpty(Runnable onDone) {
        if (coinWallet.getMaxTries() <= 0) {
            showRewardDialog(onDone);
        }
    }

    /**
     * No lower bound: from 0 the counter goes to -1, which showRewardIfEmpty and isBalanceEmpty
     * still treat as empty.
     */
    public void spendCoin() {
        int tries = coinWallet.getMaxTries();
        coinWallet.setMaxTries(tries - 1);
    }

    public void showRewardDialog(final Runnable onDone) {

        host.showDialog(new Dialog2.DialogViewFactory() {

            @Override
            public View createView(ViewGroup viewGroup, final Dialog2 d) {
                LayoutInflater inflater = LayoutInflater.from(activity);

                View view = inflater.inflate(R.layout.dialog_additional_reward_coins, viewGroup, false);
                CardViews.addCoinsView(activity, 10000, (ViewGroup) view.findViewById(R.id.coins_view), true);

                // With cancel turned off, the only way out is one of the two buttons, and each of
                // them claims the reward.
                d.setCancelable(false);
                Button okButton = (Button) view.findViewById(R.id.ok_button);
                Button cancelButton = (Button) view.findViewById(R.id.cancel_button);

                final Random random = activity.random;

                int tries = coinWallet.getMaxTries();
                // The labels are swapped at random. Whichever button reads goto_packs opens the
                // pack menu, and the other runs onDone. onDone is not run on the pack path.
                boolean packsFirst = random.nextBoolean();
                if (packsFirst) {
                    okButton.setText(R.string.goto_packs);
                    cancelButton.setText(R.string.ok);
                } else {
                    okButton.setText(R.string.ok);
                    cancelButton.setText(R.string.goto_packs);
                }
                claimed = false;

                final int finalTries = tries;
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        claimReward(finalTries, coinWallet, random);
                        if (packsFirst) {
                            activity.pushDialog(new PackMenuPresenter(activity));
                        } else {
                            onDone.run();
                        }
                        d.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        claimReward(finalTries, coinWallet, random);
                        if (!packsFirst) {
                            activity.pushDialog(new PackMenuPresenter(activity));
                        } else {
                            onDone.run();
                        }
                        d.dismiss();
                    }
                });

                return view;
            }
        });
    }

    public boolean isBalanceEmpty() {
        return coinWallet.getMaxTries() <= 0;
    }
}
