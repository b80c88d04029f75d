/*
 * Shows the Champions squad screen on top of BenchSquadFragment and adds a play button that opens
 * a start dialog. From the challenge requirements and the host's counters, the dialog decides
 * whether an online match or a bot match may start, and passes the choice to
 * ChampionsMenuHost.startMatch. Tapping a slot opens a card picker, and the picked card goes back
 * to the host through placePlayer. Clearing the selection is blocked while SlotStore holds any
 * entry. All game state is read through getMenuHost, which casts the callbacks object that
 * newInstance sets.
 */
package app.champions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.club.MyCardsController;
import app.club.ValueCallback;
import app.db.PlayerStat;
import app.db.PlayerStatsStore;
import app.db.SlotStore;
import app.draft.BenchSquadFragment;
import app.draft.Lineup;
import app.draft.TimedSquadFragment;
import app.team.TeamGridAdapter;
import app.packs.CollectionCard;
import app.sbc.SbcConfig;
import app.dialog.Dialog2;
import app.toast.Toaster;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChampionsMenuFragment extends BenchSquadFragment {

    /**
     * Set in setupView when SlotStore lists at least one entry. While it is true, clearSelection
     * only shows a toast.
     */
    private boolean squadLocked;

    public static ChampionsMenuFragment newInstance(ChampionsMenuHost host) {
        ChampionsMenuFragment fragment = new ChampionsMenuFragment();
        fragment.setCallbacks(host);
        return fragment;
    }

    @Override
    protected void setupView() {
        SlotStore repo = new SlotStore(activity3);
        // Worked out once per setupView, so entries added later are seen only when the view is set
        // up again.
        squadLocked = !repo.listAll().isEmpty();

        TextView playButton = rootView.findViewById(R.id.action_button);
        playButton.setVisibility(View.VISIBLE);
        playButton.setOnClickListener(v -> onRemoveClicked(v));
        playButton.setText(R.string.play);
        super.setupView();
    }

    private void onRemoveClicked(View view) {
        // The host's getFilterState supplies the SbcConfig whose card types and requirements the
        // dialog shows.
        showStartDialog(getMenuHost().getFilterState());
    }

    private void showStartDialog(SbcConfig challenge) {
        if (getMenuHost().isEliminated()) {
            showMessage2(activity3.getString(R.string.win_to_play_fut_champions));
        } else {
            showDialog(new Dialog2.DialogViewFactory() {
                @Override
                public View createView(ViewGroup parent, Dialog2 dialog) {
                    final View view = inflater.inflate(R.layout.dialog_fut_champions_start, parent, false);

                    ImageView challengeImage = view.findViewById(R.id.tournament_image);
                    challengeImage.setImageResource(R.drawable.fut_champions_menu);

                    GridView gridView = view.findViewById(R.id.gridview);
                    // A challenge with no allowedCardTypes hides the grid instead of showing an
                    // empty one.
                    if(challenge.allowedCardTypes != null) {
                        TeamGridAdapter adapter = new TeamGridAdapter(challenge.allowedCardTypes, activity, gridView, challenge.enabled);
                        gridView.setAdapter(adapter);
                    } else {
                        gridView.setVisibility(View.GONE);
                    }

                    // bindRequirements fills the requirement rows of the dialog and returns
                    // whether the squad meets them. That result is the first gate for play.
                    boolean canPlayOnline = TimedSquadFragment.bindRequirements(squad, activity3,
                            challenge.requirements, view);
                    Button cancelButton = view.findViewById(R.id.cancel_button);
                    cancelButton.setText(R.string.bot_match);
                    Button okButton = view.findViewById(R.id.ok_button);
                    okButton.setText(R.string.match_online);

                    // Wins plus losses count every finished match. At 20 or more (for example 14
                    // wins and 6 losses), a toast is shown and the dialog falls back to a single
                    // OK button.
                    if(getMenuHost().getWins() + getMenuHost().getLosses() >= 20) {
                        Toaster.fromResource(activity, R.string.you_have_played, 0).show();
                        canPlayOnline = false;
                    }

                    // When play is not allowed, OK only closes the dialog and the bot-match button
                    // is hidden.
                    if(!canPlayOnline) {
                        okButton.setText(R.string.ok);
                        cancelButton.setVisibility(View.GONE);
                        okButton.setOnClickListener(dontClickedView -> dismiss(dialog, dontClickedView));
                    } else {
                        okButton.setOnClickListener(new View.OnClickListener() {
                            // Stops a second tap from starting another match. started takes the
                            // value startMatch returns, so a declined sign-in (false) leaves the
                            // button usable again.
                            boolean started = false;
                            @Override
                            public void onClick(View v) {
                                if(started)
                                    return;

                                dialog.dismiss();
                                started = getMenuHost().startMatch(false);
                            }
                        });
                        cancelButton.setVisibility(View.VISIBLE);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            boolean started = false;
                            @Override
                            public void onClick(View v) {
                                if(started)
                                    return;

                                dialog.dismiss();
                                started = getMenuHost().startMatch(true);
                            }
                        });
                        // After the first match only one button stays. canPlay reads the flag that
                        // startMatch sets to true for a bot match and false for an online one, so
                        // the player keeps only the mode of the last match started.
                        if(getMenuHost().getMatchesPlayed() != 0) {
                            if(getMenuHost().canPlay()) {
                                okButton.setVisibility(View.GONE);
                            } else {
                                cancelButton.setVisibility(View.GONE);
                            }
                        }
                    }
                    return view;
                }

                private static void dismiss(Dialog2 dialog, View dontClickedView) {
                    dialog.dismiss();
                }
            });

        }

    }

    @Override
    protected Map<Integer, Integer> createLinkStyles(List<Integer> list1) {
        List<Integer> listb = list1;

        // Chemistry styles come from the given id list checked against lineup 0 loaded from
        // PlayerStatsStore.
        List<PlayerStat> squad1 = new PlayerStatsStore(activity3).loadLineup(0);

        Map<Integer, Integer> links2 = computeChemistryStyles(listb, squad1);

        return links2;
    }

    public ChampionsMenuHost getMenuHost() {
        // The cast holds only when the callbacks were set through newInstance with a
        // ChampionsMenuHost.
        return (ChampionsMenuHost) super.getCallbacks();
    }

    @Override
    protected void onPlayerPicked(int slot) {
        // The current horizontal scroll of subScroll is handed to the host's removeSlot before the
        // picker opens.
        getMenuHost().removeSlot(subScroll.getScrollX());
        MyCardsController controller = new MyCardsController(activity3, true);
        // Only slots below 11 get a position filter; other slots rely on the exclusion list alone.
        // If Lineup.emptyList gives nothing for the slot's position id, the picker filters by that
        // id as a name. Otherwise the id is put first in the list and the list is used as filter
        // codes.
        if (slot < 11) {
            String id = squad.getSquadInfo().positions.get(slot);
            List<String> lineupIds = new ArrayList<>(Lineup.emptyList(id));
            if (lineupIds.isEmpty()) controller.applyNameFilter(id);
            else {
                lineupIds.add(0, id);
                controller.applyFilterCodes(lineupIds);
            }
        }
        // Cards already in the squad are excluded, so the same card cannot be placed twice.
        controller.setExcludedCardIds(squad.getDistinctIds());
        controller.startSelection(new ValueCallback<CollectionCard>() {
            @Override
            public void onValue(CollectionCard card) {
                // A null card places nothing. card.count is passed as the item id, which the
                // presenter writes into the slot.
                if (card != null) getMenuHost().placePlayer(card.count, slot);
            }
        });
        activity3.pushDialog(controller);
    }

    @Override
    protected void clearSelection() {
        if (squadLocked) {
            Toaster.fromResource(activity3, R.string.cant_change_squad, 0).show();
        } else {
            super.clearSelection();
        }
    }


    /**
     * Host callbacks the menu needs. ChampionsMenuPresenter answers them from its mode store
     * counters.
     */
    public interface ChampionsMenuHost extends BenchSquadFragment.SquadCallbacks {

        int getMatchesPlayed();

        boolean isEliminated();

        int getLosses();

        @Override
        void placePlayer(int itemId, int slot);

        int getWins();

        /**
         * aiTeam true asks for a bot match. Returns whether a match was started; false when
         * sign-in is still needed.
         */
        boolean startMatch(boolean aiTeam);

        boolean canPlay();
    }
}
