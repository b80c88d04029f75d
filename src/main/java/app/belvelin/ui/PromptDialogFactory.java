/*
 * Builds the purchase prompt for one pack inside a Dialog2. It inflates the layout, wires the ok
 * and cancel buttons, and fills five chance rows through the fragment's bindChanceRow. It then
 * shows the pack's name, cover and price. The ok button gets an ad listener for ready packs and a
 * coin listener otherwise.
 */
package app.belvelin.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;

import app.dialog.Dialog2;
import app.nav.PressFeedback;
import app.packs.ItemValue;
import app.packs.CollectionStats;
import app.util.ViewUtils;
import text2.StringDecoder;

import java.util.List;

class PromptDialogFactory implements Dialog2.DialogViewFactory {

    /**
     * Package-visible so the click listeners can reach the fragment and the pack through this
     * factory.
     */
    final PackListFragment fragment;
    final CollectionStats pack;

    PromptDialogFactory(final PackListFragment fragmentRef, final CollectionStats packRef) {
        fragment = fragmentRef;
        pack = packRef;
    }

    @Override
    public View createView(final ViewGroup container, final Dialog2 dialog) {
        View view = fragment.inflater.inflate(R.layout.dialog_store_prompt_new, container, false);

        PressFeedback.attachPressFeedback(view.findViewById(R.id.ok_button)).setOnClickListener(new OkClickListener(this, dialog));
        PressFeedback.attachPressFeedback(view.findViewById(R.id.cancel_button)).setOnClickListener(new CancelClickListener(this, dialog));

        List<ItemValue> items = pack.getItems();
        // Index of the last entry; the five rows read the indices ending here.
        int itemsNum = items.size() - 1;

        // Show the last five entries, skipping a trailing one with a count below 5 when there are more than five.
        if (items.size() > 5) {
            // For example, with seven entries and a last count of 3, itemsNum drops from 6 to 5
            // and the rows show indices 1 to 5.
            if (items.get(itemsNum).getCount() <= 4) {
                itemsNum -= 1;
            }
        }

        // Needs at least five entries, or an index below zero throws; the row backgrounds
        // alternate, starting with true.
        fragment.bindChanceRow(view.findViewById(R.id.chance_1), items.get(itemsNum - 4), true);
        fragment.bindChanceRow(view.findViewById(R.id.chance_2), items.get(itemsNum - 3), false);
        fragment.bindChanceRow(view.findViewById(R.id.chance_3), items.get(itemsNum - 2), true);
        fragment.bindChanceRow(view.findViewById(R.id.chance_4), items.get(itemsNum - 1), false);
        fragment.bindChanceRow(view.findViewById(R.id.chance_5), items.get(itemsNum - 0), true);

        TextView nameTv = ((TextView) view.findViewById(R.id.name));
        nameTv.setText(pack.displayName);

        ImageView cover = (ImageView) view.findViewById(R.id.cover);
        cover.setImageDrawable(new ViewUtils(fragment.activity).loadDrawableByName(pack.shortName));

        ImageView priceIcon = (ImageView) view.findViewById(R.id.ok_button_icon);
        TextView priceAmount = (TextView) view.findViewById(R.id.ok_button_text);
        View buyButton = view.findViewById(R.id.ok_button);

        if (pack.isReady()) {
            priceIcon.setVisibility(View.VISIBLE);
            priceAmount.setText(StringDecoder.decode(new byte[]{}));
            priceIcon.setImageResource(R.drawable.ad_small);
            // Setting a listener on the ok button replaces any listener attached to that view
            // earlier.
            buyButton.setOnClickListener(new AdBuyClickListener(this, dialog));
        } else {
            // Zero remaining reads as free, with the icon hidden and the free text shown;
            // otherwise the formatted amount appears.
            priceIcon.setVisibility(pack.getRemaining() == 0 ? View.GONE : View.VISIBLE);
            priceAmount.setText(pack.getRemaining() == 0 ? fragment.activity.getString(R.string.free) : ViewUtils.formatIntNumber(pack.getRemaining()));
            buyButton.setOnClickListener(new BuyClickListener(this, dialog));
        }

        return view;
    }
}
