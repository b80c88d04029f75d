/*
 * Backs a RecyclerView of friendly invitations built from two separately supplied lists, one for
 * received and one for sent invitations. Each setInvitations call replaces one of them and
 * rebuilds a single merged list, newest first, which drives the item count and binding. Filling
 * each row is left to the InvitationBinder, which uses the view holder's setters.
 */
package com.solvenix.dogefut23.simulationmatch;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CollectionUtils;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder> {

    private List<FriendlyInvitation> pendingInvitations = new ArrayList<>();
    private List<FriendlyInvitation> sentInvitations = new ArrayList<>();
    /**
     * Merged view of the two lists above; every position index refers to this list.
     */
    private List<FriendlyInvitation> sortedInvitations = new ArrayList<>();

    private Activity activity;
    private InvitationBinder listener;

    public InvitationAdapter(Activity activity, InvitationBinder listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The flag picks which list is replaced, and the other keeps its last value. The merged list
     * is rebuilt, but no notify method is called here.
     */
    public void setInvitations(List<FriendlyInvitation> invitations, boolean relevant) {
        if (relevant) {
            this.pendingInvitations = invitations;
        } else {
            this.sentInvitations = invitations;
        }

        List<FriendlyInvitation> result = new ArrayList<>(this.pendingInvitations);
        result.addAll(this.sentInvitations);

        // Negating the ascending comparison puts later timestamps first, so each invitation must
        // carry a non-null timestamp.
        Collections.sort(result, new Comparator<FriendlyInvitation>() {
            @Override
            public int compare(FriendlyInvitation o1, FriendlyInvitation o2) {
                long time1 = o1.timestamp.getTime();
                long time2 = o2.timestamp.getTime();
                return -CollectionUtils.compareLongs(time1, time2);
            }
        });
        this.sortedInvitations = result;
    }

    @Override
    public void onBindViewHolder(final InvitationViewHolder holder, final int position) {
        // Binding is delegated with the invitation at the same position in the merged list.
        listener.bindInvitation(holder, position, sortedInvitations.get(position));
    }

    @Override
    public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_invitation, parent, false);

        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        InvitationViewHolder vh = new InvitationViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return sortedInvitations.size();
    }

    public static class InvitationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView badgeView;
        public Button acceptButton;
        public Button rejectButton;
        public TextView dateView;

        public InvitationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.login_name);
            badgeView = itemView.findViewById(R.id.login_badge);
            acceptButton = itemView.findViewById(R.id.accept_button);
            rejectButton = itemView.findViewById(R.id.reject_button);
            dateView = itemView.findViewById(R.id.invite_date);
        }

        public void setBadge(Drawable drawable) {
            badgeView.setImageDrawable(drawable);
        }

        /**
         * Shows a relative time such as minutes or days ago, with one-minute resolution, and
         * switches to an absolute date for times older than a week. A null timestamp leaves
         * whatever text the view already shows.
         */
        public void setInviteDate(Context context, Date timestamp) {
            if (timestamp != null) {
                CharSequence dateString = DateUtils
                        .getRelativeDateTimeString(context, timestamp.getTime(), DateUtils.MINUTE_IN_MILLIS,
                                DateUtils.WEEK_IN_MILLIS, 0);
                dateView.setText(dateString);
            }
        }

        public void setName(String title) {
            nameView.setText(title);
        }
    }

    /**
     * Implemented by the screen that owns the adapter to fill a row and wire its buttons.
     */
    public interface InvitationBinder {
        void bindInvitation(InvitationAdapter.InvitationViewHolder holder, int position, FriendlyInvitation invitation);
    }
}
