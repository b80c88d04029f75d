/*
 * Shows one trophy entry in a full-screen dialog with its name, an asset image chosen by its id,
 * and its count. The static show method creates the dialog, hands it the entry through setEntry
 * and adds it to the parent fragment manager. onCreateView then fills the layout from that entry,
 * and onDismiss drops it. The entry lives only in a field and is never put in the arguments.
 */
package tournament;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import trophies.TrophyItem;
import text2.StringDecoder;
import app.util.ViewUtils;

public class TrophyDialog extends DialogFragment {

    public static String TAG = StringDecoder.decode(new byte[]{});

    private TrophyItem entry;

    public static void show(TrophyItem entry, Fragment prevF) {
        if (!prevF.isAdded() || prevF.isRemoving()) {
            return;
        }

        androidx.fragment.app.FragmentManager fm = prevF.getParentFragmentManager();
        // Showing after the state is saved would make the fragment transaction throw, so the
        // request is dropped instead.
        if (fm == null || fm.isStateSaved()) {
            return;
        }

        TrophyDialog trophyDialog = new TrophyDialog();
        trophyDialog.setEntry(entry);
        trophyDialog.show(prevF.getParentFragmentManager(), TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.smoqgames.belvelin23.R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(com.smoqgames.belvelin23.R.layout.layout_trophy_circle_view, container, false);

        // A dialog recreated by the system has no entry, so it shows the bare layout.
        if (entry == null) {
            return view;
        }

        // The cast fails with ClassCastException if the host is not MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        TextView name = view.findViewById(com.smoqgames.belvelin23.R.id.upper_name);
        name.setText(entry.name);


        ViewUtils viewUtils = new ViewUtils(activity);

        String assetsPath = StringDecoder.decode(new byte[]{});
        ImageView imageView = view.findViewById(com.smoqgames.belvelin23.R.id.trophy);
        imageView.setImageDrawable(viewUtils.loadAssetDrawable(assetsPath, entry.id));

        TextView counter = view.findViewById(com.smoqgames.belvelin23.R.id.count);
        // Converted to text so setText cannot treat a number as a string resource id.
        counter.setText(String.valueOf(entry.count));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, once the dialog window exists: the dimming behind is removed and
            // the window fills the screen.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.entry != null) {
            this.entry = null;
        }
    }

    public void setEntry(TrophyItem entry) {
        this.entry = entry;
    }
}
