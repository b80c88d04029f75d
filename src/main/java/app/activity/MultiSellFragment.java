/*
 * A screen for bulk-selling cards by category. setupView builds a DuplicateSelector over the
 * dealer's data. bindAllCells then fills seven cells from a single summarizeAll map, showing the
 * card count, coin total and a preview for each. Tapping a non-empty cell opens a confirmation
 * dialog through SellClickListener. Confirming calls startSelling, which runs SellTask to sell the
 * chosen cards one at a time off the main thread, flushing with sellAll as the percentage grows
 * and once more at the end. Dismissing the dialog sets sellCancelled, which stops the loop before
 * the next card.
 */
package app.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.club.SellController;
import app.club.SellListener;
import app.dialog.Dialog2;
import app.nav.PressFeedback;
import app.packs.CollectionCard;
import app.packs.DuplicateSelector;
import app.packs.SquadBuilder;

import java.util.List;
import java.util.Map;

import particles.ParticleEmitter;
import sound.SoundPlayer;
import text2.StringDecoder;

public class MultiSellFragment extends BaseFragment {

    /**
     * Assigned by SellDialogListener.createView. startSelling dereferences it, so the dialog view
     * must already be built.
     */
    TextView sellTextView;
    ViewGroup cell1;
    ViewGroup cell2;
    ViewGroup cell3;
    ViewGroup cell4;
    ViewGroup cell1Button1;
    ViewGroup cell1Button2;
    ViewGroup cell2Button1;
    ViewGroup cell2Button2;
    ViewGroup cell3Button1;
    ViewGroup cell3Button2;
    /**
     * Stored by SellClickListener when it opens the dialog. startSelling and its cancel button
     * both use it.
     */
    Dialog2 sellDialog;
    private DuplicateSelector sellData;
    private SellListener cardSeller;
    private ProgressBar progressBar;
    private TextView progressCounter;
    /**
     * Non-null only from startSelling until onDone clears it, which is what lets onSellFinished
     * tell whether a sale is running.
     */
    SellTask sellTask;
    /**
     * Read by the background loop before each card. onDone resets it so the next sale is not
     * stopped at once.
     */
    boolean sellCancelled;
    /**
     * Keeps a second sell dialog from opening while one is shown. It is cleared on cancel, on
     * dismiss and by ResetFlagRunnable.
     */
    boolean dialogOpen = false;
    /**
     * Set by MultiSellHost.getFragment when this fragment is created.
     */
    DialogFactory dialogFactory;

