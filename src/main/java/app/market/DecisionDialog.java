/*
 * Drives a coin-purchase confirmation dialog inside a DialogHelper. Both static entry points
 * create a DecisionDialog and register a view factory; when the host builds the view, inflateView
 * binds the widgets and then one of two flows runs. show goes straight to the buy prompt with a
 * known price. showDecision first checks the DailyCounter limit, and otherwise shows a checking
 * state while MarketActions requests the price; onPriceLoaded then either opens the buy prompt or
 * turns the dialog into a single OK message. Confirming checks the coin balance before
 * MarketActions buys.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.DialogHelper;
import app.activity.SingleClickListener;
import app.util.ViewUtils;
import text2.StringDecoder;

public class DecisionDialog {

    private TextView decisionText;
    private ViewGroup okButton;
    private View cancelButton;
    private TextView okButtonText;
    private MainActivity activity;
    private MarketActions purchaser;
    private ImageView progressBar;

    private DialogHelper host;

    public DecisionDialog(MainActivity mainActivity, DialogHelper host) {
        this.activity = mainActivity;
        purchaser = new MarketActions(mainActivity, host);
        this.host = host;
    }

    private void onCancelClicked(View v) {
        // Cancel calls dismiss, while both OK handlers call close on the host.
        host.dismiss();
    }

    private void onPriceLimitClicked(View v) {
        host.close();
    }

    private void onOkClicked(View v) {
        host.close();
    }

    private void onPriceLoaded(boolean buyCard, int itemId, MarketActions.BuyCallback callback, Integer price, String error) {
        // A missing or zero price, or a lookup made with buyCard false, ends the flow and leaves a
        // single OK button. Example: price 0 with no error closes the dialog at once; price 0 with
        // an error message shows that message and waits for OK.
        if (price == null || price == 0 || !buyCard) {
            ViewUtils.hideProgress(okButton);
            cancelButton.setVisibility(View.GONE);
            okButton.setOnClickListener(this::onOkClicked);
            if (error != null) {
                decisionText.setText(error);
            } else {
                host.close();
            }
        } else {
            showBuyPrompt(itemId, price, callback);
        }
    }

    /**
     * Skips the price lookup and the daily limit check, using the given price directly.
     */
    public static void show(DialogHelper host, MainActivity activity, int itemId, int price, MarketActions.BuyCallback callback) {
        DecisionDialog decisionDialog = new DecisionDialog(activity, host);
        host.setViewFactory(new DialogHelper.ViewFactory() {
            @Override
            public View createView(ViewGroup parentView, DialogHelper host) {
                View v = decisionDialog.inflateView(parentView);
                decisionDialog.showBuyPrompt(itemId, price, callback);
                return v;
            }
        });
    }

    private void showPriceLimitExceeded() {
        decisionText.setText(com.smoqgames.belvelin23.R.string.check_price_limit_exceeded);
        // The OK button just closes the dialog; no price is requested in this state.
        okButton.setOnClickListener(this::onPriceLimitClicked);
    }

    public static void showDecision(int playerId, DialogHelper host, MainActivity activity, int itemId, boolean buyCard, MarketActions.BuyCallback callback) {
        DecisionDialog decisionDialog = new DecisionDialog(activity, host);
        host.setViewFactory(new DialogHelper.ViewFactory() {
            @Override
            public View createView(ViewGroup parentView, DialogHelper host) {
                View v = decisionDialog.inflateView(parentView);
                // A new DailyCounter is made on each view build; when it is over its limit no
                // price request is sent.
                if (new DailyCounter(activity).isOverLimit()) {
                    decisionDialog.showPriceLimitExceeded();
                } else {
                    decisionDialog.showCheckPrice();
                    decisionDialog.loadPrice(playerId, itemId, buyCard, callback);
                }
                return v;
            }
        });
    }

    public View inflateView(ViewGroup parent) {
        View view = LayoutInflater.from(this.activity).inflate(com.smoqgames.belvelin23.R.layout.dialog_decision_coins, parent, false);
        decisionText = view.findViewById(com.smoqgames.belvelin23.R.id.decision_text);
        okButton = view.findViewById(com.smoqgames.belvelin23.R.id.ok_button);
        cancelButton = view.findViewById(com.smoqgames.belvelin23.R.id.cancel_button);
        okButtonText = view.findViewById(com.smoqgames.belvelin23.R.id.ok_button_text);
        progressBar = view.findViewById(com.smoqgames.belvelin23.R.id.progress_bar);

        view.findViewById(com.smoqgames.belvelin23.R.id.cancel_button).setOnClickListener(this::onCancelClicked);
        return view;
    }

    public void showBuyPrompt(final int itemId, final int price, final MarketActions.BuyCallback callback) {

        // The prompt text is the buy-card string, a newline, then the formatted price placed
        // between two StringDecoder results.
        this.decisionText.setText(activity.getString(com.smoqgames.belvelin23.R.string.market_buy_card) + "\n" + StringDecoder.decode(new byte[] {}) + ViewUtils.formatCurrency(price) + StringDecoder.decode(new byte[] {}));
        ViewUtils.hideProgress(okButton);
        this.okButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The balance is read at tap time, not when the prompt was built; a price above it
                // closes the dialog and shows an error instead of buying.
                if (price > activity.getCoinsBalance()) {
                    host.dismiss();
                    host.showError(activity.getString(com.smoqgames.belvelin23.R.string.not_enough_coins));
                    return;
                }
                ViewUtils.showProgress(okButton);
                okButtonText.setText(com.smoqgames.belvelin23.R.string.buy);
                purchaser.buyCard(itemId, price, new MarketActions.BuyCallback() {
                    @Override
                    public void onBuyResult(boolean result) {
                        // The dialog is dismissed on any result, but the caller's callback hears
                        // only about success; a failed buy is not passed on to it.
                        host.dismiss();
                        if (result) {
                            callback.onBuyResult(result);
                        }
                    }
                });
            }
        });
        this.okButton.setVisibility(View.VISIBLE);
    }

    public void showCheckPrice() {
        // Paired with loadPrice in showDecision: the progress stays on the OK button until
        // onPriceLoaded or showBuyPrompt hides it.
        ViewUtils.showProgress(this.okButton);
        decisionText.setText(com.smoqgames.belvelin23.R.string.market_check_price);
    }

    public void loadPrice(int playerId, int itemId, boolean buyCard, MarketActions.BuyCallback callback) {
        // The lookup result is routed into onPriceLoaded together with the caller's buyCard flag
        // and callback.
        purchaser.requestPrice(playerId, itemId, (price, error) -> onPriceLoaded(buyCard, itemId, callback, price, error));
    }

}
