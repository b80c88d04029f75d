/*
 * Shows one kit in a full-screen dialog that holds two bottom sheets: a custom sheet that can't be
 * dragged, and a toast sheet for short messages. show() creates the dialog with a
 * KitActionListener. onCreateView wires the sheets, the glass overlay and the close chevron, then
 * hands the listener to a BadgesPage that renders the content. The listener's callbacks report
 * back to the user through showText.
 */
package app.kit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.smoqgames.belvelin23.R;

import app.activity.BottomSheetUtils;

import app.market.MarketActions;

import text2.StringDecoder;

public class KitDetailSheet extends androidx.fragment.app.DialogFragment implements MarketActions.MessageSink {
    public static String TAG = StringDecoder.decode(new byte[]{});
    private ViewGroup card;
    private BottomSheetBehavior customBehavior;
    private ConstraintLayout customSheet;
    private ViewGroup dialogContent;
    private View glassView;
    private KitActionListener listener;
    private BottomSheetBehavior toastBehavior;
    private ConstraintLayout toastLayout;
    private TextView toastText;

    private void onGlassClicked(View view) {
        collapseSheets();
    }

    /**
     * Returns null instead of showing when the host fragment is detached, being removed or past
     * its saved state, because committing a dialog after state save throws; callers must cope with
     * a null result.
     */
    public static KitDetailSheet show(KitActionListener kitActionListener, Fragment fragment) {
        if (!fragment.isAdded() || fragment.isRemoving() || fragment.getFragmentManager() == null || fragment.getFragmentManager().isStateSaved()) {
            return null;
        }
        KitDetailSheet kitDetailSheet = new KitDetailSheet();
        kitDetailSheet.setListener(kitActionListener);
        kitDetailSheet.show(fragment.getFragmentManager(), TAG);
        return kitDetailSheet;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.FullScreenDialogStyle);
    }

    /**
     * When no listener was set, the bare layout is returned and every sheet field stays null, so
     * showText and collapseSheets depend on show() having supplied a listener before the view was
     * built.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.layout_circle_view, viewGroup, false);
        if (this.listener == null) {
            return inflate;
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        this.customSheet = (ConstraintLayout) inflate.findViewById(R.id.custom_bottom_sheet);
        this.dialogContent = (ViewGroup) inflate.findViewById(R.id.dialog_content);
        BottomSheetBehavior _V = BottomSheetBehavior.from(this.customSheet);
        this.customBehavior = _V;
        _V.setDraggable(false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.toast);
        this.toastLayout = constraintLayout;
        this.toastBehavior = BottomSheetBehavior.from(constraintLayout);
        this.toastText = (TextView) this.toastLayout.findViewById(R.id.toast_text);
        // 5 is BottomSheetBehavior.STATE_HIDDEN, so the toast starts off-screen until showText
        // brings it up.
        this.toastBehavior.setState(5);
        this.toastBehavior.setDraggable(false);
        View findViewById = inflate.findViewById(R.id.glass_view);
        this.glassView = findViewById;
        findViewById.setOnClickListener(view -> KitDetailSheet.this.onGlassClicked(view));
        // Starts with the custom sheet hidden and the glass overlay gone; a click on the glass
        // calls this same method to close the sheet again.
        collapseSheets();
        BadgesPage badgesPage = new BadgesPage(getActivity(), (ViewGroup) inflate, this.listener);
        badgesPage.render();
        this.card = (ViewGroup) inflate.findViewById(R.id.card);
        TextView textView = (TextView) inflate.findViewById(R.id.upper_name);
        inflate.findViewById(R.id.chevron_container).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                KitDetailSheet.this.dismiss();
            }
        });
        return inflate;
    }

    public void onStart() {
        super.onStart();
        Dialog g2 = getDialog();
        if (g2 != null) {
            // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, so clearing it stops the
            // background from dimming; -1 by -1 is MATCH_PARENT, which stretches the window over
            // the whole screen.
            g2.getWindow().clearFlags(2);
            g2.getWindow().setLayout(-1, -1);
        }
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showText(String str) {
        // Passes the toast sheet, its text view and a 2000 delay to the shared helper; the toast
        // fields exist only after onCreateView has run with a listener.
        BottomSheetUtils.scheduleHideWithText(this.toastBehavior, str, this.toastText, 2000);
    }

    public void collapseSheets() {
        // Hides the custom sheet (5 is STATE_HIDDEN) and removes the glass overlay (8 is
        // View.GONE).
        this.customBehavior.setState(5);
        this.glassView.setVisibility(8);
    }

    public void setListener(KitActionListener kitActionListener) {
        this.listener = kitActionListener;
    }

    /**
     * Supplied by the hosting screen: getKit gives the kit on show, and the other callbacks carry
     * the user's choice back to that screen.
     */
    public interface KitActionListener {
        CustomKit getKit();

        void onKitDelete();

        void onKitEdit();

        void onKitSelected();
    }
}
