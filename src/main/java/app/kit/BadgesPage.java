/*
 * Fills the kit detail sheet on each render. The kit is inflated into the card slot and drawn by
 * CustomKitFragment, and the circle's three wedges call back into the sheet's listener.
 */
package app.kit;

import android.app.Activity;
import android.view.ViewGroup;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.MyCircleView;

/**
 * The kit detail sheet's content: the kit drawn in the card slot, and the circle menu whose wedges
 * select (0), edit (1) and delete (2) the kit through the sheet's listener.
 */
public class BadgesPage {
    private final Activity activity;
    private final ViewGroup root;
    private final KitDetailSheet.KitActionListener listener;

    public BadgesPage(Activity activity, ViewGroup root, KitDetailSheet.KitActionListener listener) {
        this.activity = activity;
        this.root = root;
        this.listener = listener;
    }

    public void render() {
        ViewGroup card = root.findViewById(R.id.card);
        // Clearing first keeps repeated renders from stacking kits.
        card.removeAllViews();
        // The kit takes the card as parent for its layout params, but it is attached by hand on
        // the next line.
        ViewGroup kitView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.kit_parts, card, false);
        card.addView(kitView);
        // The activity must be a MainActivity for this cast.
        CustomKitFragment.renderKit(listener.getKit(), kitView, (MainActivity) activity);
        MyCircleView wedges = root.findViewById(R.id.oval_buttons);
        wedges.setWedgeListener(0, v -> listener.onKitSelected());
        wedges.setWedgeListener(1, v -> listener.onKitEdit());
        wedges.setWedgeListener(2, v -> listener.onKitDelete());
    }
}
