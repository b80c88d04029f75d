/*
 * Binds a squad lineup onto a pitch layout: each slot view shows a player card or an empty shield,
 * plus a position label colour, chemistry icon, match status icon and stamina readout. A header
 * shows link chemistry, squad rating with stars and a progress bar. The constructor caches the
 * header views and calls initSlots, which fills the ratings, binds each slot and wires its click
 * to the listener with the slot index. Callers change the Lineup, then call refreshSlots or
 * refreshAll to redraw; setFaceDown only affects later binds. Separately, the mini card views in
 * the placeholder are placed at the outline's points through constraint biases, either at once or
 * animated out from the centre.
 */
package glyph;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.activity.CardViews;
import app.cards.Pack;
import app.cards.Player;
import app.draft.Lineup;
import app.draft.RewardRegistry;
import app.nav.AnimatorEndListener;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.SquadShieldType;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.squadbuilder.DrawView;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;
import androidx.core.content.res.ResourcesCompat;

public class SquadFieldView {
    /**
     * Layout ids of the slot views, indexed by slot number; indices below 11 are treated as the
     * starting positions, with a position label and chemistry, and higher ones as bench slots.
     */
    private static final int[] slotIds = {

    };
    /**
     * Mini card views inside the placeholder; index i is placed at outline point i, so the outline
     * needs at least eleven points.
     */
    private static final int[] miniIds = {
            R.id.mini1, R.id.mini2, R.id.mini3, R.id.mini4,
            R.id.mini5, R.id.mini6, R.id.mini7, R.id.mini8,
            R.id.mini9, R.id.mini10, R.id.mini11
    };

    private ViewGroup rootView;

    private Activity activity;
    /**
     * Looked up by squad name; its points give percentage coordinates for the minis.
     */
    private Outline outline;
    private SquadShieldType shieldType;
    private boolean hideBench;
    private Lineup squadData;
    private OnCardClickListener clickListener;
    /**
     * Keyed by the player's base id when that is non-zero, otherwise by the plain id; the values
     * are the status codes handled in applyStatusIcon.
     */
    private Map<Integer, Integer> statusMap;
    /**
     * Same keys as statusMap; when null or empty, no stamina is shown at all.
     */
    private Map<Integer, Integer> staminaMap;
    private ViewGroup placeholder;
    private DrawView linksView;
    private final TextView chemRatingView;
    private final TextView overallRatingView;
    private final View star1;
    private final View star2;
    private final View star3;
    private final View star4;
    private final View star5;

    private final ProgressBar progressBar;

    /**
     * Matched against Player.getId (not the base id); addSubstitute appends to this list, so it
     * must be mutable.
     */
    private List<Integer> substituteIds;
    /**
     * When true, bindSlot uses bindCardAttributes instead of bindCard.
     */
    private boolean faceDown;

    public SquadFieldView(Activity activity, ViewGroup rootView, String squadName, SquadShieldType shieldType, boolean hideBench,
                          Lineup squadData, OnCardClickListener clickListener, Map<Integer, Integer> statusMap, Map<Integer, Integer> staminaMap, List<Integer> substituteIds) {
        this.rootView = rootView;
        this.activity = activity;
        this.outline = OutlineRegistry.findOutline(squadName);
        this.shieldType = shieldType;
        this.hideBench = hideBench;
        this.squadData = squadData;
        this.clickListener = clickListener;
        this.statusMap = statusMap;
        this.staminaMap = staminaMap;
        this.placeholder = rootView.findViewById(R.id.placeholder);

        this.linksView = rootView.findViewById(R.id.links_view);


        this.chemRatingView = rootView.findViewById(R.id.chem_rating);
        this.overallRatingView = rootView.findViewById(R.id.overall_rating);
        this.star1 = rootView.findViewById(R.id.star1);
        this.star2 = rootView.findViewById(R.id.star2);
        this.star3 = rootView.findViewById(R.id.star3);
        this.star4 = rootView.findViewById(R.id.star4);
        this.star5 = rootView.findViewById(R.id.star5);

        this.progressBar = rootView.findViewById(R.id.progress_bar);

        this.substituteIds = substituteIds;
        this.faceDown = false;

        // Must run last, because refreshRatings and bindSlot read the header views, maps and
        // lineup assigned above.
        initSlots();
    }

