/*
 * Shows one group: its letter, a row of flag buttons, and for the selected team its name, WC
 * player count, three player cards and a star rating. All data and state go through
 * GroupNationCallbacks, which newInstance sets to the controller, so the selected slot and last
 * position live in the controller, not here. setupView reads the shared data, draws the selected
 * team's details, then builds the flag row, whose taps change the slot, animate the flags and
 * redraw the details.
 */
package com.solvenix.dogefut23.championsleague;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.cards.Card;
import app.packs.SquadBuilder;
import app.sbc.AndroidStringResolver;
import app.util.ViewUtils;

import text2.StringDecoder;

import java.util.List;

public class GroupNationFragment extends BaseFragment {


    int groupIndex;

    /**
     * Flag views by slot; populateGroup indexes this by team position, so a group can show at most
     * four teams.
     */
    int[] flagIds = {com.smoqgames.belvelin23.R.id.flag1, com.smoqgames.belvelin23.R.id.flag2, com.smoqgames.belvelin23.R.id.flag3, com.smoqgames.belvelin23.R.id.flag4};
    /**
     * Five star views; scores of 4 to 10 half stars fill two to five of them.
     */
    int[] starIds = {com.smoqgames.belvelin23.R.id.star1, com.smoqgames.belvelin23.R.id.star2, com.smoqgames.belvelin23.R.id.star3, com.smoqgames.belvelin23.R.id.star4, com.smoqgames.belvelin23.R.id.star5};


    private GroupNationCallbacks callbacks;

    SquadBuilder cardSet;

    TextView nameView;
    /**
     * Grows the tapped flag from scale 1 to 1.4 over 200 ms and, unless oldPosition is -1, shrinks
     * the previous flag back to 1, then stores the new position in the controller so the next tap
     * knows which flag to shrink.
     */
    private void animateSelection(int oldPosition, int currentPosition) {
        ImageView imageView = (ImageView) rootView.findViewById(flagIds[currentPosition]);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1f, 1.4f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1f, 1.4f);
        ObjectAnimator orderAnim = ObjectAnimator.ofPropertyValuesHolder(imageView, pvhX, pvhY);
        orderAnim.setDuration(200);
        orderAnim.start();

