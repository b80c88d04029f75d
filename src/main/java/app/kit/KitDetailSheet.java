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

public class KitDetailSheet extends androidx.fragment.app.d_2 implements MarketActions.MessageSink {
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

    public static KitDetailSheet show(KitActionListener kitActionListener, Fragment fragment) {
        if (!fragment.o0() || fragment.u0() || fragment.O() == null || fragment.O().L0()) {
            return null;
        }
        KitDetailSheet kitDetailSheet = new KitDetailSheet();
        kitDetailSheet.setListener(kitActionListener);
        kitDetailSheet.q2(fragment.O(), TAG);
        return kitDetailSheet;
    }

    public void F0(Bundle bundle) {
        super.F0(bundle);
        o2(0, R.style.FullScreenDialogStyle);
    }

    public View J0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.J0(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.layout_circle_view, viewGroup, false);
        if (this.listener == null) {
            return inflate;
        }
        MainActivity mainActivity = (MainActivity) r();
        this.customSheet = (ConstraintLayout) inflate.findViewById(R.id.custom_bottom_sheet);
        this.dialogContent = (ViewGroup) inflate.findViewById(R.id.dialog_content);
        BottomSheetBehavior _V = BottomSheetBehavior.V(this.customSheet);
        this.customBehavior = _V;
        _V.d0(false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.toast);
        this.toastLayout = constraintLayout;
        this.toastBehavior = BottomSheetBehavior.V(constraintLayout);
        this.toastText = (TextView) this.toastLayout.findViewById(R.id.toast_text);
        this.toastBehavior.n0(5);
        this.toastBehavior.d0(false);
        View findViewById = inflate.findViewById(R.id.glass_view);
        this.glassView = findViewById;
        findViewById.setOnClickListener(view -> KitDetailSheet.this.onGlassClicked(view));
        collapseSheets();
        BadgesPage badgesPage = new BadgesPage(r(), (ViewGroup) inflate, this.listener);
        badgesPage.render();
        this.card = (ViewGroup) inflate.findViewById(R.id.card);
        TextView textView = (TextView) inflate.findViewById(R.id.upper_name);
        inflate.findViewById(R.id.chevron_container).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                KitDetailSheet.this.d2();
            }
        });
        return inflate;
    }

    public void c1() {
        super.c1();
        Dialog g2 = g2();
        if (g2 != null) {
            g2.getWindow().clearFlags(2);
            g2.getWindow().setLayout(-1, -1);
        }
    }

    public void d2() {
        super.d2();
    }

    @Override
    public void showText(String str) {
        BottomSheetUtils.scheduleHideWithText(this.toastBehavior, str, this.toastText, 2000);
    }

    public void collapseSheets() {
        this.customBehavior.n0(5);
        this.glassView.setVisibility(8);
    }

    public void setListener(KitActionListener kitActionListener) {
        this.listener = kitActionListener;
    }

    public interface KitActionListener {
        CustomKit getKit();

        void onKitDelete();

        void onKitEdit();

        void onKitSelected();
    }
}
