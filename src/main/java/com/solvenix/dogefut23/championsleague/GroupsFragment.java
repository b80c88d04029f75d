/*
 * Shows eight group cards, each labelled with the group string plus a letter and showing team
 * flags from ScoresManager.groupTeamIds. setupView creates the image loader and then binds every
 * card holder. A tap on a card reports the group index to the listener passed to newInstance.
 */
package com.solvenix.dogefut23.championsleague;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import text2.StringDecoder;
import app.util.ViewUtils;

public class GroupsFragment extends BaseFragment {
    private ViewUtils imageLoader;

    private GroupClickListener listener;

    /**
     * flagIds lists the four image slots inside a card. groupIds lists the eight card holders, and
     * a holder's position in this array is its group number.
     */
    int[] flagIds = new int[]{R.id.flag1, R.id.flag2, R.id.flag3, R.id.flag4};
    int[] groupIds = new int[]{R.id.group_A, R.id.group_B, R.id.group_C, R.id.group_D, R.id.group_E, R.id.group_F, R.id.group_G, R.id.group_H};
    
    private void setImage(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public static Fragment newInstance(GroupsMenuItem listener) {
        GroupsFragment fragment = new GroupsFragment();
        fragment.listener = listener;
        return fragment;
    }

    public interface GroupClickListener {
        void onGroupClicked(int groupNumber);
    }

    private void bindGroup(final int groupNumber, ViewGroup holder) {
        TextView groupName = (TextView)holder.findViewById(R.id.groupName);
        // Letters come from an offset from 'A': group 0 gives A and group 7 gives H.
        groupName.setText(activity.getString(R.string.group) + StringDecoder.decode(new byte[]{}) + (char)('A' + groupNumber));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupsFragment.this.listener.onGroupClicked(groupNumber);
            }
        });
        // Each team id fills the next flag slot in order, and flagIds has room for four.
        int[] flagCodes = ScoresManager.groupTeamIds[groupNumber];
        int fn = 0;
        for(int f : flagCodes) {
            Drawable drawable = imageLoader.loadNumberedDrawable(f);
            setImage((ImageView)holder.findViewById(flagIds[fn++]), drawable);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_wc_groups, container, false);
    }

    @Override
    protected void setupView() {
        // The loader must exist before the loop because bindGroup uses it for every flag.
        this.imageLoader = new ViewUtils(activity);
        for(int i=0;i<groupIds.length;i++) {
            bindGroup(i, (ViewGroup)rootView.findViewById(groupIds[i]));
        }
 }
}
