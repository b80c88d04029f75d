/*
 * Builds the price dialog for listing a card or item on the market. Eight digit pickers make up
 * the price. The lower bound comes from getMaxPrice, and the upper bound is either 200 times that
 * or a rating-based quick price. The OK handler checks the composed price against both bounds,
 * then lists the card or item through MarketActions. show only sets a view factory, so the view is
 * built when DialogHelper asks for it.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.shawnlin.numberpicker.NumberPicker;
import com.smoqgames.belvelin23.R;

import app.activity.DialogHelper;
import app.cards.Card;
import app.cards.Pack;
import app.packs.CardSlot;
import app.util.ViewUtils;

public class PricePickerDialog {

    private MainActivity activity;
    /**
     * Index 0 is the ones digit and each later picker is the next power of ten, so eight pickers
     * reach 99,999,999.
     */
    private int[] pickerIds = new int[]{R.id.numberPicker1, R.id.numberPicker2, R.id.numberPicker3, R.id.numberPicker4, R.id.numberPicker5, R.id.numberPicker6, R.id.numberPicker7, R.id.numberPicker8};

    public PricePickerDialog(MainActivity activity) {
        this.activity = activity;
    }

    public static int getQuickPrice(Card card) {
        // Rating tiers: below 65 gives 499,999; 70 gives 1,999,999; 80 gives 9,999,999; 87 gives
        // 29,999,999; 89 and above give 99,999,999.
        return card.rating < 65 ? 499999 : (card.rating < 75 ? 1999999 : (card.rating < 85 ? 9999999 : (card.rating < 89 ? 29999999 : 99999999)));
    }

    private int pickerId(int i) {
        // Takes a 1-based index, matching the loops below.
        return pickerIds[i - 1];
    }

    private View buildDialogView(ViewGroup p, final DialogHelper dialog, CardSlot cardSlot, MarketActions.SellCallback sellCallback) {
        final ViewGroup dialogView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_choose_price_new, p, false);

        // Despite the method's name, this value is the lowest price allowed.
        int minPrice = this.getMaxPrice(cardSlot);
        int maxPrice;
        if (cardSlot.cardInfo == null) {
            // Without card info the ceiling is 200 times the floor; for example, a floor of 5,000
            // allows up to 1,000,000.
            maxPrice = 200 * minPrice;
        } else {
            maxPrice = getQuickPrice(cardSlot.cardInfo);
        }

        // High-order pickers are hidden when they cannot be needed: a ceiling of 1,999,999 hides
        // only picker 8, and 499,999 hides pickers 7 and 8.
        if (maxPrice < 100000) {
            dialogView.findViewById(R.id.numberPicker6).setVisibility(View.GONE);
        }
        if (maxPrice < 1000000) {
            dialogView.findViewById(R.id.numberPicker7).setVisibility(View.GONE);
        }
        if (maxPrice < 10000000) {
            dialogView.findViewById(R.id.numberPicker8).setVisibility(View.GONE);
        }

        // All eight pickers get the 0 to 9 range, hidden ones included.
        for (int i = 1; i <= pickerIds.length; i++) {
            NumberPicker numberPicker = dialogView.findViewById(pickerId(i));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(0);
            numberPicker.setWrapSelectorWheel(true);
        }

        TextView priceTextBottom = dialogView.findViewById(R.id.price_text);

        priceTextBottom.setText(activity.getString(R.string.choose_price, ViewUtils.formatIntNumber(minPrice), ViewUtils.formatIntNumber(maxPrice)));
        final int maxPriceFinal = maxPrice;
        View cancelButton = dialogView.findViewById(R.id.cancel_button);
        ViewGroup okButton = dialogView.findViewById(R.id.ok_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            // Blocks repeated taps while a sale is in progress; it is reset only when a bound
            // check fails.
            boolean busy = false;

            @Override
            public void onClick(View v) {
                if (busy) {
                    return;
                }
                busy = true;
                int price = 0;
                int multiplier = 1;
                // Adds up the digits by place: picker 1 at 5, picker 2 at 2 and the rest at 0 give
                // 25.
                for (int i = 1; i <= pickerIds.length; i++) {
                    NumberPicker numberPicker = dialogView.findViewById(pickerId(i));
                    int nextDigit = numberPicker.getValue();
                    price += nextDigit * multiplier;
                    multiplier *= 10;
                }

                // The floor is computed again at tap time rather than reusing the value from
                // building the view.
                int minPrice = getMaxPrice(cardSlot);
                if (price < minPrice) {
                    String msg = activity.getString(R.string.price_must_be_greater_then_quick_price, ViewUtils.formatLongNumber(minPrice));
                    dialog.showError(msg);
                    busy = false;
                } else if (price > maxPriceFinal) {
                    String msg = activity.getString(R.string.price_is_too_high);
                    dialog.showError(msg);
                    busy = false;
                } else {
                    ViewUtils.showProgress(okButton);
                    MarketActions marketActions = new MarketActions(activity, dialog);
                    // Wraps the caller's callback so the dialog is dismissed before the result is
                    // passed on.
                    MarketActions.SellCallback activitySellCallback = new MarketActions.SellCallback() {
                        @Override
                        public void onSellResult(boolean success) {
                            dialog.dismiss();
                            sellCallback.onSellResult(success);
                        }
                    };
                    if (cardSlot.cardInfo != null) {
                        marketActions.addCardToMarket(cardSlot, price, activitySellCallback);
                    } else {
                        marketActions.addItemToMarket(cardSlot, price, activitySellCallback);
                    }

                }
            }
        });
        return dialogView;
    }

    private int getMaxPrice(CardSlot cardSlot) {
        // Card info takes priority, then an item's price; a slot with neither has a floor of 0.
        if (cardSlot.cardInfo != null) {
            return activity.getAppComponent().getPackConfig().calculate(cardSlot.cardInfo);
        } else if (cardSlot.hasItem()) {
            return Pack.priceOf(cardSlot.item);
        }
        return 0;
    }

    public void show(final DialogHelper dialog, CardSlot cardSlot, MarketActions.SellCallback sellCallback) {
        DialogHelper.ViewFactory dialogType = new DialogHelper.ViewFactory() {
            @Override
            public View createView(ViewGroup p, DialogHelper dialogHelper) {
                return buildDialogView(p, dialog, cardSlot, sellCallback);
            }
        };
        dialog.setViewFactory(dialogType);
    }

}
