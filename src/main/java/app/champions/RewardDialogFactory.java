package app.champions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.Dialog2;

import com.smoqgames.belvelin23.R;

/**
 * Builds the dialog that announces the player's top-100 place. Its button carries a
 * RewardClickListener that reads the fragment, day and place back from this factory.
 */
class RewardDialogFactory implements Dialog2.DialogViewFactory {
    final TopRankFragment fragment;
    final int place;
    final int day;

    RewardDialogFactory(TopRankFragment fragment, int place, int day) {
        this.fragment = fragment;
        this.place = place;
        this.day = day;
    }

    @Override
    public View createView(ViewGroup dialogLayout, Dialog2 dialog) {
        // Inflates with the fragment's activity as the context and without attaching, so Dialog2
        // can add the view to its layout itself.
        View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_top100_reward, dialogLayout, false);
        Button closeButton = (Button) dialogView.findViewById(R.id.ok_button);

        ((TextView) dialogView.findViewById(R.id.place)).setText(String.valueOf(place));
        closeButton.setText(R.string.rewards);

        closeButton.setOnClickListener(new RewardClickListener(this, dialog));

        return dialogView;
    }
}
