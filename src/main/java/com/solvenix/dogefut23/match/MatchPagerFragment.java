/*
 * Hosts the match tabs and the substitutions panel for a MatchPagerHost. Its adapter records weak
 * references to the pitch and events fragments as they are created and passes them to the host,
 * which updates them from then on. setupView creates the match SoundPlayer, pauses the activity's
 * own sound and hands the player to the host. Pause and resume follow the fragment lifecycle,
 * onStop makes the host stop its sound and onDestroy restarts the activity's sound. The tactics
 * button pauses the host and opens a substitutions screen in the squad container.
 */
package com.solvenix.dogefut23.match;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.belvelin.ui.TabbedFragment;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.championsleague.TeamSelectFragment;
import com.smoqgames.belvelin23.R;
import sound.SoundPlayer;

import java.lang.ref.WeakReference;

public class MatchPagerFragment extends TabbedFragment {
    
    public interface MatchPagerHost extends TabProvider {
        boolean isTicking();
        int getMinute();

        void setSubstitutionsEnabled(boolean enabled);
        TeamSelectFragment createSubstitutionsFragment();
        void refreshViews();
        void setSoundPlayer(SoundPlayer soundPlayer);

        void requestPause();

        void setPrimaryView(WeakReference<PitchFragment> fragment);
        void stopSound();

        void setSecondaryView(WeakReference<MatchFragment> fragment);

    }

    private WeakReference<PitchFragment> primaryViewRef;
    private WeakReference<MatchFragment> secondaryViewRef;

    private TeamSelectFragment squadFragment;

    private SoundPlayer soundPlayer;

    /**
     * provider is the host given to newInstance, so the cast holds for fragments built there.
     */
    private MatchPagerHost getPagerHost() {
        return (MatchPagerHost)provider;
    }

    public static MatchPagerFragment newInstance(MatchPagerHost host) {
        MatchPagerFragment page = new MatchPagerFragment();
        page.provider = host;
        return page;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new MatchPagerAdapter(this);
    }

    /**
     * Pitch animations run only while the pitch tab is visible; switching to the events tab also
     * makes the host refresh that tab's minute and score.
     */
    @Override
    protected void onPageChanged(int position) {
        if (position != 0) {
            if (primaryViewRef!= null && primaryViewRef.get() != null) {
                primaryViewRef.get().skipAnimations();
            }
        }
        if (position == 0) {
            if (primaryViewRef!= null && primaryViewRef.get() != null) {
                primaryViewRef.get().resumeAnimations();
            }
        }
        if (position == 1) {
            if (secondaryViewRef!= null && secondaryViewRef.get() != null) {
                MatchFragment fragment = secondaryViewRef.get();
                getPagerHost().refreshViews();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivity)activity).playSound();
        // The activity's sound, paused in setupView, is restarted just above; this releases the
        // fragment's own player.
        if (soundPlayer!= null) {
            soundPlayer.releaseAll();
        }
    }

    public void hideSquad() {
        rootView.findViewById(R.id.squad).setVisibility(View.GONE);
    }

    /**
     * The host also calls this while an event is shown and when the match ends.
     */
    public void hideTactics() {
        tacticsButton.setVisibility(View.GONE);
    }

    public void showTactics() {
        tacticsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (soundPlayer!= null) {
            soundPlayer.pauseAll();
        }
    }

    class MatchPagerAdapter extends FragmentStateAdapter {

        public MatchPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // Weak references let the host update the pages without keeping them alive once the
            // adapter discards them.
            Fragment baseFragment = pages.get(position).getFragment();
            if (baseFragment instanceof PitchFragment) {
                primaryViewRef = new WeakReference<>((PitchFragment) baseFragment);
                getPagerHost().setPrimaryView(primaryViewRef);
            }
            if (baseFragment instanceof MatchFragment) {
                secondaryViewRef = new WeakReference<>((MatchFragment) baseFragment);
                getPagerHost().setSecondaryView(secondaryViewRef);
            }
            return baseFragment;
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (soundPlayer!= null) {
            soundPlayer.resumeAll();
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup parent) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_bottom_navigator_match, parent, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPagerHost().stopSound();
    }

    private ViewGroup tacticsButton;

    @Override
    protected void setupView() {
        super.setupView();
        tacticsButton = (ViewGroup) rootView.findViewById(R.id.tactics_button);
        // Visible from the start only when the host reports isTicking.
        tacticsButton.setVisibility(getPagerHost().isTicking() ? View.VISIBLE : View.GONE);
        // Handed to the host here; the host needs it before the match can start.
        soundPlayer = new SoundPlayer(activity);
        ((MainActivity)activity).pauseSound();
        getPagerHost().setSoundPlayer(soundPlayer);
        tacticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Substitutions are offered only up to minute 120; requestPause makes the host
                // stop at the next minute boundary, and play resumes when back closes the panel.
                if (getPagerHost().getMinute() < 121) {
                    getPagerHost().requestPause();
                    getPagerHost().setSubstitutionsEnabled(true);

                    FragmentManager fragmentManager = getChildFragmentManager();

                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    squadFragment = getPagerHost().createSubstitutionsFragment();
                    fragmentTransaction.replace(R.id.squad, squadFragment);
                    fragmentTransaction.commit();

                    fragmentTransaction.runOnCommit(new Runnable() {
                        @Override
                        public void run() {
                            // hideSquad hides this container, so it is made visible again once the
                            // substitutions fragment is in place.
                            rootView.findViewById(R.id.squad).setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }
}