    /**
     * Redraws the starters' chemistry icons from the lineup, passing whether the shield is TOTW.
     * With hideBench set, it blanks the chemistry images of indices 11 to 22. Finally it recolours
     * the position labels.
     */
    private void updateChemistryIcons() {
        for (int i = 0; i < 11; i++) {
            int chem = squadData.getSlotChemistry(i);
            int slotId = slotIds[i];
            ViewGroup vg = this.rootView.findViewById(slotId);
            ImageView chemistryImage = vg.findViewById(R.id.chemistry_image);
            if (chemistryImage != null) {
                CardViews.setChemistryImage(chemistryImage, chem, squadData.isInCorrectPosition(i), this.shieldType == SquadShieldType.TOTW);
            }
        }
        if (this.hideBench) {
            for (int i = 11; i < 23; i++) {
                int slotId = slotIds[i];
                ViewGroup vg = this.rootView.findViewById(slotId);
                ImageView chemistryImage = vg.findViewById(R.id.chemistry_image);
                if (chemistryImage != null) {
                    // Resource id 0 clears the image.
                    chemistryImage.setImageResource(0);
                }
            }
        }

        // Recoloured here as well because player presence and correct position can change without
        // a full rebind.
        for (int i = 0; i < 11; i++) {
            TextView posTextView = this.rootView.findViewById(slotIds[i]).findViewById(R.id.pos);
            if (posTextView != null) {
                applyPositionColor(i, posTextView);
            }
        }
    }

    /**
     * Skips all header work, stars and progress bar included, if either rating text view is absent
     * from the layout.
     */
    private void refreshRatings() {
        if (chemRatingView != null && overallRatingView != null) {
            int rating = squadData.getChemistry();
            int linkRating = squadData.sumLinkChemistry();
            // Any positive count turns the overall rating red and appends the count to it in
            // setRatingValues.
            int missedTimes = squadData.countEmptyReserves();
            setRatingValues(linkRating, rating, missedTimes);
        }
    }

    /**
     * The star view may be null; the drawable is computed anyway and then not applied.
     */
    public static void setStarBackground(View star, int starNumber, int rating) {
        int starDrawable = getStarDrawable(starNumber, rating);
        if (star != null) {
            star.setBackgroundResource(starDrawable);
        }
    }

    public static void setStarImage(ImageView star, int starNumber, int rating) {
        int starDrawable = getStarDrawable(starNumber, rating);
        if (star != null) {
            star.setImageResource(starDrawable);
        }
    }

    // Moves the card from the centre (0.5) towards its formation point by the given fraction.
    private void setCardBias(View miniView, Point point, double multiplier) {
        // Outline coordinates are percentages; y is shifted by half a percent before scaling.
        // Example: point (20, 70) with multiplier 0.5 gives x 0.2 and y 0.705, so the horizontal
        // bias is (0.2-0.5)*0.5+0.5 = 0.35 and the vertical bias is 0.6025. A multiplier of 1
        // lands on the point, and 0 on the centre.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) miniView.getLayoutParams();
        double xCoord = (double)point.xCoord / 100;
        double yCoord = ((double)point.yCoord + 0.5) / 100;
        // Keeps biases within 0..1; a coordinate of 120 becomes 1, then scales from there.
        xCoord = clamp(xCoord);
        yCoord = clamp(yCoord);
        double xBias = ((xCoord - 0.5) * multiplier) + 0.5;
        double yBias = ((yCoord - 0.5) * multiplier) + 0.5;
        params.verticalBias = (float)yBias;
        params.horizontalBias = (float)xBias;
        miniView.setLayoutParams(params);
    }

    /**
     * Limits a fraction to the closed range 0 to 1.
     */
    private double clamp(double coord) {
        if (coord > 1) {
            return 1;
        }
        if (coord < 0) {
            return 0;
        }
        return coord;
    }

    /**
     * Rebinds one slot only; the header and the other slots' chemistry are left as they were.
     */
    private void refreshSlot(int slot) {
        int id = slotIds[slot];
        ViewGroup vg = rootView.findViewById(id);
        bindSlot(slot, vg);
    }

