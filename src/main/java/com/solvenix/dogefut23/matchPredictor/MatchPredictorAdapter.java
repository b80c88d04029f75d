/*
 * Shows a list of two-team matches in a RecyclerView and lets the user pick a winner by tapping
 * one of two side buttons. Each bind fills in the team names and card images. It then marks the
 * chosen side as selected from winnerOnLeft. Once realWinnerOnLeft is set, it swaps the vs label
 * for a guessed or not-guessed icon. Taps are not stored here: they go to the MatchPickListener,
 * which changes the match and asks for a rebind.
 */
package com.solvenix.dogefut23.matchPredictor;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import java.util.List;

import app.util.ViewUtils;

public class MatchPredictorAdapter extends RecyclerView.Adapter<MatchPredictorAdapter.MatchViewHolder>
{
    /**
     * Read by position. The adapter keeps the caller's list reference, so picks the listener
     * writes into these matches appear after a rebind.
     */
    private List<WhoWinMatch> matches;
    private Activity activity;
    private final MatchPickListener pickListener;
    /**
     * When false, or when the listener is null, no click listeners are attached and the rows only
     * display data.
     */
    private final boolean enabled;


    public interface MatchPickListener
    {
        /**
         * pickFirstTeam is true when the left button was tapped and false for the right one.
         */
        void onPick(MatchPredictorAdapter adapter, WhoWinMatch match, boolean pickFirstTeam);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MatchPredictorAdapter(boolean enabled, List<WhoWinMatch> matches, Activity activity, MatchPickListener pickListener)
    {
        this.enabled = enabled;
        this.matches = matches;
        this.activity = activity;
        this.pickListener = pickListener;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position)
    {
        final WhoWinMatch match = matches.get(position);

        if (enabled && pickListener != null)
        {
            View.OnClickListener clickListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // One listener serves both buttons; comparing the clicked view with
                    // pick1Button tells left from right.
                    pickListener.onPick(MatchPredictorAdapter.this, match, v == holder.pick1Button);
                }
            };
            holder.pick1Button.setOnClickListener(clickListener);
            holder.pick2Button.setOnClickListener(clickListener);
        }

        holder.team1NameView.setText(match.team1Name);
        holder.team2NameView.setText(match.team2Name);

        // A new ViewUtils is built on each bind to look up card drawables by team id.
        ViewUtils viewUtils = new ViewUtils(activity);
        Drawable card = viewUtils.getDrawableForCard(match.team1Id);
        Drawable card2 = viewUtils.getDrawableForCard(match.team2Id);

        holder.flag1.setImageDrawable(card);
        holder.flag2.setImageDrawable(card2);

        // Null means no pick yet. Both buttons get an explicit state on every path because holders
        // are reused for other rows and would otherwise keep an old selection.
        if (match.winnerOnLeft != null)
        {
            if (!match.winnerOnLeft)
            {
                holder.pick1Button.setSelected(false);
                holder.pick2Button.setSelected(true);
            }
            else
            {
                holder.pick1Button.setSelected(true);
                holder.pick2Button.setSelected(false);
            }
        }
        else
        {
            holder.pick1Button.setSelected(false);
            holder.pick2Button.setSelected(false);
        }

        if (match.realWinnerOnLeft != null)
        {
            holder.vsText.setVisibility(View.GONE);

            // The result is compared as 1 for left and 2 for right, matching winnerOnLeft true to
            // 1 and false to 2, and a result of 0 counts as guessed whatever the pick. Example: a
            // left pick (1) with result 2 shows the not-guessed icon.
            if( (match.realWinnerOnLeft == 0) || (match.winnerOnLeft != null && match.realWinnerOnLeft == (match.winnerOnLeft?1:2)) )
            {
                holder.matchGuessedIcon.setVisibility(View.VISIBLE);
                holder.matchNotGuessedIcon.setVisibility(View.GONE);
            }
            else
            {
                holder.matchGuessedIcon.setVisibility(View.GONE);
                holder.matchNotGuessedIcon.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // No result yet, so the vs label shows and both icons are hidden, clearing what a
            // reused holder might carry.
            holder.vsText.setVisibility(View.VISIBLE);

            holder.matchGuessedIcon.setVisibility(View.GONE);
            holder.matchNotGuessedIcon.setVisibility(View.GONE);
        }
    }


    // Create new views (invoked by the layout manager)
    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false so the RecyclerView adds the cell itself; passing the
        // parent still gives the cell layout params to change below.
        ViewGroup cell = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_match_predictor, parent, false);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Row height is one eighth of the display width; for example, a 1080 px wide screen gives
        // 135 px rows.
        int width = metrics.widthPixels / 8;
        ViewGroup.LayoutParams lm = cell.getLayoutParams();
        lm.height = width;

        MatchViewHolder vh = new MatchViewHolder(cell);
        return vh;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount()
    {
        return matches.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class MatchViewHolder extends RecyclerView.ViewHolder
    {
        public TextView team1NameView;
        public TextView team2NameView;

        public ViewGroup pick1Button;
        public ViewGroup pick2Button;

        public ImageView flag1;
        public ImageView flag2;
        public TextView vsText;
        public ImageView matchGuessedIcon;
        public ImageView matchNotGuessedIcon;

        /**
         * Looks up all child views once so binds don't repeat findViewById; the casts depend on
         * the view types in the cell layout.
         */
        public MatchViewHolder(ViewGroup cell)
        {
            super(cell);

            team1NameView = (TextView) cell.findViewById(R.id.name);
            team2NameView = (TextView) cell.findViewById(R.id.name2);
            flag1 = (ImageView) cell.findViewById(R.id.flag);
            flag2 = (ImageView) cell.findViewById(R.id.flag2);
            pick1Button = (ViewGroup) cell.findViewById(R.id.button);
            pick2Button = (ViewGroup) cell.findViewById(R.id.button2);
            vsText = (TextView) cell.findViewById(R.id.vs);
            matchGuessedIcon = (ImageView) cell.findViewById(R.id.match_guessed);
            matchNotGuessedIcon = (ImageView) cell.findViewById(R.id.match_not_guessed);
        }
    }
}
