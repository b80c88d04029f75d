/*
 * Base for the app's fragments. onCreateView records the activity and inflater, then asks the
 * subclass's createView for the root view. onViewCreated runs the subclass's setupView only when
 * no saved state is passed in. Dialogs go through showDialogWithCallback, which refuses new
 * requests while the busy flag is set and clears the flag when the dialog is dismissed. A
 * SoundPlayer made on demand by showProgress is released on pause and on stop, and the root's
 * drawables are released when the view is destroyed.
 */
package app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.Dialog2;
import app.dialog.DialogViews;
import app.util.ViewUtils;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;
import sound.SoundPlayer;
import text2.StringDecoder;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in both onCreateView and onViewCreated and null before either runs, so the dialog
     * factories and getMainActivity depend on the view having been created.
     */
    public FragmentActivity activity;
    public ViewGroup rootView;
    public LayoutInflater inflater;
    private static final String defaultKey = StringDecoder.decode(new byte[]{});
    private boolean readyFlag = true;
    /**
     * Created on the first showProgress call and kept afterwards. onPause and onStop call
     * releaseAll on it but keep the object for reuse.
     */
    private SoundPlayer progressOverlay;
    /**
     * True from the moment showDialogWithCallback accepts a request until that dialog's dismiss
     * handler runs.
     */
    private boolean busy;

    /**
     * Runs the close callback before clearing busy. A dialog requested from inside the callback is
     * therefore refused, because busy is still true at that point.
     */
    private void finishBusy(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
        setBusy(false);
    }

    /**
     * getWindow() is dereferenced directly, so the dialog must already have a window.
     */
    public static void applyDialogAnimation(androidx.appcompat.app.AlertDialog dialog) {
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.activity = getActivity();
        this.inflater = layoutInflater;
        // createView runs after activity and inflater are stored, so subclasses can use both while
        // building the root.
        ViewGroup createView = createView(layoutInflater, viewGroup);
        this.rootView = createView;
        return createView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ViewUtils.releaseDrawables(this.rootView);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        this.readyFlag = true;
        SoundPlayer soundPlayer = this.progressOverlay;
        if (soundPlayer != null) {
            soundPlayer.releaseAll();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public abstract ViewGroup createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * Returns null before the view is created. Throws ClassCastException if the host activity is
     * not a MainActivity.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) this.activity;
    }

    @Override
    public void onStop() {
        SoundPlayer soundPlayer = this.progressOverlay;
        if (soundPlayer != null) {
            soundPlayer.releaseAll();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.activity = getActivity();
        ViewUtils.disableAnimations(getContext());
        // A null bundle means a fresh view rather than one restored from saved state, so setupView
        // runs only in that case.
        if (bundle == null) {
            setupView();
        }
    }

    protected abstract void setupView();

    /**
     * The callback fires once, on the next global layout of the given view, because the listener
     * removes itself before calling it.
     */
    public void addGlobalLayoutListener(View view, LayoutCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // one-shot: detach before notifying the callback
                ViewUtils.removeLayoutListener(view, this);
                callback.onGlobalLayout();
            }
        });
    }

    /**
     * Reads rootView, so it only works after onCreateView has stored it.
     */
    public void addRootLayoutListener(LayoutCallback callback) {
        addGlobalLayoutListener(this.rootView, callback);
    }

    public boolean isBusy() {
        return this.busy;
    }

    public boolean isReadyForDialog() {
        return isAdded() && !isRemoving();
    }

    /**
     * isReadyForDialog checks that the fragment is attached and not being removed. This method
     * also requires the fragment to be resumed.
     */
    public boolean canShowDialogNow() {
        return isReadyForDialog() && isResumed();
    }

    /**
     * Does nothing when detached, being removed or without a context. Otherwise it plays resId on
     * one shared SoundPlayer, creating it on the first call.
     */
    public void showProgress(int resId) {
        if (isReadyForDialog() && getContext() != null) {
            if (this.progressOverlay == null) {
                this.progressOverlay = new SoundPlayer(getContext());
            }
            this.progressOverlay.play(resId, true);
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public Dialog2 showDialog(Dialog2.DialogViewFactory viewFactory) {
        return showDialogWithCallback(viewFactory, null);
    }

    /**
     * Example: with busy false, busy becomes true and the dialog is shown, and a second call while
     * it is open returns null without showing anything. If Dialog2.show returns null, busy is
     * reset at once so later requests are not blocked. On dismiss, the runnable (which may be
     * null) runs and then busy is cleared.
     */
    public Dialog2 showDialogWithCallback(Dialog2.DialogViewFactory viewFactory, Runnable runnable) {
        if (isBusy()) {
            return null;
        }
        setBusy(true);
        Dialog2 dialog = Dialog2.show(this, viewFactory);
        if (dialog != null) {
            dialog.setOnDismiss(() -> finishBusy(runnable));
        } else {
            setBusy(false);
        }
        return dialog;
    }

    public Dialog2 showDecisionDialog(String title, String message, String buttonLabel, Runnable onConfirm, Runnable onCancel) {
        return showDecisionDialogWithCancel(title, message, buttonLabel, onConfirm, onCancel, null);
    }

    /**
     * onClose becomes the dismiss callback of showDialogWithCallback. onConfirm and onCancel are
     * handed to the view instead.
     */
    public Dialog2 showDecisionDialogWithCancel(String title, String message, String buttonLabel, Runnable onConfirm, Runnable onCancel, Runnable onClose) {
        return showDialogWithCallback(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup viewGroup, Dialog2 dialog) {
                return DialogViews.createDecisionView(BaseFragment.this.activity, dialog, viewGroup, title, message, buttonLabel, false, onConfirm, onCancel);
            }
        }, onClose);
    }

    /**
     * The returned dialog is discarded, so callers cannot tell whether the request was refused
     * while busy.
     */
    public void showMessage2(String message) {
        showMessageDialog(message, null);
    }

    public void showMessageDialog(String message, Runnable runnable) {
        showDialogWithCallback(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup viewGroup, Dialog2 dialog) {
                return DialogViews.createMessageView(BaseFragment.this.activity, dialog, viewGroup, message);
            }
        }, runnable);
    }

    /**
     * Builds the same decision view as showDecisionDialog, with decision_text recoloured red. It
     * goes through showDialog, so there is no close callback.
     */
    public Dialog2 showRedDecisionDialog(String title, String message, String buttonLabel, Runnable onConfirm, Runnable onCancel) {
        return showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup viewGroup, Dialog2 dialog) {
                View view = DialogViews.createDecisionView(BaseFragment.this.activity, dialog, viewGroup, title, message, buttonLabel, false, onConfirm, onCancel);
                ((TextView) view.findViewById(R.id.decision_text)).setTextColor(ContextCompat.getColor(BaseFragment.this.activity, R.color.red));
                return view;
            }
        });
    }

    public interface LayoutCallback {
        void onGlobalLayout();
    }
}
