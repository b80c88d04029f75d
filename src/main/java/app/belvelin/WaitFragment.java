/*
 * Shows an animated progress image while the host does its work, then tells the host it is ready
 * once that work calls back.
 */
package app.belvelin;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.util.ViewUtils;

public class WaitFragment extends BaseFragment {
    private WaitHost host;

    private void onWaitDone() {
        // If the fragment can no longer show a dialog when the work ends, onReady is skipped and
        // the result goes unused.
        if (isReadyForDialog()) {
          host.onReady();
        }
    }

    public static WaitFragment newInstance(WaitHost host) {
        WaitFragment waitFragment = new WaitFragment();
        waitFragment.host = host;
        return waitFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_pack_and_play_wait, container, false);
    }

    @Override
    protected void setupView() {
        ViewUtils.startProgressAnimation((ImageView) rootView.findViewById(R.id.progress));

        host.runWhenDone(() -> onWaitDone());
    }

    public interface WaitHost {
        void onReady();
        void runWhenDone(Runnable runnable);
    }
}
