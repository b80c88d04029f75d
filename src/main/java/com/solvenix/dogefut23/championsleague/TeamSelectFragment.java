/*
 * Squad screen for a national-team tournament, built on BenchSquadFragment, whose behaviour
 * follows the host's GroupAction mode. In CHOOSE_TEAM the user builds a squad, and a start dialog
 * checks its size, chemistry and nationality before the host confirms the squad and starts the
 * tournament. In PLAY_MATCH the action button opens WorldCupDialogBuilder to compare the user's
 * side with the round's opponent and play the match. In SUBSTITUTIONS, swaps are limited to five
 * and suspended, injured or already replaced players are refused. Mode, team and status data all
 * come from the TeamSelectHost given to newInstance.
 */
package com.solvenix.dogefut23.championsleague;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.cards.Card;
import app.cards.NumberedEntry;
import app.club.ValueCallback;
import app.draft.BenchSquadFragment;
import app.draft.Lineup;
import app.draft.TimedSquadFragment;
import app.sbc.AllNationPlayers;
import app.sbc.AndroidStringResolver;
import app.sbc.MinChemistry;
import app.sbc.Requirement;
import app.util.ViewUtils;

import com.solvenix.dogefut23.match.PackEntry;

import app.dialog.Dialog2;
import app.toast.Toaster;