    @Override
    public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup container) {
        ViewGroup inflate = (ViewGroup) layoutInflater.inflate(R.layout.fragment_multisell_new, container, false);
        return inflate;
    }


    @Override
    protected void setupView() {
        cardSeller = new SellController((MainActivity) activity);
        cell1 = (ViewGroup) rootView.findViewById(R.id.cell1);
        cell2 = (ViewGroup) rootView.findViewById(R.id.cell2);
        cell3 = (ViewGroup) rootView.findViewById(R.id.cell3);
        cell4 = (ViewGroup) rootView.findViewById(R.id.cell4);

        // Each of the first three cells holds two buttons, one for all cards and one for
        // duplicates. cell4 is bound directly as a single button.
        cell1Button1 = (ViewGroup) cell1.findViewById(R.id.button1);
        cell1Button2 = (ViewGroup) cell1.findViewById(R.id.button2);
        cell2Button1 = (ViewGroup) cell2.findViewById(R.id.button1);
        cell2Button2 = (ViewGroup) cell2.findViewById(R.id.button2);
        cell3Button1 = (ViewGroup) cell3.findViewById(R.id.button1);
        cell3Button2 = (ViewGroup) cell3.findViewById(R.id.button2);

        SquadBuilder dataRepository = ((MainActivity) activity).getAppComponent().getDealer();
        sellData = new DuplicateSelector(dataRepository);
        bindAllCells();

    }

    /**
     * Fills one button from the category's summary. The summary is dereferenced without a check,
     * so the map must hold every category that bindAllCells passes in.
     */
    private void bindCardCell(ViewGroup container,
            Map<DuplicateSelector.DupCategory, DuplicateSelector.SelectionSummary> sellData,
            DuplicateSelector.DupCategory category,
            int titleRes,
            int iconRes) {

        DuplicateSelector.SelectionSummary summary = sellData.get(category);
        bindClickListener(container, category, summary);

        ViewGroup imageContainer = (ViewGroup) container.findViewById(R.id.card);
        TextView nameText = (TextView) container.findViewById(R.id.name);
        TextView cardsText = (TextView) container.findViewById(R.id.cards_text);
        TextView coinsText = (TextView) container.findViewById(R.id.coins_text);
        ImageView miniCard = (ImageView) container.findViewById(R.id.mini_card);

        nameText.setText(activity.getString(titleRes));
        miniCard.setImageResource(iconRes);

        int count = summary.count;
        long coins = summary.total;

        String coinsStr;
        // Totals are abbreviated with integer division. For example, 2,500,000 shows as 2 followed
        // by a decoded suffix, 45,900 as 45 followed by another, and 999 as 999.
        if (coins >= 1_000_000) {
            coinsStr = coins / 1_000_000 + StringDecoder.decode(new byte[] {});
        } else if (coins < 1000) {
            coinsStr = String.valueOf(coins);
        } else {
            coinsStr = coins / 1000 + StringDecoder.decode(new byte[] {});
        }

        cardsText.setText(String.valueOf(count));
        coinsText.setText(coinsStr);

        // The previous preview is removed first, so rebinding after a sale does not stack card
        // views.
        imageContainer.removeAllViews();

        // Shows the first selected card when there is one; otherwise it shows a colour block for
        // the category's card type.
        if (count > 0 && summary.first != null) {
            CardViews.addOpenedCardView(activity,
                    ((MainActivity) activity).getAppComponent().getDealer(),
                    summary.first.card,
                    imageContainer, false, false);
        } else {
            CardViews.addOpenedCardColor(activity, category.cardType, imageContainer);
        }
    }

    private void bindClickListener(ViewGroup container,
            DuplicateSelector.DupCategory category,
            DuplicateSelector.SelectionSummary summary) {
        int count = summary.count;
        // The count is captured at bind time, so a cell only switches between selling and the
        // no-cards toast when bindAllCells runs again.
        if (count > 0) {
            PressFeedback.attachPressFeedback(container).setOnClickListener(new SellClickListener(this, count, summary, category));
        } else {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.showToast(getString(R.string.no_cards_multisell));
                }
            });
        }

    }

    final void bindAllCells() {
        // A single summary map is computed per bind and shared by all seven cells.
        Map<DuplicateSelector.DupCategory, DuplicateSelector.SelectionSummary> data = sellData.summarizeAll();

        bindCardCell(cell1Button1, data,
                DuplicateSelector.DupCategory.BRONZE,
                R.string.bronze_cards, R.drawable.mini_rare_bronze);
        bindCardCell(cell1Button2, data,
                DuplicateSelector.DupCategory.BRONZE_DUPS,
                R.string.bronze_duplicates, R.drawable.mini_rare_bronze);

        bindCardCell(cell2Button1, data,
                DuplicateSelector.DupCategory.SILVER,
                R.string.silver_cards, R.drawable.mini_rare_silver);
        bindCardCell(cell2Button2, data,
                DuplicateSelector.DupCategory.SILVER_DUPS,
                R.string.silver_duplicates, R.drawable.mini_rare_silver);

        bindCardCell(cell3Button1, data,
                DuplicateSelector.DupCategory.GOLD,
                R.string.gold_cards, R.drawable.mini_rare_gold);
        bindCardCell(cell3Button2, data,
                DuplicateSelector.DupCategory.GOLD_DUPS,
                R.string.gold_duplicates, R.drawable.mini_rare_gold);

        bindCardCell(cell4, data,
                DuplicateSelector.DupCategory.SPECIAL_DUPS,
                R.string.special_duplicates, R.drawable.mini_otw);
    }

    /**
     * Picks the sound by total. Above 1,000,000 gives money_3, above 100,000 gives money2, and
     * anything else gives money1, so exactly 100,000 still plays money1.
     */
    public static void playMoneySound(Activity act, long amount) {
        int SOUND_SHOP = R.raw.money1;
        if (amount > 1000000) {
            SOUND_SHOP = R.raw.money_3;
        } else if (amount > 100000) {
            SOUND_SHOP = R.raw.money2;
        }

        SoundPlayer.playOnce(act, SOUND_SHOP);
    }

    /**
     * Builds and starts a coin-particle effect from the view viewId, with speeds limited to the
     * minAngle to maxAngle range. SellDialogListener calls it twice with the adjoining ranges
     * 40–90 and 90–140.
     */
    final ParticleEmitter createEmitter(int viewId, int imageRes, int minAngle, int maxAngle) {
        ParticleEmitter emitter = new ParticleEmitter(activity, 100, imageRes, 4000);
        emitter.setScaleRange(0.4f, 0.9f);
        emitter.setSpeedRange(0.1f, 0.25f);
        emitter.setAcceleration(0.00001f, 0);
        emitter.setRotationSpeedRange(90, 180);
        emitter.setSpeedRange(0.1f, 0.25f, minAngle, maxAngle);
        emitter.setFadeOut(300, new AccelerateInterpolator());
        emitter.emit(rootView.findViewById(viewId), 40);

        return emitter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface OnSellDoneListener {
        void onSellDone();
    }

    interface DialogFactory {
    }

    /**
     * Sets the stop flag only while a sale is running. Cards already sold stay sold, and because
     * the loop exits normally, onPostExecute still flushes and reports completion.
     */
    public void onSellFinished() {
        if (sellTask != null) {
            sellCancelled = true;
        }
    }

    /**
     * Turns the confirmation dialog into a progress view, wires its cancel button to cancel the
     * dialog, and makes dismissal stop the sale and clear dialogOpen.
     */
    public void startSelling(OnSellDoneListener listener, DuplicateSelector.SelectionSummary summary,
            ViewGroup container,
            DuplicateSelector.DupCategory category) {
        int count = summary.count;
        ViewGroup progressContainer = (ViewGroup) container.findViewById(R.id.selling_progress_container);
        progressContainer.setVisibility(View.VISIBLE);
        sellTextView.setVisibility(View.INVISIBLE);

        container.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sellDialog.cancel();
            }
        });

        sellDialog.setOnDismiss(new Runnable() {
            @Override
            public void run() {
                onSellFinished();
                dialogOpen = false;
            }
        });

        // The progress views are taken from this dialog's container, so updates go to the dialog
        // that is currently shown.
        progressBar = (ProgressBar) container.findViewById(R.id.progress_bar);
        progressCounter = (TextView) container.findViewById(R.id.progress_card_counter);

        // The cards to sell come from findDuplicates, while the summary's count is passed in as
        // the progress denominator.
        sellTask = new SellTask(listener, sellData.findDuplicates(category));
        sellTask.execute(count);
    }

    class SellTask extends AsyncTask<Integer, Integer, Void> {

        private OnSellDoneListener listener;
        private int lastProgress = 0;
        private List<CollectionCard> cards;

        public SellTask(OnSellDoneListener listener, List<CollectionCard> duplicates) {
            this.listener = listener;
            this.cards = duplicates;
        }

        @Override
        protected Void doInBackground(Integer... arg) {
            int cardsCount = arg[0];
            int currentCount = 0;
            for (CollectionCard cp : cards) {
                if (sellCancelled) {
                    break;
                }

                cardSeller.sellCard(cp);

                currentCount++;

                // Publishes the percentage, cards done and total. For example, 3 of 8 gives (3 /
                // 8) × 100 = 37.5, truncated to 37.
                publishProgress((int) ((float) currentCount / cardsCount * 100), currentCount,
                        cardsCount);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the loop ends or stops. It flushes any sales left
            // since the last percentage change, then lets the listener clean up and rebind.
            cardSeller.sellAll();
            listener.onSellDone();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            int progressInt = progress[0];
            int currentCount = progress[1];
            int cardsCount = progress[2];
            // flush the sold cards each time the percentage changes
            if (progressInt != lastProgress) {
                cardSeller.sellAll();
                lastProgress = progressInt;
            }

            // Progress updates run on the main thread and write into the dialog's bar and its
            // "done and total" counter.
            if (progressBar != null) {
                progressBar.setProgress(progressInt);
                progressCounter.setText(currentCount + StringDecoder.decode(new byte[] {}) + cardsCount);
            }
        }
    }
}
