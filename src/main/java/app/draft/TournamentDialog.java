/*
 * Builds the tournament start dialog view from the host's current SbcConfig. The view has an asset
 * image chosen by the config suffix, the config prefix as its title, an optional grid of allowed
 * card types, and the lineup's requirement rows. The result of the requirement binding decides the
 * main button. When it is false, the button reads OK and just closes. Otherwise it reads Play and
 * hands off to PlayClickListener, which receives this object to reach the fragment, activity,
 * lineup and order.
 */
package app.draft;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.sbc.SbcConfig;
import app.team.TeamGridAdapter;
import app.util.ViewUtils;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;
import app.dialog.Dialog2;
import text2.StringDecoder;

/**
 * The fields are package-visible because PlayClickListener, TournamentResultListener and
 * TournamentCompletionRunnable read them through this object.
 */
class TournamentDialog implements Dialog2.DialogViewFactory {
    final TournamentStartFragment fragment;
    final MainActivity activity;
    final Lineup squadState;
    final int order;

    TournamentDialog(TournamentStartFragment fragment, MainActivity activity, Lineup squadState, int order) {
        this.fragment = fragment;
        this.activity = activity;
        this.squadState = squadState;
        this.order = order;
    }

    @Override
    public View createView(ViewGroup rootView, final Dialog2 dialog) {
            // The config is read when the view is created, so the dialog reflects the host's
            // filters at that moment.
            final SbcConfig config = fragment.getTournamentHost().getPlayerFilters();
            View view = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_tournament_start, rootView, false);

            ViewUtils viewUtils = new ViewUtils(activity);
            Drawable imageDrawable = viewUtils.loadAssetDrawable(StringDecoder.decode(new byte[]{}), config.suffix);
            ((ImageView) view.findViewById(R.id.tournament_image)).setImageDrawable(imageDrawable);
            GridView gridView = view.findViewById(R.id.gridview);
            ((TextView) view.findViewById(R.id.tournament_name)).setText(config.prefix);
            // When there are no allowed card types, the grid is hidden rather than left empty.
            if (config.allowedCardTypes != null) {
                TeamGridAdapter adapter = new TeamGridAdapter(config.allowedCardTypes, activity, gridView, config.enabled);
                gridView.setAdapter(adapter);
            } else {
                gridView.setVisibility(View.GONE);
            }
            // bindRequirements fills the requirement rows inside view for this lineup and returns
            // the flag that selects the button mode below.
            boolean ready = TimedSquadFragment.bindRequirements(squadState, activity, config.requirements, view);

            view.findViewById(R.id.cancel_button).setOnClickListener(v -> {
                dialog.dismiss();
            });
            ViewGroup okButton = view.findViewById(R.id.ok_button);
            final TextView okButtonText = okButton.findViewById(R.id.ok_button_text);
            if (!ready) {
                okButtonText.setText(R.string.ok);
                okButton.setOnClickListener(v -> dialog.dismiss());
            } else {
                okButtonText.setText(R.string.play);
                // okButton is passed as the view group that receives the progress indicator when
                // play is pressed.
                okButton.setOnClickListener(new PlayClickListener(this, okButton, config, dialog));
            }
            return view;
    }
}