import text2.StringDecoder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamSelectFragment extends BenchSquadFragment {

    /**
     * setupView chooses this button's label and click handler from the mode.
     */
    private TextView actionButton;
    /**
     * Shows substitutions used as n/5. setupView assigns it only in SUBSTITUTIONS mode, which is
     * the only mode in which onSlotClicked writes to it.
     */
    private TextView subRatingView;

    /**
     * The host is stored as the fragment's callbacks, and getMatchState casts it back. This must
     * happen before setupView runs, because setupView reads the mode straight away.
     */
    public static TeamSelectFragment newInstance(TeamSelectHost callbacks) {
        TeamSelectFragment fragment = new TeamSelectFragment();
        fragment.setCallbacks(callbacks);
        return fragment;
    }



    /**
     * Used in SUBSTITUTIONS mode. It opens the comparison dialog with canStart false, which hides
     * the requirement rows and the button bar.
     */
    private void onRemoveClicked(View view) {
        showStartDialog(false);
    }

    /**
     * Used when a round is current outside CHOOSE_TEAM. It opens the same comparison dialog with
     * its requirement and button controls shown.
     */
    private void onPlayMatchClick(View view) {
        showStartDialog(true);
    }

    /**
     * Builds a PackEntry for the user's squad and fetches the opponent entry for the controller's
     * round index. prepareMatch runs only after that entry has been read. Both entries then go to
     * WorldCupDialogBuilder, which shows the comparison.
     */
    private void showStartDialog(boolean canStart) {
        UclController uclController = activity3.getUclState();
        uclController.getCurrentTeamId();
        int roundIndex = uclController.getRoundIndex();

        PackEntry entry = new PackEntry();
        int teamId = getMatchState().getTeamId();
        entry.source = squad;
        // count holds the team id negated; for example, team 12 is stored as -12.
        entry.count = -getMatchState().getTeamId();
        ViewUtils viewUtils = new ViewUtils(activity3);
        // The host's name for the team is used as a resource key, and the resolved text becomes
        // entry.name. StartClickListener later turns that name into a checksum for the simulator.
        int resourceId = viewUtils.getResourceId(getMatchState().getPlayerName(teamId));
        entry.name = activity.getString(resourceId);
        entry.startTime = 0;
        entry.endTime = 0;

        // The source of this entry is the lineup that StartClickListener simulates as the second
        // team.
        PackEntry entry2 = uclController.getTeamMatchResult(roundIndex);
        uclController.prepareMatch();

        AndroidStringResolver stringResolver = new AndroidStringResolver(getContext());

        showDialog(new WorldCupDialogBuilder(this, canStart, uclController, stringResolver, teamId, entry, entry2));
    }

    /**
     * Fills one side of the comparison dialog: the flag, the team name and eight values, each
     * coloured against the same value for opponentSquad. Players the ratings map marks 4 (red
     * card) or 6 (injury) are left out of the six averages, but both chemistry figures use the
     * whole squad. shouldRunLinks picks the ratings map for squad, and its negation picks the map
     * for opponentSquad. Two calls with swapped squads and flags therefore filter the same players
     * on each side.
     */
    final void bindPlayerCard(int playerTeamId, AndroidStringResolver resolver, Lineup squad, Lineup opponentSquad, ImageView countryImageView,
                              ViewGroup countryContainer, TextView countryNameView, boolean shouldRunLinks) {
        Map<Integer, Integer> ratingsMap = getMatchState().getRatingsMap(shouldRunLinks);
        List<Integer> sentOffIds = new ArrayList<>();
        List<Integer> injuredIds = new ArrayList<>();
        for(Integer key : ratingsMap.keySet()) {
            int diff = ratingsMap.get(key);
            // Only codes 4 and 6 exclude a player here. Other codes, such as 7, which
            // onSlotClicked treats as two yellows, leave the player counted.
            if (4 == diff) {
                sentOffIds.add(key);//red card
            } else if (6 == diff) {
                injuredIds.add(key);//injury
            }
        }
        float playerPassRating = squad.getPassAverageExcluding(sentOffIds, injuredIds);//pace
        float playerPhysicalRating = squad.getPhysicalAverageExcluding(sentOffIds, injuredIds); //shooting
        float playerDribbleRating = squad.getDribbleAverageExcluding(sentOffIds, injuredIds); //passing
        float playerPaceRating = squad.getPaceAverageExcluding(sentOffIds, injuredIds);//dribbling
        float playerAttackRating = squad.getAttackAverageExcluding(sentOffIds, injuredIds);//defending
        float playerDefenseRating = squad.getDefenseAverageExcluding(sentOffIds, injuredIds);//physical
        int playerTeamChemistry = squad.getChemistry();
        int playerLinkChemistry = squad.sumLinkChemistry();

        // The opposite flag selects the other side's map, so each squad is filtered by its own
        // status codes.
        Map<Integer, Integer> opponentRatingsMap = getMatchState().getRatingsMap(!shouldRunLinks);
        List<Integer> opponentSentOffIds = new ArrayList<>();
        List<Integer> opponentInjuredIds = new ArrayList<>();
        for(Integer key : opponentRatingsMap.keySet()) {
            int diff = opponentRatingsMap.get(key);
            if (4 == diff) {
                opponentSentOffIds.add(key);//red card
            } else if (6 == diff) {
                opponentInjuredIds.add(key); //injury
            }
        }
        float opponentPassRating = opponentSquad.getPassAverageExcluding(opponentSentOffIds, opponentInjuredIds);//pace
        float opponentPhysicalRating = opponentSquad.getPhysicalAverageExcluding(opponentSentOffIds, opponentInjuredIds);//shooting
        float opponentDribbleRating = opponentSquad.getDribbleAverageExcluding(opponentSentOffIds, opponentInjuredIds); //passing
        float opponentPaceRating =  opponentSquad.getPaceAverageExcluding(opponentSentOffIds, opponentInjuredIds);//dribbling
        float opponentAttackRating = opponentSquad.getAttackAverageExcluding(opponentSentOffIds, opponentInjuredIds); //defending
        float opponentDefenseRating = opponentSquad.getDefenseAverageExcluding(opponentSentOffIds, opponentInjuredIds);//physical
        int opponentTeamChemistry = opponentSquad.getChemistry();
        int opponentLinkChemistry = opponentSquad.sumLinkChemistry();

        // The flag comes from the team id passed in, not from the squad's players.
        ViewUtils viewUtils = new ViewUtils(activity);
        Drawable drawable = viewUtils.loadNumberedDrawable(playerTeamId);
        countryImageView.setImageDrawable(drawable);

        countryNameView.setText(resolver.lookup(getMatchState().getPlayerName(playerTeamId)));

        // Averages always show exactly one decimal place; for example, 80 shows as 80.0 and 77.86
        // as 77.9.
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(1);
        formatter.setMinimumFractionDigits(1);

        // The six averages are placed in this order: pass in pac, physical in sho, dribble in pas,
        // pace in dri, attack in def and defence in phy. The two chemistry values then go in
        // overall and chem.
        ViewGroup pasContainer = (ViewGroup) countryContainer.findViewById(com.smoqgames.belvelin23.R.id.pac_container);
        TextView pasRatingView = (TextView) pasContainer.findViewById(com.smoqgames.belvelin23.R.id.pac_rating);
        pasRatingView.setText(formatter.format(playerPassRating));
        setRatingColor(activity, playerPassRating, opponentPassRating, pasRatingView);

        ViewGroup shoContainer = (ViewGroup) countryContainer.findViewById(com.smoqgames.belvelin23.R.id.sho_container);
        TextView shoRatingView = (TextView) shoContainer.findViewById(com.smoqgames.belvelin23.R.id.sho_rating);
        shoRatingView.setText(formatter.format(playerPhysicalRating));
        setRatingColor(activity, playerPhysicalRating, opponentPhysicalRating, shoRatingView);


        ViewGroup dribbleContainer = (ViewGroup) countryContainer.findViewById(com.smoqgames.belvelin23.R.id.pas_container);
        TextView dribbleRatingView = (TextView) dribbleContainer.findViewById(com.smoqgames.belvelin23.R.id.pas_rating);
        dribbleRatingView.setText(formatter.format(playerDribbleRating));
        setRatingColor(activity, playerDribbleRating, opponentDribbleRating, dribbleRatingView);

        ViewGroup paceContainer = (ViewGroup) countryContainer.findViewById(com.smoqgames.belvelin23.R.id.dri_container);
        TextView paceRatingView = (TextView) paceContainer.findViewById(com.smoqgames.belvelin23.R.id.dri_rating);
        paceRatingView.setText(formatter.format(playerPaceRating));
        setRatingColor(activity, playerPaceRating, opponentPaceRating, paceRatingView);

        ViewGroup attackContainer = (ViewGroup) countryContainer.findViewById(com.smoqgames.belvelin23.R.id.def_container);
        TextView attackRatingView = (TextView) attackContainer.findViewById(com.smoqgames.belvelin23.R.id.def_rating);
        attackRatingView.setText(formatter.format(playerAttackRating));
        setRatingColor(activity, playerAttackRating, opponentAttackRating, attackRatingView);

        ViewGroup defenseContainer = (ViewGroup) countryContainer.findViewById(com.smoqgames.belvelin23.R.id.phy_container);
        TextView defenseRatingView = (TextView) defenseContainer.findViewById(com.smoqgames.belvelin23.R.id.phy_rating);
        defenseRatingView.setText(formatter.format(playerDefenseRating));
        setRatingColor(activity, playerDefenseRating, opponentDefenseRating, defenseRatingView);

        ViewGroup passContainer = (ViewGroup) countryContainer.findViewById(com.smoqgames.belvelin23.R.id.overall_container);
        TextView passRatingView = (TextView) passContainer.findViewById(com.smoqgames.belvelin23.R.id.overall_rating);
        // Chemistry values are integers and are shown without decimals. setRatingColor widens them
        // to float only to compare them.
        passRatingView.setText(String.valueOf(playerTeamChemistry));
        setRatingColor(activity, playerTeamChemistry, opponentTeamChemistry, passRatingView);
        ViewGroup playmakingContainer = (ViewGroup) countryContainer.findViewById(com.smoqgames.belvelin23.R.id.chem_container);
        TextView playmakingRatingView = (TextView) playmakingContainer.findViewById(com.smoqgames.belvelin23.R.id.chem_rating);
        playmakingRatingView.setText(String.valueOf(playerLinkChemistry));
        setRatingColor(activity, playerLinkChemistry, opponentLinkChemistry, playmakingRatingView);
    }
    /**
     * Colours the text green when f1 is above f2, red when it is below, and white on a tie; for
     * example, 82.0 against 79.5 is green. Only the colour changes, and the text stays as the
     * caller set it.
     */
    public static void setRatingColor(Activity activity, float f1, float f2, TextView textView) {
        int defColor = com.smoqgames.belvelin23.R.color.white;
        if(f1 > f2) {
            defColor = com.smoqgames.belvelin23.R.color.std_green;
        }else if(f1 < f2) {
            defColor = com.smoqgames.belvelin23.R.color.red;
        }
        textView.setTextColor(ContextCompat.getColor(activity, defColor));
    }

    /**
     * disabledIds is ignored here. The base class gets the same ratings map that bindPlayerCard
     * uses for this fragment's squad when its flag is true.
     */
    @Override
    protected Map<Integer, Integer> createLinkStyles(List<Integer> disabledIds) {
        return getMatchState().getRatingsMap(true);
    }

    /**
     * Picks per-player slot values by mode. In CHOOSE_TEAM every disabled id maps to 100. In
     * PLAY_MATCH the values are the controller's goal tallies for the team, and any other mode
     * uses the host's original lineup map.
     */
    @Override
    protected Map<Integer, Integer> createSlotStyles(List<Integer> disabledIds) {
        Map<Integer, Integer> subStyles;
        if (getMatchState().getMode() == GroupAction.CHOOSE_TEAM) {
            subStyles = new HashMap<>();
            for (Integer playerId : disabledIds) {
                subStyles.put(playerId, 100);
            }
        } else if (getMatchState().getMode() == GroupAction.PLAY_MATCH) {
            subStyles = activity3.getUclState().getPlayerGoals(getMatchState().getTeamId());
        } else {
            subStyles = getMatchState().getOriginalLineup();
        }
        return subStyles;
    }

    /**
     * Players already substituted off count as empty slots. The size of this list is the number of
     * substitutions used, which onSlotClicked caps at five.
     */
    @Override
    public List<Integer> createEmptyPlayerList() {
        return getMatchState().getSubstitutedIds();
    }

    /**
     * The menu and squad list stay visible only in CHOOSE_TEAM and PLAY_MATCH. Other modes make
     * them INVISIBLE, so they keep their space in the layout.
     */
    @Override
    protected void showMenuButton() {
        if (getMatchState().getMode() == GroupAction.CHOOSE_TEAM || getMatchState().getMode() == GroupAction.PLAY_MATCH) {
            super.showMenuButton();
        } else {
            menuButton.setVisibility(View.INVISIBLE);
            squadContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Outside CHOOSE_TEAM, a tap on an empty slot with nothing selected is ignored. In
     * SUBSTITUTIONS the first tap selects a slot through the base class, and the second tap tries
     * a swap between the first eleven (indices 0 to 10) and the bench (above 10). A swap goes
     * through only if the rules below allow it.
     */
    @Override
    public synchronized void onSlotClicked(int slotNumber) {
        if (getMatchState().getMode() != GroupAction.CHOOSE_TEAM && !squad.hasPlayerAt(slotNumber) && selectedIndex == -1) {
            // ignoring this click, ie edge case
        } else if (getMatchState().getMode() == GroupAction.SUBSTITUTIONS) {
            if (selectedIndex == -1) {
                super.onSlotClicked(slotNumber);
            } else {
                // Values from getDefending are the keys used for the ratings map and the
                // substituted list. p1 belongs to the selected slot and p2 to the tapped slot.
                int p1 = squad.getPlayer(selectedIndex).getDefending();
                int p2 = squad.getPlayer(slotNumber).getDefending();

                //handles red card case
                Map<Integer, Integer> linkStyles = getMatchState().getRatingsMap(true);
                // Slot 10 cannot take part in a swap while either player is marked 4, which is the
                // case the goalkeeper message covers.
                if ((selectedIndex == 10 || slotNumber == 10)
                        && ((linkStyles.containsKey(p1) && linkStyles.get(p1) == 4)
                        || (linkStyles.containsKey(p2) && linkStyles.get(p2) == 4))) {
                    activity3.showToast(activity.getString(com.smoqgames.belvelin23.R.string.goalkeeper_cant_red_card));
                } else {
                    int substitutedPlayerIndex = -1;
                    // Only swaps between the bench and the pitch count. When one is found, p1 ends
                    // up as the incoming bench player and p2 as the outgoing one. For example,
                    // selecting 14 then tapping 3 keeps the ids, while selecting 3 then tapping 14
                    // exchanges them; in both cases the index is 14.
                    if (selectedIndex > 10 && slotNumber <= 10) {
                        substitutedPlayerIndex = selectedIndex;
                    } else if (selectedIndex <= 10 && slotNumber > 10) {
                        //check other direction
                        substitutedPlayerIndex = slotNumber;

                        int t = p1;
                        p1 = p2;
                        p2 = t;
                    }

                    // Two slots on the same side, both at 10 or below or both above 10, leave the
                    // index at -1. The base class then handles them as an ordinary move.
                    if (substitutedPlayerIndex != -1) {
                        List<Integer> disabledIds = createEmptyPlayerList();
                        int noOfSubstitutes = disabledIds.size();
                        // Five substitutions are allowed, so once five ids are recorded a sixth
                        // swap is refused.
                        if (noOfSubstitutes >= 5) {
                            activity3.showToast(activity.getString(com.smoqgames.belvelin23.R.string.used_all_subs));
                        } else {
                            // The checks run in order and the first one that matches shows its
                            // message. The incoming player may already have been taken off, may be
                            // injured (6), either player may be sent off (4), or the incoming
                            // player may be marked 7.
                            if (disabledIds.contains(p1)) {
                                activity3.showToast(activity.getString(com.smoqgames.belvelin23.R.string.player_cant_return));
                            } else if (linkStyles.containsKey(p1) && linkStyles.get(p1) == 6) {
                                activity3.showToast(activity.getString(com.smoqgames.belvelin23.R.string.player_injury_cant_go_pitch));
                            } else if (linkStyles.containsKey(p1) && linkStyles.get(p1) == 4
                                    || linkStyles.containsKey(p2) && linkStyles.get(p2) == 4) {
                                activity3.showToast(activity.getString(com.smoqgames.belvelin23.R.string.player_red_card_sub));
                            } else if (linkStyles.containsKey(p1) && linkStyles.get(p1) == 7) {
                                activity3.showToast(activity.getString(com.smoqgames.belvelin23.R.string.player_two_yellow_cant_go_pitch));
                            } else {
                                // Only after every check passes does the host record the swap. The
                                // counter then changes from n to n+1 (for example, 2 to 3), the
                                // grid marks p2 as substituted, and the base class finishes the
                                // move.
                                getMatchState().substitutePlayer(p2, p1, squad);
                                subRatingView.setText(String.valueOf(noOfSubstitutes + 1) + StringDecoder.decode(new byte[]{-48, -114, 32, 69, -122, 57, -4, 96, -121, -45, -30, 97,
                                        8, -37, 85, -7}));
                                gridController.addSubstitute(p2);
                                super.onSlotClicked(slotNumber);
                            }
                        }
                    } else {
                        super.onSlotClicked(slotNumber);
                    }
                }
            }
        } else {
            super.onSlotClicked(slotNumber);
        }
    }

    /**
     * Opens a UclSquadPicker for slot idx. Starting slots (idx below 11) are filtered by that
     * slot's position, and bench slots get no position filter. The host places a chosen card in
     * slot idx, and a null value changes nothing.
     */
    @Override
    protected void onPlayerPicked(int idx) {
        final int slotIndex = subScroll.getScrollX();
        getMatchState().removeSlot(slotIndex);

        final UclSquadPicker squadPicker = new UclSquadPicker(activity3, getMatchState().getTeamId());
        if (idx < 11) {
            String position = squad.getSquadInfo().positions.get(idx);
            List<String> baseFilter = new ArrayList<>(Lineup.emptyList(position));
            // If emptyList adds no related positions, the position is used as search text.
            // Otherwise the position is put first in the filter list, ahead of those names.
            if (baseFilter.isEmpty()) {
                squadPicker.setSearchText(position);
            } else {
                baseFilter.add(0, position);
                squadPicker.setFilterNames(baseFilter);
            }
        }
        // Ids already in the squad are passed to the picker as selected.
        squadPicker.setSelectedIds(squad.getDistinctIds());

        squadPicker.setListener(new ValueCallback<Card>() {
            @Override
            public void onValue(Card value) {
                if (value != null) {
                    getMatchState().placePlayer(value.cardId, idx);
                }
            }
        });
        activity3.pushDialog(squadPicker);
    }

    /**
     * The selection can be cleared only in CHOOSE_TEAM. In other modes a toast says the squad
     * can't be changed.
     */
    @Override
    protected void clearSelection() {
        if (getMatchState().getMode() == GroupAction.CHOOSE_TEAM) {
            super.clearSelection();
        } else {
            Toaster.fromResource(activity3, com.smoqgames.belvelin23.R.string.cant_change_squad_wc, 0).show();
        }

    }

    /**
     * Updates the coin label before the base class's pause handling runs.
     */
    @Override
    public void onPause() {
        activity3.refreshCoinsLabel();
        super.onPause();
    }

    /**
     * Adds a toggle for card faces to the base layout and then sets the action button by mode.
     * SUBSTITUTIONS gets a stats button and the n/5 counter, and CHOOSE_TEAM gets the tournament
     * start check. Any other mode opens the match dialog while the controller's current round is
     * not -1, and hides the button otherwise.
     */
    @Override
    protected void setupView() {
        super.setupView();
        rootView.findViewById(com.smoqgames.belvelin23.R.id.additional_filters_button).setVisibility(View.GONE);
        actionButton = rootView.findViewById(com.smoqgames.belvelin23.R.id.action_button);
        ViewGroup attributesButton = (ViewGroup) rootView.findViewById(com.smoqgames.belvelin23.R.id.attributes_button);
        final ImageView attributesButtonImage = rootView.findViewById(com.smoqgames.belvelin23.R.id.attributes_button_image);
        attributesButton.setVisibility(View.VISIBLE);
        attributesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous face-down value decides both the new value and the icon. If it was
                // true, it becomes false and the plain icon is shown.
                boolean attributesVisible = gridController.getFaceDown();
                gridController.setFaceDown(!attributesVisible);
                attributesButtonImage.setImageResource(attributesVisible ? com.smoqgames.belvelin23.R.drawable.menu_icon_2 : com.smoqgames.belvelin23.R.drawable.menu_icon_2_filled);
                // Redraws all 23 slot indices so that every card shows the new face.
                for (int i = 0; i < 23; ++i) {
                    gridController.refreshSlots(i);
                }
            }
        });
        if (getMatchState().getMode() == GroupAction.SUBSTITUTIONS) {
            actionButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.INVISIBLE);
            squadContainer.setVisibility(View.INVISIBLE);

            actionButton.setText(activity3.getString(com.smoqgames.belvelin23.R.string.menu_stats).toUpperCase());
            actionButton.setOnClickListener(v -> onRemoveClicked(v));

            ViewGroup ratingView = (ViewGroup) rootView.findViewById(com.smoqgames.belvelin23.R.id.rating_view);
            ViewGroup subContainer = (ViewGroup) ratingView.findViewById(com.smoqgames.belvelin23.R.id.sub_container);
            subRatingView = (TextView) subContainer.findViewById(com.smoqgames.belvelin23.R.id.sub_rating);
            // The counter starts from the host's substituted ids; for example, two earlier swaps
            // show 2/5.
            subRatingView.setText(String.valueOf(createEmptyPlayerList().size()) + "/5");
            subContainer.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(activity3.getString(com.smoqgames.belvelin23.R.string.play).toUpperCase());

            if (getMatchState().getMode() == GroupAction.CHOOSE_TEAM) {
                actionButton.setOnClickListener(v -> onToggleSubClicked(v));
            } else if (activity3.getUclState().getCurrentRound() != -1) {
                actionButton.setOnClickListener(v -> onPlayMatchClick(v));
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    private void onToggleSubClicked(View v) {
        showWorldCupStartDialog();
    }

    public TeamSelectHost getMatchState() {
        return (TeamSelectHost) super.getCallbacks();
    }

    public void showWorldCupStartDialog() {
        // The squad must hold exactly as many players as the nation has available, capped at 23.
        // For example, a nation with 30 eligible players needs 23 and one with 18 needs 18.
        // Otherwise a toast gives the needed number and no dialog opens.
        int neededPlayers = Math.min(GroupNationController.countWcPlayers(getMatchState().getTeamId(), activity3.getAppComponent().getDataStore()), 23);
        if (squad.countPlayers() != neededPlayers) {
            Toaster.fromText(activity, activity.getString(com.smoqgames.belvelin23.R.string.players_to_start_world_cup, neededPlayers), 0).show();
        } else {
            // The dialog hides the opponent half and passes the same squad as both sides to
            // bindPlayerCard. It then checks the squad against a chemistry of at least 21 and
            // against every player coming from the team's nation.
            showDialog(new Dialog2.DialogViewFactory() {
                @Override
                public View createView(ViewGroup container, final Dialog2 dialog) {
                    View view = inflater.inflate(com.smoqgames.belvelin23.R.layout.dialog_wc_start, container, false);

                    PackEntry entry = new PackEntry();
                    int teamId = getMatchState().getTeamId();
                    entry.source = squad;
                    entry.count = -getMatchState().getTeamId();
                    ViewUtils viewUtils = new ViewUtils(activity3);
                    int resourceId = viewUtils.getResourceId(getMatchState().getPlayerName(teamId));
                    entry.name = activity.getString(resourceId);
                    entry.startTime = 0;
                    entry.endTime = 0;

                    ImageView leagueImage = view.findViewById(com.smoqgames.belvelin23.R.id.tournament_image);
                    TextView leagueTextView = (TextView) view.findViewById(com.smoqgames.belvelin23.R.id.tournament_name);

                    leagueTextView.setText(com.smoqgames.belvelin23.R.string.world_cup);
                    view.findViewById(com.smoqgames.belvelin23.R.id.tournament_name).setVisibility(View.GONE);
                    view.findViewById(com.smoqgames.belvelin23.R.id.vs).setVisibility(View.GONE);
                    view.findViewById(com.smoqgames.belvelin23.R.id.country2).setVisibility(View.GONE);
                    view.findViewById(com.smoqgames.belvelin23.R.id.wc_country_attributes2).setVisibility(View.GONE);

                    AndroidStringResolver resolver = new AndroidStringResolver(getContext());

                    bindPlayerCard(teamId, resolver, squad, squad, leagueImage, view.findViewById(com.smoqgames.belvelin23.R.id.wc_country_attributes), (TextView) view.findViewById(com.smoqgames.belvelin23.R.id.club_name), true);

                    // The team id is also used as a card id to find the nation's NumberedEntry.
                    // That entry's code gives the resource id that AllNationPlayers receives.
                    List<Requirement> requirements = new ArrayList<>();
                    NumberedEntry playerNationEntry = (NumberedEntry) activity3.getAppComponent().getCardsData().getById(teamId);
                    String code = playerNationEntry.code;
                    requirements.add(new MinChemistry(21));

                    requirements.add(new AllNationPlayers(teamId, viewUtils.getResourceId(code)));

                    // The result of bindRequirements decides the buttons. If it is false, only an
                    // OK button that closes the dialog is offered.
                    boolean startEnabled = TimedSquadFragment.bindRequirements(squad, activity3, requirements, view);

                    final Button cancelButton = (Button) view.findViewById(com.smoqgames.belvelin23.R.id.cancel_button);
                    Button okButton = (Button) view.findViewById(com.smoqgames.belvelin23.R.id.ok_button);

                    if (!startEnabled) {
                        okButton.setText(com.smoqgames.belvelin23.R.string.ok);
                        cancelButton.setVisibility(View.GONE);
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        okButton.setText(com.smoqgames.belvelin23.R.string.start);
                        okButton.setOnClickListener(new View.OnClickListener() {
                            boolean clicked = false;

                            @Override
                            public void onClick(View view) {
                                // The host confirms the squad before startTournament is called.
                                dialog.dismiss();
                                getMatchState().confirmSquad();
                                getMatchState().startTournament();
                            }
                        });

                        cancelButton.setVisibility(View.VISIBLE);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            boolean clicked = false;

                            @Override
                            public void onClick(View view) {
                                if (this.clicked) {
                                    return;
                                }
                                dialog.dismiss();
                            }
                        });
                    }

                    return view;
                }
            });
        }
    }

    /**
     * Callbacks that the host supplies. getRatingsMap maps ids to status codes (4 sent off, 6
     * injured, 7 refused as two yellows), and its flag picks the side. substitutePlayer takes the
     * outgoing id first and the incoming id second. getSubstitutedIds lists the players already
     * taken off.
     */
    public interface TeamSelectHost extends BenchSquadFragment.SquadCallbacks {
        GroupAction getMode();
        int getTeamId();
        String getPlayerName(int nationId);
        Map<Integer, Integer> getRatingsMap(boolean friendly);
        Map<Integer, Integer> getOriginalLineup();
        void substitutePlayer(int playerOutId, int playerInId, Lineup squad);
        List<Integer> getSubstitutedIds();
        void confirmSquad();
        void startTournament();
    }
}
