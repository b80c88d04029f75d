/*
 * Sells a group of collection cards behind a confirmation dialog. showDialog builds the dialog,
 * which shows the card count and summed rating, and stores its progress views in fields. The OK
 * button then starts a background AsyncTask that passes each card to the SellListener and
 * publishes progress on a 0 to 1000 scale. The dialog's views must exist before startTask runs,
 * because startTask reveals progressContainer. Cancelling sets a shared flag that makes the loop
 * skip the remaining cards.
 */
package app.club;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.activity.SingleClickListener;
import app.dialog.Dialog2;
import app.packs.CollectionCard;
import app.util.ViewUtils;

import com.smoqgames.belvelin23.R;

import java.util.Collection;

import text2.StringDecoder;

public class MultiSellTask {
    private Activity activity;
    private TextView counterText;
    private ProgressBar progressBar;
    private View progressContainer;
    private boolean enabled = true;
    /**
     * Written on the UI thread and read by the background loop; once it is true, the remaining
     * cards are skipped rather than sold.
     */
    private boolean cancelled = false;
    private Collection<CollectionCard> cards;
    private SellListener listener;
    private SellProgressTask task;

    public MultiSellTask(SellListener listener, Activity activity, Collection<CollectionCard> cards) {
        this.activity = activity;
        this.cards = cards;
        this.listener = listener;
    }

    private class SellProgressTask extends AsyncTask<Integer, Integer, Void> {

        private SellCallback callback;
        /**
         * Holds the last scaled value already handled, so sellAll is triggered only when the 0 to
         * 1000 value actually changes.
         */
        private int lastProgress = 0;

        public SellProgressTask(SellCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // The count is the collection size captured when the dialog was built. For example,
            // selling the 3rd of 8 cards publishes 3 / 8 * 1000 = 375.
            int count = params[0];
            int i = 0;
            for (CollectionCard packCardEntry : cards) {
                if (!cancelled) {
                    listener.sellCard(packCardEntry);
                    i++;
                    publishProgress((int) ((float) i / count * 1000.0F), i, count);
                }
            }
            return null;
        }

        /**
         * Under AsyncTask rules this runs only when the task was not cancelled, so a cancelled
         * sale skips the final sellAll and this callback; the cancel button reports to the caller
         * instead.
         */
        @Override
        protected void onPostExecute(Void v) {
            listener.sellAll();
            callback.onComplete(false);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            int progressVal = progress[0];
            int i = progress[1];
            int count = progress[2];
            // With more than 1000 cards several sales map to the same scaled value (1 of 2000
            // gives 0), so the refresh runs only when the value changes.
            if (progressVal != lastProgress) {
                listener.sellAll();
                lastProgress = progressVal;
            }
            // The views stay null until showDialog's view factory has run.
            if (progressBar != null) {
                progressBar.setProgress(progressVal);
                counterText.setText(i + StringDecoder.decode(new byte[]{}) + count);
            }
        }
    }


    private void startTask(int count, SellCallback callback) {
        progressContainer.setVisibility(View.VISIBLE);
        task = new SellProgressTask(callback);
        task.execute(count);
    }

    /**
     * Each card's rating is added as a long; SellController credits the same rating per card.
     */
    public long getTotalPrice() {
        long sum = 0;
        for (CollectionCard packCardEntry : cards) {
            sum = sum + packCardEntry.getRating();
        }
        return sum;
    }

    /**
     * False before the first start and after the task ends; a cancelled task also reaches
     * FINISHED.
     */
    public boolean isRunning() {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
    }

    /**
     * Does nothing before a task has started; cancel(false) lets the current sellCard call finish
     * rather than interrupting the thread.
     */
    public void cancel() {
        if(task != null) {
            cancelled = true;
            task.cancel(false);
        }

    }

    public interface SellCallback {
        public void onComplete(boolean cancelled);
    }

    public void showDialog(BaseFragment fragment, SellCallback callback) {
        fragment.showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup container, Dialog2 dialog) {
                final int count = cards.size();
                final ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.dialog_multisell, container, false);
                final TextView sellText = (TextView) view.findViewById(R.id.sell_text);
                sellText.setText(activity.getString(R.string.multisell_text, new Object[]{Integer.valueOf(count), ViewUtils.formatCount(getTotalPrice())}));
                final View okButton = view.findViewById(R.id.ok_button);

                okButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View arg0) {
                        sellText.setVisibility(View.GONE);
                        startTask(count, new SellCallback() {
                            @Override
                            public void onComplete(boolean canceled) {
                                callback.onComplete(canceled);
                                dialog.dismiss();
                            }
                        });
                        okButton.setEnabled(false);
                    }
                });
                view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancel();
                        callback.onComplete(true);
                        dialog.dismiss();
                    }
                });

                // The max of 1000 matches the scale used in doInBackground.
                progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                progressBar.setMax(1000);
                counterText = (TextView) view.findViewById(R.id.progress_card_counter);
                progressContainer = view.findViewById(R.id.selling_progress_container);

                return view;
            }
        });
    }


}
