/*
 * Binds a list of prediction groups into RecyclerView cells. Each cell shows the group name, a
 * score line, a status line and two team images taken from the group's first match. Status and
 * background depend on whether the group is open, whether the user has picked winners, and whether
 * real results exist. The countdown for open groups is measured against a server time given once
 * at construction. If a listener was passed in, it is attached to each cell and receives the
 * clicked group.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.smoqgames.belvelin23.R;

import java.util.List;

import text2.StringDecoder;

public class WhoWinAdapter extends RecyclerView.Adapter<WhoWinAdapter.WhoWinViewHolder> {
    private List<WhoWinGroup> groups;
    private Activity activity;
    private ViewUtils helper;
    /**
     * Set only in the constructor, so every countdown is computed against this one instant until a
     * new adapter replaces this one.
     */
    private long currentTime;
    private OnGroupClickListener listener;

    public WhoWinAdapter(List<WhoWinGroup> groups, long currentTime, Activity activity, OnGroupClickListener listener) {
        this.groups = groups;
        this.activity = activity;
        this.currentTime = currentTime;
        this.listener = listener;
        helper = new ViewUtils(activity);
    }

    @Override
    public WhoWinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_predictor_match_group, parent, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Row height is two fifths of the screen width, using integer math. For example, 1080 px
        // wide gives 1080 * 2 / 5 = 432 px.
        int height = displayMetrics.widthPixels * 2 / 5;
        layout.getLayoutParams().height = height;
        WhoWinViewHolder vh = new WhoWinViewHolder(layout);
        return vh;
    }

    @Override
    public void onBindViewHolder(WhoWinViewHolder holder, int position) {
        WhoWinGroup whoWinGroup = groups.get(position);
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGroupClick(v, whoWinGroup);
                }
            });
        }

        holder.nameText.setText(whoWinGroup.name);
        int greyColor = ContextCompat.getColor(activity, R.color.std_dark_gray);
        int readyColor = ContextCompat.getColor(activity, R.color.ColorAccent);
        int textColor = ContextCompat.getColor(activity, R.color.StdTextColorLight);

        // The score line shows the number only when a score is set. Otherwise the text comes from
        // decoded constants, chosen by whether the user has added winners.
        String scoreStr = StringDecoder.decode(new byte[]{});

        if (whoWinGroup.score == null) {
            if (whoWinGroup.winnersAdded()) {
                scoreStr = StringDecoder.decode(new byte[]{});
            }
        } else {
            scoreStr = String.valueOf(whoWinGroup.score);
        }
        holder.scoreText.setText(scoreStr);

        // Open groups show either the "added" status or a countdown on the completed bar. Closed
        // groups show "finished" when real winners exist and "closed" otherwise, on the
        // not-completed bar.
        if (whoWinGroup.isOpened()) {
            if (whoWinGroup.winnersAdded()) {
                holder.statusText.setText(R.string.whowin_status_added);
            } else {
                // Converts the millisecond gap to whole seconds, truncating. For example, an
                // endTime 3,600,500 ms after currentTime gives 3600.
                long totalSeconds = (whoWinGroup.endTime - currentTime) / 1000;
                String timeStr = ViewUtils.formatRemainingTime(totalSeconds, activity.getResources());
                holder.statusText.setText(timeStr.toUpperCase());
            }
            holder.statusText.setTextColor(textColor);
            holder.bottomContainer.setBackgroundResource(R.drawable.bottom_bar_completed);
        } else {
            if (whoWinGroup.hasScore()) {
                holder.statusText.setText(R.string.predictor_status_finished);
            } else {
                holder.statusText.setText(R.string.predictor_status_closed);
            }
            holder.statusText.setTextColor(textColor);
            holder.bottomContainer.setBackgroundResource(R.drawable.bottom_bar_not_completed);
        }

        // Each group must hold at least one built match, which needs at least two team ids in its
        // matches list. With an empty list, get(0) throws IndexOutOfBoundsException.
        WhoWinMatch match = whoWinGroup.whoWinMatches.get(0);

        ViewUtils viewUtils = new ViewUtils(activity);

        Drawable draw1 = viewUtils.getDrawableForCard(match.team1Id);
        Drawable draw2 = viewUtils.getDrawableForCard(match.team2Id);
        holder.homeFlag.setImageDrawable(draw1);
        holder.awayFlag.setImageDrawable(draw2);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public interface OnGroupClickListener {
        void onGroupClick(View v, WhoWinGroup whoWinGroup);
    }

    /**
     * Looks up the cell's child views once per inflated layout, so binding only sets their
     * content.
     */
    public static class WhoWinViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView statusText;
        public View bottomContainer;
        public TextView scoreText;
        public ImageView homeFlag;
        public ImageView awayFlag;

        public WhoWinViewHolder(ViewGroup layout) {
            super(layout);
            this.nameText = layout.findViewById(R.id.name);
            this.statusText = layout.findViewById(R.id.completedTextSbc);
            this.bottomContainer = layout.findViewById(R.id.bottomGreyContainer);
            this.scoreText = layout.findViewById(R.id.score_count);
            this.homeFlag = layout.findViewById(R.id.flag);
            this.awayFlag = layout.findViewById(R.id.flag2);
        }
    }
}
