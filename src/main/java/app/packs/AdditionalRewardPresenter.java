package app.packs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.cards.Card;
import app.cards.CardPool;
import app.cards.PackCatalog;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.activity.PrefsStore;

import java.util.Random;

import app.club.MyCardsController;

import app.dialog.Dialog2;

public class AdditionalRewardPresenter {

    private MainActivity activity;
    private BaseFragment fragment;
    private SquadBuilder wallet;
    private PrefsStore coinsAccount;

    public AdditionalRewardPresenter(BaseFragment baseFragment, MainActivity activity) {
        this.activity = activity;
        this.fragment = baseFragment;
        this.wallet = activity.getAppComponent().getDealer();
        this.coinsAccount = activity.getAppComponent().getPreferences();
    }

    public void checkReward() {
        int maxStamina = coinsAccount.getMaxRating();
        if (maxStamina <= 0) {
            showRewardDialog();
        }
    }

    public void consumeReward() {
        int maxStamina = coinsAccount.getMaxRating();
        coinsAccount.setMaxRating(maxStamina - 1);
    }

    public void showRewardDialog() {
        fragment.showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup parent, final Dialog2 dialog) {
                CollectionStats bronzePack = activity.getAppComponent().getModeStore().getByKey(PackType.BRONZE.getValue());
                CardPool c = activity.getAppComponent().getDataStore();

                PackCatalog packLoader = activity.getAppComponent().getTeams();

                PackCardGenerator packOpener = new PackCardGenerator(c, packLoader, bronzePack, activity.random);
                CardLists packContent = packOpener.generate();
                final Card card = packContent.cards.get(0);

                View viewToAdd = LayoutInflater.from(activity).inflate(R.layout.dialog_additional_reward_card, parent, false);

                dialog.prepare();

                Button okButton = (Button) viewToAdd.findViewById(R.id.ok_button);
                Button cancelButton = (Button) viewToAdd.findViewById(R.id.cancel_button);

                ViewGroup cardLayout = (ViewGroup) viewToAdd.findViewById(R.id.card);

                CardViews.bindCardFromItem(activity, wallet, card, cardLayout);

                final Random random = activity.random;
                final int currentMaxStamina = coinsAccount.getMaxRating();
                // the "go to my cards" button is placed on a random side
                final boolean booleanRandom = random.nextBoolean();
                if (booleanRandom) {
                    okButton.setText(R.string.goto_mycards);
                    cancelButton.setText(R.string.ok);
                } else {
                    okButton.setText(R.string.ok);
                    cancelButton.setText(R.string.goto_mycards);
                }
                rewardClaimed = false;
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimReward(card, currentMaxStamina, coinsAccount, random);
                        if (booleanRandom) {
                            activity.replaceDialog(new MyCardsController(activity, false));
                        }
                        dialog.dismiss();
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimReward(card, currentMaxStamina, coinsAccount, random);
                        if (!booleanRandom) {
                            activity.replaceDialog(new MyCardsController(activity, false));
                        }
                        dialog.dismiss();
                    }
                });

                return viewToAdd;
            }
        });
    }

    private boolean rewardClaimed;

    private void claimReward(Card card, int currentMaxStamina, PrefsStore coinsAccount, Random r) {
        if (!rewardClaimed) {
            rewardClaimed = true;
            wallet.addOwnedCard(card);
            if (currentMaxStamina <= 0) {
                coinsAccount.setMaxRating(50 + r.nextInt(50));
            }
        }
    }
}