        if (oldPosition != -1) {
            ImageView imageViewOld = (ImageView) rootView.findViewById(flagIds[oldPosition]);
            pvhX = PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1.4f, 1f);
            pvhY = PropertyValuesHolder.ofFloat(StringDecoder.decode(new byte[]{}), 1.4f, 1f);
            orderAnim = ObjectAnimator.ofPropertyValuesHolder(imageViewOld, pvhX, pvhY);
            orderAnim.setDuration(200);
            orderAnim.start();
        }

        this.callbacks.setCurrentPosition(currentPosition);
    }

    private void refreshDetails() {
        nameView = (TextView) rootView.findViewById(com.smoqgames.belvelin23.R.id.name);
        // Team index comes from the group table at the selected slot, so the slot must be set
        // before this runs.
        int teamIndex = ScoresManager.groupTeamIds[groupIndex][callbacks.getSelectedSlot()];

        AndroidStringResolver stringResolver = new AndroidStringResolver(this.getContext());
        String name = callbacks.getTeamName(teamIndex);
        // The team's code is resolved into display text before it is shown.
        nameView.setText(stringResolver.lookup(name));

        int playersCount = callbacks.countWcPlayers(teamIndex);
        ((TextView) rootView.findViewById(com.smoqgames.belvelin23.R.id.players_number)).setText(playersCount + StringDecoder.decode(new byte[]{}) + activity.getString(com.smoqgames.belvelin23.R.string.players));

        List<Card> wcPlayers = callbacks.getWcPlayers(teamIndex);

        // The first player in the controller's order goes into the card2 view, the second into
        // card1 and the third into card3.
        CardViews.bindCardFromItem(activity, cardSet, wcPlayers.get(1), (ViewGroup) rootView.findViewById(com.smoqgames.belvelin23.R.id.card1));
        CardViews.bindCardFromItem(activity, cardSet, wcPlayers.get(0), (ViewGroup) rootView.findViewById(com.smoqgames.belvelin23.R.id.card2));
        CardViews.bindCardFromItem(activity, cardSet, wcPlayers.get(2), (ViewGroup) rootView.findViewById(com.smoqgames.belvelin23.R.id.card3));

        // The rating is counted in half stars
        int rating = callbacks.getTeamRating(teamIndex);
        // All stars are reset first so a lower-rated team keeps no stars lit from the previous
        // selection.
        for (int i = 0; i < starIds.length; i++) {
            ((ImageView) rootView.findViewById(starIds[i])).setImageResource(com.smoqgames.belvelin23.R.drawable.star_off);
        }

        // Score counts half stars: 7 lights stars 0 to 2 fully and, being odd, star 3 as a half;
        // 10 lights all five fully.
        for (int i = 0; i < rating / 2; i++) {
            ((ImageView) rootView.findViewById(starIds[i])).setImageResource(com.smoqgames.belvelin23.R.drawable.star_on);
        }
        if ((rating % 2) != 0) {
            ((ImageView) rootView.findViewById(starIds[rating / 2])).setImageResource(com.smoqgames.belvelin23.R.drawable.star_half);
        }
    }



    private void populateGroup(int groupIndex, ViewGroup rootView) {
        TextView groupNameView = (TextView) rootView.findViewById(com.smoqgames.belvelin23.R.id.groupName);
        // Group letter is 'A' plus the index, so index 2 shows C.
        groupNameView.setText(activity.getString(com.smoqgames.belvelin23.R.string.group) + StringDecoder.decode(new byte[]{}) + (char) (65 + groupIndex));
        int[] orderArrayList = ScoresManager.groupTeamIds[groupIndex];

        int i = 0;
        for (int order : orderArrayList) {
            ImageView imageView = (ImageView) rootView.findViewById(flagIds[i]);
            // Fixed copy of the slot for the click listener, since i keeps changing through the
            // loop.
            int j = i;
            // Only the initially selected flag starts enlarged, at scale 1.2.
            if (i == callbacks.getSelectedSlot()) {
                imageView.setScaleX(1.2f);
                imageView.setScaleY(1.2f);
            }
            Drawable drawable = drawableLoader.loadNumberedDrawable(order);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbacks.setSelectedSlot(j);
                    int oldPosition = callbacks.getCurrentPosition();
                    // Animates only when the tap lands on another slot, so tapping the selected
                    // flag again just redraws the details.
                    if (oldPosition == -1 || oldPosition != j) {
                        animateSelection(callbacks.getCurrentPosition(), j);
                    }
                    refreshDetails();

                }
            });
            i++;
            // Flag image was loaded by team id through ViewUtils.
            setSlotImage(imageView, drawable);
        }
    }



    private void setSlotImage(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Callbacks are set only here, so this fragment has to be created through newInstance to work.
     */
    public static Fragment newInstance(GroupNationController controller) {
        GroupNationFragment fragment = new GroupNationFragment();
        fragment.callbacks = controller;
        return fragment;
    }

    private ViewUtils drawableLoader;

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(com.smoqgames.belvelin23.R.layout.fragment_wc_group_nation, container, false);
    }

    @Override
    protected void setupView() {
        // Loader, card set and group index are set before refreshDetails, which reads the group
        // index and card set.
        this.drawableLoader = new ViewUtils(activity);
        cardSet = callbacks.getCardSet();
        groupIndex = callbacks.getGroupIndex();
        refreshDetails();

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons read the selected slot at tap time, so they act on the team
                // currently shown.
                int teamIndex = ScoresManager.groupTeamIds[callbacks.getGroupIndex()][callbacks.getSelectedSlot()];
                callbacks.openRewards(teamIndex);
            }
        };
        rootView.findViewById(com.smoqgames.belvelin23.R.id.rewards).setOnClickListener(clickListener);
        populateGroup(groupIndex, (ViewGroup) rootView.findViewById(com.smoqgames.belvelin23.R.id.group_container));


        View.OnClickListener startClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int teamIndex = ScoresManager.groupTeamIds[callbacks.getGroupIndex()][callbacks.getSelectedSlot()];
                callbacks.startMatch(teamIndex);
            }
        };
        rootView.findViewById(com.smoqgames.belvelin23.R.id.start_button).setOnClickListener(startClickListener);


    }


    /**
     * Contract the controller fulfils; slots are positions in the group, team indexes are the
     * values from ScoresManager.groupTeamIds.
     */
    public interface GroupNationCallbacks {


        int getGroupIndex();

        int getSelectedSlot();

        SquadBuilder getCardSet();

        String getTeamName(int id);

        void setCurrentPosition(int _position);

        int getTeamRating(int id);

        void openRewards(int teamIndex);

        int getCurrentPosition();

        int countWcPlayers(int teamIndex);

        List<Card> getWcPlayers(int teamIndex);

        void startMatch(int teamIndex);

        void setSelectedSlot(int j);
    }
}