    /**
     * Writes the link-chemistry sum to the chemistry text and the progress bar, and the squad
     * rating to the overall text and the five stars.
     */
    private void setRatingValues(int linkRating, int rating, int missedTimes) {
        chemRatingView.setText(String.valueOf(linkRating));
        String valueStr = String.valueOf(rating);
        if (missedTimes > 0) {
            // The suffix is built around missedTimes with text from StringDecoder.
            valueStr = valueStr + StringDecoder.decode(new byte[]{}) + missedTimes + StringDecoder.decode(new byte[]{});
            overallRatingView.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.red_ea, null));
        } else {
            overallRatingView.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        }
        overallRatingView.setText(valueStr);

        setStarBackground(star1, 1, rating);
        setStarBackground(star2, 2, rating);
        setStarBackground(star3, 3, rating);
        setStarBackground(star4, 4, rating);
        setStarBackground(star5, 5, rating);

        progressBar.setProgress(linkRating);
    }

    /**
     * Builds a new insertion-ordered map on each call, from formation keys produced by
     * StringDecoder to formation drawables; iteration follows the order of the puts below.
     */
    public static LinkedHashMap<String, Integer> getFormationImages() {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_3_1_4_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_3_4_1_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_3_4_2_1);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_3_4_3);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_3_5_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_1_2_1_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_1_2_1_2_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_1_3_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_1_4_1);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_2_2_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_2_3_1);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_2_3_1_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_2_4);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_3_1_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_3_2_1);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_3_3);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_3_3_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_3_3_3);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_3_3_4);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_3_3_5);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_4_1_1);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_4_1_1_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_4_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_4_2_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_5_1);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_4_5_1_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_5_2_1_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_5_2_2_1);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_5_3_2);
        map.put(StringDecoder.decode(new byte[]{}), R.drawable.formation_5_4_1);
        return map;
    }

    /**
     * Star 1 is always on. Star 2 is half at 60-61 and full from 62; star 3 is half at 64-65 and
     * full from 66; star 4 is half at 70-73 and full from 74; star 5 is half at 77-80 and full
     * from 81. Example: rating 72 gives three full stars, a half fourth and an empty fifth. Star
     * numbers outside 1-5 give star_off.
     */
    public static int getStarDrawable(int starNumber, int rating) {
        int starDrawable = R.drawable.star_off;
        if (starNumber == 1) {
            starDrawable = R.drawable.star_on;
        } else if (starNumber == 2) {
            if (rating >= 60) {
                if (rating > 61) {
                    starDrawable = R.drawable.star_on;
                } else {
                    starDrawable = R.drawable.star_half;
                }
            }
        } else if (starNumber == 3) {
            if (rating >= 64) {
                if (rating > 65) {
                    starDrawable = R.drawable.star_on;
                } else {
                    starDrawable = R.drawable.star_half;
                }
            }
        } else if (starNumber == 4) {
            if (rating >= 70) {
                if (rating > 73) {
                    starDrawable = R.drawable.star_on;
                } else {
                    starDrawable = R.drawable.star_half;
                }
            }
        } else if (starNumber == 5 && rating >= 77) {
            if (rating > 80) {
                starDrawable = R.drawable.star_on;
            } else {
                starDrawable = R.drawable.star_half;
            }
        }
        return starDrawable;
    }

    /**
     * Ratings are filled first; then each slot id found in the root view gets a click listener and
     * is bound. Ids missing from the layout are skipped without error.
     */
    private void initSlots() {
        refreshRatings();

        for (int i = 0; i < slotIds.length; i++) {
            // A final copy, so each listener reports its own slot index rather than the loop
            // variable.
            final int slot = i;

            int id = slotIds[i];
            ViewGroup vg = rootView.findViewById(id);
            if (vg != null) {
                vg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onCardClick(slot);

                    }
                });
                bindSlot(i, vg);
            }
        }
    }

    /**
     * Bind order: position label, card or shield, status icon, substitute marker, stamina. The
     * substitute marker comes after chemistry because it reuses the chemistry image view.
     */
    private void bindSlot(int slot, ViewGroup vg) {
        // Only starters have a position string in the squad info.
        if (slot < 11) {
            String pos = squadData.getSquadInfo().positions.get(slot);
            ViewUtils viewUtils = new ViewUtils(activity);
            TextView posTextView = vg.findViewById(R.id.pos);
            posTextView.setText(viewUtils.getLocalizedString(pos));
            applyPositionColor(slot, posTextView);
        }

        Player player = squadData.getPlayer(slot);
        int chemistry;
        if (player != null) {
            showCard(vg);
            if (faceDown) {
                CardViews.bindCardAttributes(activity, player, vg, false);
            } else {
                CardViews.bindCard(activity, player, vg, false);
            }
            // Bench cards keep whatever chemistry image the card binding leaves.
            if (slot < 11) {
                chemistry = squadData.getSlotChemistry(slot);
                ImageView chemistryImage = vg.findViewById(R.id.chemistry_image);
                CardViews.setChemistryImage(chemistryImage, chemistry, squadData.isInCorrectPosition(slot), this.shieldType == SquadShieldType.TOTW);
            }
        } else {
            showShield (vg);
        }

        // Empty slots, and players missing from the map, get status 0, which clears the mask and
        // hides the icon.
        if (statusMap != null) {
            Integer status;
            if (player != null) {
                // Prefer the base id when the player has one
                int playerId = player.getBaseId() != 0 ? player.getBaseId() : player.getId();
                status = statusMap.get(playerId);
            } else {
                status = new Integer(0);
            }
            if (status == null) {
                status = 0;
            }
            ViewGroup cardVg = vg.findViewById(R.id.card);
            applyStatusIcon(vg, player, cardVg, status);
        }

        // Marks listed substitutes by switching the card's chemistry image to a substitution
        // circle; this step only ever shows it.
        if (player != null) {
            ViewGroup cardVg = vg.findViewById(R.id.card);
            ImageView card_suspended_icon = cardVg.findViewById(R.id.chemistry_image);
            if (substituteIds != null && substituteIds.contains(player.getId())) {
                card_suspended_icon.setVisibility(View.VISIBLE);
                card_suspended_icon.setImageResource(R.drawable.substitution_circle);
            }
        }

        // Empty slots pass stamina 0 with a null player, so they show 0 in the lowest colour band.
        // A player with no entry leaves the stamina views untouched.
        if (staminaMap != null && !staminaMap.isEmpty()) {
            Integer stamina;
            if (player != null) {
                int playerId = player.getBaseId() != 0 ? player.getBaseId() : player.getId();
                stamina = staminaMap.get(playerId);
            } else {
                stamina = new Integer(0);
            }
            if (stamina != null) {
                ViewGroup cardVg = vg.findViewById(R.id.card);
                applyStamina(vg, player, cardVg, stamina);
            }
        }
    }

    private void applyPositionColor(int slot, TextView posTextView) {
        int color = getPositionColor(slot);
        posTextView.setTextColor(color);
        // A shadow of the same colour with radius 6 and no offset gives the label a glow.
        posTextView.setShadowLayer(6, 0, 0, color);
    }

    /**
     * Clears the content description first, so a previous red card or injury text doesn't linger
     * after a rebind. Status 0 clears the mask and hides the icon. 5, 7, 4, 6 and 8 set their
     * icons, and 4 and 6 also describe the slot for accessibility. Any other non-zero code
     * returns, leaving the icon as it was.
     */
    private void applyStatusIcon(ViewGroup vg, Player player, ViewGroup cardVg, int status) {
        View mask = cardVg.findViewById(R.id.mask);
        View icon = cardVg.findViewById(R.id.icon);
        vg.setContentDescription(null);

        if (status == 0) {
            mask.setBackgroundResource(0);
            icon.setVisibility(View.GONE);
        } else {
            if (status == 5) {
                icon.setBackgroundResource(R.drawable.yellow_card);
                icon.setVisibility(View.VISIBLE);
            } else if (status == 7) {
                icon.setBackgroundResource(R.drawable.yellow2);
                icon.setVisibility(View.VISIBLE);
            } else if (status == 4) {
                icon.setBackgroundResource(R.drawable.red_card);
                icon.setVisibility(View.VISIBLE);
                if (player != null) {
                    vg.setContentDescription(player.getName() + StringDecoder.decode(new byte[]{}) + activity.getString(R.string.red_card));
                }
            } else if (status == 6) {
                icon.setBackgroundResource(R.drawable.injury);
                icon.setVisibility(View.VISIBLE);
                if (player != null) {
                    vg.setContentDescription(player.getName() + StringDecoder.decode(new byte[]{}) + activity.getString(R.string.injury));
                }
            } else if (status != 8) {
                return;
            } else {
                icon.setBackgroundResource(R.drawable.tick);
                icon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the stamina number, coloured by band: above 80, 61-80, 41-60, 21-40, and 20 or below.
     * Example: 45 falls in the third band. The same colour tints both the icon and the number.
     */
    private void applyStamina(ViewGroup vg, Player player, ViewGroup cardVg, int stamina) {
        ViewGroup stamina_container = cardVg.findViewById(R.id.stamina_container);
        TextView stam_num = cardVg.findViewById(R.id.stam_num);
        ImageView stamina_image = cardVg.findViewById(R.id.stamina_image);

        stamina_container.setVisibility(View.VISIBLE);

        stam_num.setText(String.valueOf(stamina));

        String color;

        if (stamina > 80) {
            color = StringDecoder.decode(new byte[]{});
        } else if (stamina > 60) {
            color = StringDecoder.decode(new byte[]{});
        } else if (stamina > 40) {
            color = StringDecoder.decode(new byte[]{});
        } else if (stamina > 20) {
            color = StringDecoder.decode(new byte[]{-19, 101, 39, 93, 121, 84, 92, 18, 24, -72, -75, 86, 103, -25, 1, 53});
        } else {
            color = StringDecoder.decode(new byte[]{-108, 31, 8, 36, -85, 125, 27, 126, 89, 104, -71, -85, -87, -7, 93, -94});
        }
        stamina_image.setColorFilter(Color.parseColor(color));
        stam_num.setTextColor(Color.parseColor(color));
    }

    /**
     * Swaps the slot to show the card container and hide the shield; showShield does the reverse.
     */
    private void showCard(ViewGroup vg) {
        View shieldImage = vg.findViewById(R.id.shield);
        shieldImage.setVisibility(View.GONE);

        View viewCardContainer = vg.findViewById(R.id.card);
        viewCardContainer.setVisibility(View.VISIBLE);
    }

    private void showShield(ViewGroup vg) {
        ImageView shieldImage = vg.findViewById(R.id.shield);
        shieldImage.setVisibility(View.VISIBLE);
        // The empty-slot image comes from the shield type passed in.
        shieldImage.setImageResource(shieldType.getShieldResId());


        View viewCardContainer = vg.findViewById(R.id.card);
        viewCardContainer.setVisibility(View.GONE);
    }

    /**
     * Rebinds each listed slot, then refreshes the header and every starter's chemistry and label
     * colour once. With no arguments it only does the global refresh.
     */
    public void refreshSlots(int ... slotsToRefresh) {
        for (int slot : slotsToRefresh) {
            refreshSlot(slot);
        }
        refreshAll();
    }

    public void refreshAll() {
        refreshRatings();
        updateChemistryIcons();
    }

    /**
     * Appends to the shared list; the marker appears only when that player's slot is next bound.
     */
    public void addSubstitute(int substituteIdAdded) {
        substituteIds.add(substituteIdAdded);
    }

    public interface OnCardClickListener {
        void onCardClick(int slot);
    }

    /**
     * Inflates a new manager card without attaching it, so the caller adds it to a parent. A null
     * entry gives just the empty-card background. Otherwise the colours always come from
     * RARE_GOLD, and the club badge is set only when a pack exists for the club id. The activity
     * must be a MainActivity for the cast.
     */
    public ViewGroup createManagerCard(RewardRegistry.RewardEntry rewardEntry, LayoutInflater inflater, ViewGroup parent) {
        ViewGroup managerCardView = (ViewGroup) inflater.inflate(R.layout.sb_card_manager, parent, false);

        TextView ratingText = managerCardView.findViewById(R.id.rating);
        TextView nameText = managerCardView.findViewById(R.id.name);
        TextView positionText = managerCardView.findViewById(R.id.position);
        ImageView nationImage = managerCardView.findViewById(R.id.nation);
        ImageView faceImage = managerCardView.findViewById(R.id.face);
        ImageView cardColorImage = managerCardView.findViewById(R.id.card_color);
        TextView clubText = managerCardView.findViewById(R.id.club_text);
        ImageView clubImage = managerCardView.findViewById(R.id.club);
        TextView managerPositionText = managerCardView.findViewById(R.id.manager_pos);

        if (rewardEntry == null) {
            cardColorImage.setBackgroundResource(R.drawable.empty_card_draft);
        } else {
            nameText.setText(rewardEntry.label);

            CardType cardType = CardType.RARE_GOLD;
            int color = CardViews.getOverallColor(cardType);
            int positionColor = CardViews.getSbPositionColor(cardType);

            managerPositionText.setTextColor(color);

            ratingText.setText(StringDecoder.decode(new byte[]{}));
            ratingText.setTextColor(color);

            positionText.setText(StringDecoder.decode(new byte[]{}));
            positionText.setTextColor(positionColor);

            Pack pack = ((MainActivity)activity).getAppComponent().getTeams().getPack(rewardEntry.clubId);
            if (pack != null) {
                ViewUtils viewUtils = new ViewUtils(activity);
                clubImage.setBackground(viewUtils.getDrawableIfEnabled(pack.id));
                clubText.setText(StringDecoder.decode(new byte[]{}));
            }

            int nameColor = CardViews.getCardNameColor(cardType);

            ViewUtils uu = new ViewUtils(activity);
            // The face drawable is loaded by entry id and the nation drawable by nation id.
            faceImage.setImageDrawable(uu.loadDrawableByIndex(rewardEntry.id));
            nationImage.setImageDrawable(uu.loadNumberedDrawable(rewardEntry.nationId));

            nameText.setTextColor(nameColor);

            CardType.setSBCardImage(cardColorImage, cardType);
        }

        return managerCardView;
    }

    /**
     * Returns the card container inside the slot view, not the slot itself.
     */
    public ViewGroup getCardView(int slot) {
        ViewGroup slotVG = getSlotView(slot);

        return slotVG.findViewById(R.id.card);
    }

    public ViewGroup getSlotView(int slot) {
        int id = slotIds[slot];
        return (ViewGroup) rootView.findViewById(id);
    }

    /**
     * Picks one of three colours: a player in the correct position, a player out of position, or
     * an empty slot.
     */
    public int getPositionColor(int slot) {
        boolean playerPresent = squadData.hasPlayerAt(slot);
        boolean correctPosition = squadData.isInCorrectPosition(slot);
        String colorStr;
        if (playerPresent) {
            if (correctPosition) {
                colorStr = StringDecoder.decode(new byte[]{});
            } else {
                colorStr = StringDecoder.decode(new byte[]{});
            }
        } else {
            colorStr = StringDecoder.decode(new byte[]{});
        }
        return Color.parseColor(colorStr);
    }

    public boolean getFaceDown() {
        return faceDown;
    }

    public void setFaceDown(boolean faceDown) {
        this.faceDown = faceDown;
    }

    /**
     * A multiplier of 1 places each of the eleven minis exactly at its outline point, with no
     * animation.
     */
    public void resetCardPositions() {
        for (int i = 0; i < 11; i++) {
            View miniView = placeholder.findViewById(miniIds[i]);
            Point point = outline.points[i];
            setCardBias(miniView, point, 1);
        }
    }

    public void animateCards() {
        animateCards(null);
    }

    /**
     * Runs eleven ValueAnimators of 1000 ms together. On each frame the animated fraction, going
     * from 0 to 1, is used as the bias multiplier, so each mini moves from the centre to its
     * point; the 0-1000 object values themselves aren't read. The runnable, which may be null,
     * runs once the whole set has ended.
     */
    public void animateCards(Runnable onAnimationEndRunnable) {
        AnimatorSet set = new AnimatorSet();
        List<Animator> list = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            final View miniView = placeholder.findViewById(miniIds[i]);
            ValueAnimator vm = new ValueAnimator();
            vm.setObjectValues(0, 1000);
            vm.setDuration(1000);
            final int slot = i;
            vm.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The outline point is read on every frame, so the outline must not change
                    // while the animation runs.
                    double multiplier = animation.getAnimatedFraction();
                    Point point = outline.points[slot];
                    setCardBias(miniView, point, multiplier);
                }
            });
            list.add(vm);
        }
        set.playTogether(list);
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onAnimationEndRunnable != null) {
                    onAnimationEndRunnable.run();
                }
            }
        });
        set.start();
    }
}
