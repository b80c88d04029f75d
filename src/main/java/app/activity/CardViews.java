/*
 * Inflates and binds card, badge, pack, coin and XP views for the card screens from Player, Card,
 * Pack and CollectionStats models. Squad-builder cards follow one path: createCardWithOptions
 * turns a Card into a Player, then bindCard fills the layout. Pack-opener cards take a second
 * path: createCardView and bindCardView read the Card directly and also fill the six attribute
 * fields. Both binders pick the face image the same way, using an upgraded face in face2 for
 * eligible types or the base face in face, which loadFaceImage may later replace with a remote
 * image. Text colors come from color strings on CardType, parsed by the four color helpers at the
 * end.
 */
package app.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.cards.Card;
import app.cards.CardPool;
import app.cards.Pack;
import app.cards.Player;
import app.club.CardMenuModel;
import app.packs.CollectionCard;
import app.packs.CollectionStats;
import app.packs.SquadBuilder;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.SquadShieldType;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.smoqgames.belvelin23.R;

import text2.StringDecoder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Has no fields; each method that needs ViewUtils builds a new one from the Activity it is given,
 * so no state is shared between calls.
 */
public class CardViews {

    /**
     * League teams get no chemistry icon. Otherwise 3, 2 and 1 each pick their own circle, and any
     * other level, including negatives or values above 3, shows chem_circle0. When
     * chemistryAvailable is false, the level is ignored: c = 3 with chemistryAvailable false still
     * shows chem_circle_wrong.
     */
    public static void setChemistryImage(ImageView chemistry_image, int c, boolean chemistryAvailable, boolean isLeague) {

        if (isLeague) {
            chemistry_image.setVisibility(View.GONE);
        } else {
            chemistry_image.setVisibility(View.VISIBLE);

            chemistry_image.setImageResource(chemistryAvailable ?
                c == 3 ? R.drawable.chem_circle3 :
                    c == 2 ? R.drawable.chem_circle2 :
                        c == 1 ? R.drawable.chem_circle1 :
                            R.drawable.chem_circle0 : R
                    .drawable.chem_circle_wrong);
        }

    }

    /**
     * Fills the front of a squad-builder card from a Player and hides the attribute panel.
     * bindCardAttributes does the reverse on the same layout, so the two can toggle one view
     * between front and stats. Every view looked up here must exist in colored, because the
     * results are used without null checks.
     */
    public static void bindCard(Activity activity, Player player, ViewGroup colored, boolean isLeagueTeam) {

        TextView name = (TextView) colored.findViewById(R.id.name);
        TextView club_text = (TextView) colored.findViewById(R.id.club_text);
        ImageView club = (ImageView) colored.findViewById(R.id.club);
        TextView position = (TextView) colored.findViewById(R.id.position);
        TextView rating = (TextView) colored.findViewById(R.id.rating);
        ImageView face = (ImageView) colored.findViewById(R.id.face);
        ImageView face2 = (ImageView) colored.findViewById(R.id.face2);
        ImageView nation = (ImageView) colored.findViewById(R.id.nation);
        ImageView card_color = (ImageView) colored.findViewById(R.id.card_color);


        ImageView chemistry_image = (ImageView) colored.findViewById(R.id.chemistry_image);


        ViewGroup att_container = colored.findViewById(R.id.att_container);
        // INVISIBLE keeps the panel's space in the layout, unlike GONE.
        att_container.setVisibility(View.INVISIBLE);

        // Restores the views that bindCardAttributes hides, so a view that was showing attributes
        // comes back as the card front.
        club_text.setVisibility(View.VISIBLE);
        club.setVisibility(View.VISIBLE);
        position.setVisibility(View.VISIBLE);
        rating.setVisibility(View.VISIBLE);
        face.setVisibility(View.VISIBLE);
        face2.setVisibility(View.VISIBLE);
        nation.setVisibility(View.VISIBLE);


        ViewUtils viewUtils = new ViewUtils(activity);

        // The real name is shown only when card art is enabled; otherwise the name is set to a
        // decoded constant.
        name.setText(viewUtils.isCardArtEnabled() ? player.getName() : StringDecoder.decode(new byte[]{}));
        // setSelected(true) is what starts marquee scrolling on a TextView whose layout uses
        // marquee ellipsizing.
        name.setSelected(true);


        String positionText = player.getPosition();
        // Rating and club text share the overall color, while position uses the separate
        // squad-builder position color.
        int aColor = getOverallColor(player.getCardType());
        int posColor = getSbPositionColor(player.getCardType());

        position.setText(viewUtils.getLocalizedString(positionText));
        position.setTextColor(posColor);

        int color = getCardNameColor(player.getCardType());


        rating.setText(String.valueOf(player.getRating()));
        rating.setTextColor(aColor);


        // Tag 0 means no remote face request owns this view. loadFaceImage replaces the tag with
        // the id it loads, and its callback compares the tag before clearing the face. Resetting
        // it here stops a late response for an earlier card from blanking this one.
        face.setTag(0);

        Drawable faceDrawable = null;
        boolean isDrawn = false;
        // Eligible types look up the face of the upgraded card id first and draw it into face2
        // with face cleared. For OTW cards, a missing upgraded face falls back to the card's own
        // id through the same lookup before giving up.
        if (usesAlternateFace(player.getCardType().isRegular(), player.getCardType())) {
            int upgradedId = getCardSource(activity).getUpgradedId(player.getCardId());

            faceDrawable = viewUtils.getCardDrawableIfEnabled(upgradedId, player.getPlayerId(),
                player.getCardType());

            if (player.getCardType() == CardType.OTW && faceDrawable == null) {
                faceDrawable = viewUtils.getCardDrawableIfEnabled(player.getCardId(),
                    player.getPlayerId(), player.getCardType());
            }

            if (faceDrawable != null) {
                face2.setImageDrawable(faceDrawable);
                face.setImageDrawable(null);
                isDrawn = true;
            }
        }

        // Fallback: the base face goes into face, and face2 is cleared so no upgraded face from an
        // earlier binding stays visible.
        if (!isDrawn) {
            faceDrawable = viewUtils.getCardDrawable(player.getCardId(), player.getPlayerId(), player.getCardType());
            face2.setImageDrawable(null);
            face.setImageDrawable(faceDrawable);


            // Flagged players also request a remote face. The destroyed and finishing checks keep
            // a Glide request from being started for an activity that is going away, which Glide
            // rejects for a destroyed activity.
            if (player.isFlagged() && viewUtils.isCardArtEnabled() && !activity.isDestroyed() && !activity.isFinishing()) {
                loadFaceImage(activity, player.getCardId(), face, face2);
            }
        }


        club_text.setTextColor(aColor);

        String club_label;
        // Club-heroes types show the series image with a decoded constant label. Other types show
        // the variant image, and the club name is used as text only when no variant image is
        // found.
        if (player.getCardType().clubHeroesChemistry()) {

            club.setImageDrawable(viewUtils.loadDrawableIfEnabled(player.getSeries()));
            club_label = StringDecoder.decode(new byte[]{});

        } else {
            Drawable club_d = viewUtils.getDrawableIfEnabled(player.getVariant());
            if (club_d != null) {
                club.setImageDrawable(club_d);
                club_label = StringDecoder.decode(new byte[]{});
            } else {
                club.setImageDrawable(null);
                club_label = player.getClubName();
            }
        }

        club_text.setText(club_label);

        // The nation image is looked up by the numeric nation id.
        nation.setImageDrawable(viewUtils.loadNumberedDrawable(player.getNationId()));


        name.setTextColor(color);


        // The background comes from the squad-builder image for the type, not from setCardImage,
        // which the pack-opener binder uses.
        CardType.setSBCardImage(card_color, player.getCardType());


    }

    /**
     * Produces the same Player as createCard (item id 0, justWon false, no label) and binds it
     * with bindCard.
     */
    public static void bindCardFromItem(Activity activity, SquadBuilder squadBuilder, Card itemCardId, ViewGroup view) {
        Player player = createCardWithOptions(squadBuilder, itemCardId, 0, false, null);
        bindCard(activity, player, view, false);
    }


    /**
     * Binds like bindCard, then shows a star when isNew and shows newSign only when the card is
     * new to the collection. Both extra views may be missing from the layout, so null lookups are
     * skipped. Image resource 0 clears the star.
     */
    public static void bindOpenedCard(Activity activity, SquadBuilder squadBuilder, Card itemCardId, ViewGroup view, boolean isNew, boolean isNewForColl) {
        Player player = createCard(squadBuilder, itemCardId);

        bindCard(activity, player, view, false);

        ImageView starView = (ImageView) view.findViewById(R.id.star);

        if (starView != null) {
            if (isNew) {
                starView.setImageResource(R.drawable.star_circle);
            } else {
                starView.setImageResource(0);
            }
        }

        View newSignView = (View) view.findViewById(R.id.newSign);
        if (newSignView != null) {
            newSignView.setVisibility(isNewForColl ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the attribute panel on the layout bindCard uses and hides the front views. Name, card
     * background and chemistry icon are not touched, so they keep whatever was last bound.
     */
    public static void bindCardAttributes(final Activity activity, Player player, ViewGroup colored, boolean isLeagueTeam) {

        TextView name = (TextView) colored.findViewById(R.id.name);
        TextView club_text = (TextView) colored.findViewById(R.id.club_text);
        ImageView club = (ImageView) colored.findViewById(R.id.club);
        TextView position = (TextView) colored.findViewById(R.id.position);
        TextView rating = (TextView) colored.findViewById(R.id.rating);
        ImageView face = (ImageView) colored.findViewById(R.id.face);
        ImageView face2 = (ImageView) colored.findViewById(R.id.face2);
        ImageView nation = (ImageView) colored.findViewById(R.id.nation);
        ImageView card_color = (ImageView) colored.findViewById(R.id.card_color);
        ImageView chemistry_image = (ImageView) colored.findViewById(R.id.chemistry_image);


        ViewGroup att_container = colored.findViewById(R.id.att_container);
        att_container.setVisibility(View.VISIBLE);
        // Values and labels all use the properties color, not the overall color used on the front.
        int aColor = getPropertiesColor(player.getCardType());

        TextView att_pac = (TextView) att_container.findViewById(R.id.att_pac);
        TextView att_sho = (TextView) att_container.findViewById(R.id.att_sho);
        TextView att_dri = (TextView) att_container.findViewById(R.id.att_dri);
        TextView att_def = (TextView) att_container.findViewById(R.id.att_def);
        TextView att_phy = (TextView) att_container.findViewById(R.id.att_phy);
        TextView att_pas = (TextView) att_container.findViewById(R.id.att_pas);
        TextView att_pac_txt = (TextView) att_container.findViewById(R.id.att_pac_txt);
        TextView att_sho_txt = (TextView) att_container.findViewById(R.id.att_sho_txt);
        TextView att_dri_txt = (TextView) att_container.findViewById(R.id.att_dri_txt);
        TextView att_def_txt = (TextView) att_container.findViewById(R.id.att_def_txt);
        TextView att_phy_txt = (TextView) att_container.findViewById(R.id.att_phy_txt);
        TextView att_pas_txt = (TextView) att_container.findViewById(R.id.att_pas_txt);

        att_pac.setTextColor(aColor);
        att_sho.setTextColor(aColor);
        att_dri.setTextColor(aColor);
        att_def.setTextColor(aColor);
        att_phy.setTextColor(aColor);
        att_pas.setTextColor(aColor);
        att_pac_txt.setTextColor(aColor);
        att_sho_txt.setTextColor(aColor);
        att_dri_txt.setTextColor(aColor);
        att_def_txt.setTextColor(aColor);
        att_phy_txt.setTextColor(aColor);
        att_pas_txt.setTextColor(aColor);

        int pac = player.getPace();
        int dri = player.getDribbling();
        int sho = player.getShooting();
        int def = player.getDefending();
        int pas = player.getPassing();
        int phy = player.getPhysical();

        // When the position equals a decoded constant, all six labels switch to the alternate set
        // while each value stays in its slot. For example, the pace slot shows the div label over
        // the pace value, and the physical slot shows the pos label.
        boolean useAltLabels = StringDecoder.decode(new byte[]{}).equals(player.getPosition());

        att_pac.setText(String.valueOf(pac));
        att_pac_txt.setText(activity.getString(useAltLabels ? R.string.div : R.string.pac));
        att_dri.setText(String.valueOf(dri));
        att_dri_txt.setText(activity.getString(useAltLabels ? R.string.ref : R.string.dri));
        att_def.setText(String.valueOf(def));
        att_def_txt.setText(activity.getString(useAltLabels ? R.string.spe : R.string.def));

        att_sho.setText(String.valueOf(sho));
        att_sho_txt.setText(activity.getString(useAltLabels ? R.string.han : R.string.sho));
        att_pas.setText(String.valueOf(pas));
        att_pas_txt.setText(activity.getString(useAltLabels ? R.string.kic : R.string.pas));

        att_phy.setText(String.valueOf(phy));
        att_phy_txt.setText(activity.getString(useAltLabels ? R.string.pos : R.string.phy));


        club_text.setVisibility(View.INVISIBLE);
        club.setVisibility(View.INVISIBLE);
        position.setVisibility(View.INVISIBLE);
        rating.setVisibility(View.INVISIBLE);
        face.setVisibility(View.INVISIBLE);
        face2.setVisibility(View.INVISIBLE);
        nation.setVisibility(View.INVISIBLE);
    }


    /**
     * The two badge binders differ only in the background: clubResourceId2 here, the squad-builder
     * resource in bindBadgeColored. Both then fill the same content through bindBadgeContent.
     */
    public static void bindBadgeDefault(Activity activity, ViewGroup colored, Pack pack) {
        ImageView card_color = (ImageView) colored.findViewById(R.id.card_color);
        card_color.setImageResource(pack.getClubResourceId2());

        bindBadgeContent(activity, colored, pack);
    }

    public static void bindBadgeColored(Activity activity, ViewGroup colored, Pack pack) {
        ImageView card_color = (ImageView) colored.findViewById(R.id.card_color);
        card_color.setImageResource(pack.getSbClubResourceId());

        bindBadgeContent(activity, colored, pack);
    }

    /**
     * Sets the face from pack.id, the label as the name, and the fixed club style icon. The layout
     * must contain face, name and style.
     */
    private static void bindBadgeContent(Activity activity, ViewGroup colored, Pack pack) {
        ViewUtils viewUtils = new ViewUtils(activity);

        ImageView face = (ImageView) colored.findViewById(R.id.face);
        TextView name = (TextView) colored.findViewById(R.id.name);
        name.setSelected(true);
        ImageView style = (ImageView) colored.findViewById(R.id.style);

        face.setImageDrawable(viewUtils.getDrawableIfEnabled(pack.id));
        name.setText(pack.label);

        style.setImageResource(R.drawable.club_style);
    }


    /**
     * Unlike bindOpenedCard, the star view must exist here, and newSign is not touched.
     */
    public static void bindOpenedBadge(Activity activity, SquadBuilder squadBuilder, CollectionCard packCardEntry, ViewGroup view) {
        bindBadgeCard(activity, squadBuilder, packCardEntry, view);

        ImageView starView = (ImageView) view.findViewById(R.id.star);
        starView.setImageResource(packCardEntry.isNew ? R.drawable.star_circle : 0);
    }

    public static void bindBadgeCard(Activity activity, SquadBuilder squadBuilder, CollectionCard packCardEntry, ViewGroup view) {
        // Passes the entry's count as itemId and its custom label on to the Player.
        Player player = createCardWithOptions(squadBuilder, packCardEntry.card, packCardEntry.count, false, packCardEntry.customLabel);
        bindCard(activity, player, view, false);
    }


    /**
     * Blanks every text and image so a reused view shows nothing of its previous card, then draws
     * only the squad-builder background for cardType. card_color is nulled first and then set
     * again for the type.
     */
    public static void clearCardViews(CardType cardType, ViewGroup colored) {
        TextView name = (TextView) colored.findViewById(R.id.name);
        TextView position = (TextView) colored.findViewById(R.id.position);
        TextView club = (TextView) colored.findViewById(R.id.club_text);
        TextView rating = (TextView) colored.findViewById(R.id.rating);
        ImageView face = (ImageView) colored.findViewById(R.id.face);
        ImageView face2 = (ImageView) colored.findViewById(R.id.face2);
        ImageView nation = (ImageView) colored.findViewById(R.id.nation);
        ImageView card_color = (ImageView) colored.findViewById(R.id.card_color);
        ImageView club_image = (ImageView) colored.findViewById(R.id.club);
        ImageView chemistry_image = (ImageView) colored.findViewById(R.id.chemistry_image);

        name.setText(StringDecoder.decode(new byte[]{}));
        position.setText(StringDecoder.decode(new byte[]{}));
        club.setText(StringDecoder.decode(new byte[]{}));
        rating.setText(StringDecoder.decode(new byte[]{}));
        face.setImageDrawable(null);
        face2.setImageDrawable(null);
        nation.setImageDrawable(null);
        card_color.setImageDrawable(null);
        club_image.setImageDrawable(null);
        chemistry_image.setImageResource(0);


        CardType.setSBCardImage(card_color, cardType);
    }

    /**
     * Opens the card menu with all three callbacks as do-nothing actions.
     */
    public static void showPackOpener(MainActivity mainActivity, Fragment fragment, int itemId) {
        showPackOpenerWithCallbacks(mainActivity, fragment, itemId, CardViews::noOpAction, CardViews::noOpAction2, CardViews::noOpAction3);
    }

    /**
     * Looks up the collection entry for itemId through the dealer and turns on each menu option
     * listed below. sellCallback and createCardCallback go to the model's constructor, and
     * deleteCallback becomes the dismiss action.
     */
    public static void showPackOpenerWithCallbacks(MainActivity mainActivity, Fragment fragment, int itemId, Runnable sellCallback, Runnable createCardCallback,
        Runnable deleteCallback) {
        CollectionCard badge = mainActivity.getAppComponent().getDealer().getSlotEntry(itemId);
        CardMenuModel cardMenuModel = new CardMenuModel(mainActivity, badge, sellCallback, createCardCallback);
        cardMenuModel.setHasSellOption(true);
        cardMenuModel.setCanList(true);
        cardMenuModel.setShowHints(true);
        cardMenuModel.setCanQuickSell(true);
        cardMenuModel.setCanRemove(true);
        cardMenuModel.setDismissAction(deleteCallback);
        DialogHelper.show(cardMenuModel, fragment);
    }

    /**
     * The three empty methods provide the Runnable defaults for showPackOpener.
     */
    private static void noOpAction() {
    }

    private static void noOpAction2() {
    }

    private static void noOpAction3() {
    }

    // Non-regular cards other than champions, legends and concept icons try the upgraded face first.
    private static boolean usesAlternateFace(boolean isRegularCardType, CardType cardType) {
        // The regular flag comes from the caller, from either Player or Card, so only the four
        // named types are excluded here. For example, LEGEND returns false even when it is not
        // regular.
        return !isRegularCardType && cardType != CardType.RARE_CHAMP && cardType != CardType.NONRARE_CHAMP
            && cardType != CardType.LEGEND && cardType != CardType.CONCEPT_ICON;
    }


    /**
     * Shorthand for createCardWithOptions with itemId 0, justWon false and no custom label.
     */
    public static Player createCard(SquadBuilder squadBuilder, Card card) {
        return createCardWithOptions(squadBuilder, card, 0, false, null);
    }

    /**
     * A just-won card is marked not listed without asking squadBuilder; otherwise
     * squadBuilder.isAllowed on the player id decides. CardParser.copyCard then builds the Player
     * with that flag, itemId and customLabel.
     */
    public static Player createCardWithOptions(SquadBuilder squadBuilder, Card card, int itemId, boolean justWon, String customLabel) {
        boolean notListed = justWon || squadBuilder.isAllowed(card.playerId);
        Player player = CardParser.copyCard(card, itemId, notListed, customLabel);
        return player;
    }

    /**
     * createCardView inflates with attachToRoot false, so this addView is the only place the card
     * joins container.
     */
    public static ViewGroup addCardView(Activity activity, ViewGroup container, Card card, boolean isWinner, String customLabel) {
        ViewGroup cardView = createCardView(activity, container, card, isWinner, customLabel);

        container.addView(cardView);
        return cardView;
    }

    /**
     * Cards rated 90 or more get the sheen layout unless the device runs API 28 or the SHIMMEROUT
     * navigation flag is set. For example, rating 91 on API 30 with the flag unset gets the sheen,
     * and rating 89 never does. The MainActivity cast runs only once the first two tests pass.
     */
    public static ViewGroup createCardView(Activity activity, ViewGroup container, Card card, boolean isWinner, String customLabel) {
        ViewGroup cardView;
        if (Build.VERSION.SDK_INT != 28 && card.rating >= 90 &&
            !((MainActivity) activity).getAppComponent().getModeStore2().getNavigationManager().isFlagSet("SHIMMEROUT")) {
            cardView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.pack_opener_card_with_sheen, container, false);
            ImageView sheenCard = cardView.findViewById(R.id.sheen_card);
            // The sheen overlay reuses the pack-opener card image for the type, so it matches the
            // card beneath.
            CardType.setCardImage(sheenCard, card.type);
        } else {
            cardView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.pack_opener_card, container, false);
        }
        bindCardView(activity, cardView, card, isWinner, customLabel);
        return cardView;
    }

    /**
     * Binds a pack-opener card straight from Card fields, including all six attributes, without
     * building a Player. The nation comes from card.version, the position text from customLabel
     * when given or card.league otherwise, and the name from getLastName(isWinner).
     */
    public static void bindCardView(Activity activity, ViewGroup cardView, Card card, boolean isWinner, String customLabel) {
        ViewUtils viewUtils = new ViewUtils(activity);
        ImageView card_color = (ImageView) cardView.findViewById(R.id.card_color);
        ImageView nation = (ImageView) cardView.findViewById(R.id.nation);
        TextView position = (TextView) cardView.findViewById(R.id.position);
        View clubImage = cardView.findViewById(R.id.club);
        TextView clubText = (TextView) cardView.findViewById(R.id.club_text);
        ImageView face = (ImageView) cardView.findViewById(R.id.face);
        ImageView face2 = (ImageView) cardView.findViewById(R.id.face2);
        TextView rating = (TextView) cardView.findViewById(R.id.rating);
        TextView name = (TextView) cardView.findViewById(R.id.name);
        name.setSelected(true);

        TextView att_pac, att_sho, att_dri, att_def, att_phy, att_pas;

        att_pac = (TextView) cardView.findViewById(R.id.att_pac);
        att_sho = (TextView) cardView.findViewById(R.id.att_sho);
        att_dri = (TextView) cardView.findViewById(R.id.att_dri);
        att_def = (TextView) cardView.findViewById(R.id.att_def);
        att_phy = (TextView) cardView.findViewById(R.id.att_phy);
        att_pas = (TextView) cardView.findViewById(R.id.att_pas);

        TextView att_pac_txt = (TextView) cardView.findViewById(R.id.att_pac_txt);
        TextView att_sho_txt = (TextView) cardView.findViewById(R.id.att_sho_txt);
        TextView att_dri_txt = (TextView) cardView.findViewById(R.id.att_dri_txt);
        TextView att_def_txt = (TextView) cardView.findViewById(R.id.att_def_txt);
        TextView att_phy_txt = (TextView) cardView.findViewById(R.id.att_phy_txt);
        TextView att_pas_txt = (TextView) cardView.findViewById(R.id.att_pas_txt);

        CardType cardType = card.type;

        CardType.setCardImage(card_color, cardType);

        nation.setImageDrawable(viewUtils.loadNumberedDrawable(card.version));

        // Same tag rule as bindCard: reset to 0 before any remote load claims the view.
        face.setTag(0);

        Drawable faceDrawable = null;
        boolean isDrawn = false;
        // Same face choice as bindCard, read from Card fields instead of the Player.
        if (usesAlternateFace(card.isRegular(), card.type)) {
            int upgradedId = getCardSource(activity).getUpgradedId(card.cardId);
            faceDrawable = viewUtils.getCardDrawableIfEnabled(upgradedId, card.playerId, card.type);

            if (cardType == CardType.OTW && faceDrawable == null) {
                faceDrawable = viewUtils.getCardDrawableIfEnabled(card.cardId, card.playerId, card.type);
            }

            if (faceDrawable != null) {
                face2.setImageDrawable(faceDrawable);
                face.setImageDrawable(null);
                isDrawn = true;
            }
        }

        if (!isDrawn) {
            faceDrawable = viewUtils.getCardDrawable(card.cardId, card.playerId, cardType);
            face2.setImageDrawable(null);
            face.setImageDrawable(faceDrawable);


            if (card.flagged && viewUtils.isCardArtEnabled() && !activity.isDestroyed() && !activity.isFinishing()) {
                loadFaceImage(activity, card.cardId, face, face2);
            }
        }

        // The club image is set as the view's background, not as an image, which is why clubImage
        // is typed as a plain View.
        if(cardType.clubHeroesChemistry()){
            clubImage.setBackground(viewUtils.loadDrawableIfEnabled(card.series));
        } else {
            Drawable clubImage2 = viewUtils.getDrawableIfEnabled(card.variant);
            clubImage.setBackground(clubImage2);
        }

        // The club text is set to a decoded constant on every path here; the club name is never
        // shown by this binder.
        clubText.setText(StringDecoder.decode(new byte[]{}));

        int cardNameColor = getCardNameColor(cardType);
        name.setTextColor(cardNameColor);

        // Rating, position and club text share the overall color here, whereas bindCard colors
        // position with the squad-builder position color.
        int aColor = getOverallColor(cardType);
        rating.setTextColor(aColor);
        position.setTextColor(aColor);
        clubText.setTextColor(aColor);

        int pColor = getPropertiesColor(cardType);

        att_pac.setTextColor(pColor);
        att_sho.setTextColor(pColor);
        att_dri.setTextColor(pColor);
        att_def.setTextColor(pColor);
        att_phy.setTextColor(pColor);
        att_pas.setTextColor(pColor);
        att_pac_txt.setTextColor(pColor);
        att_sho_txt.setTextColor(pColor);
        att_dri_txt.setTextColor(pColor);
        att_def_txt.setTextColor(pColor);
        att_phy_txt.setTextColor(pColor);
        att_pas_txt.setTextColor(pColor);

        rating.setText(String.valueOf(card.rating));
        name.setText(viewUtils.isCardArtEnabled() ? card.getLastName(isWinner) : StringDecoder.decode(new byte[]{}));

        position.setText(viewUtils.getLocalizedString(customLabel != null ? customLabel : card.league));

        // Stats are read by index into Card.statKeys: 0 pace, 1 dribbling, 2 shooting, 3
        // defending, 4 passing, 5 physical. Each key must be present in card.stats, because
        // unboxing a missing value into int throws NullPointerException.
        int pac = card.stats.get(Card.statKeys.get(0));
        int dri = card.stats.get(Card.statKeys.get(1));
        int sho = card.stats.get(Card.statKeys.get(2));
        int def = card.stats.get(Card.statKeys.get(3));
        int pas = card.stats.get(Card.statKeys.get(4));
        int phy = card.stats.get(Card.statKeys.get(5));

        // Uses the same alternate-label switch as bindCardAttributes, keyed on card.league instead
        // of the position.
        boolean useAltLabels = StringDecoder.decode(new byte[]{}).equals(card.league);

        att_pac.setText(String.valueOf(pac));
        att_pac_txt.setText(activity.getString(useAltLabels ? R.string.div : R.string.pac));

        att_dri.setText(String.valueOf(dri));
        att_dri_txt.setText(activity.getString(useAltLabels ? R.string.ref : R.string.dri));

        att_def.setText(String.valueOf(def));
        att_def_txt.setText(activity.getString(useAltLabels ? R.string.spe : R.string.def));

        att_sho.setText(String.valueOf(sho));
        att_sho_txt.setText(activity.getString(useAltLabels ? R.string.han : R.string.sho));

        att_pas.setText(String.valueOf(pas));
        att_pas_txt.setText(activity.getString(useAltLabels ? R.string.kic : R.string.pas));

        att_phy.setText(String.valueOf(phy));
        att_phy_txt.setText(activity.getString(useAltLabels ? R.string.pos : R.string.phy));

    }

    /**
     * Inflates the squad-builder layout without attaching it, so the caller must add the returned
     * view to a parent.
     */
    public static ViewGroup addSbCardView(Activity activity, Player card, ViewGroup colored1) {
        ViewGroup colored = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.sb_card, colored1, false);
        bindCard(activity, card, colored, false);
        return colored;
    }

    /**
     * A null Player leaves the card unbound and paints the shield resource as the background of
     * card_color instead. The 0.9 horizontal bias is applied only when the root got
     * ConstraintLayout params, which happens when colored1 is a ConstraintLayout, since inflating
     * with a parent builds the params from it.
     */
    public static ViewGroup addShieldCardView(Activity activity, Player card, ViewGroup colored1, SquadShieldType shieldType) {
        ViewGroup colored = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.sb_card, colored1, false);

        if (card != null) {
            bindCard(activity, card, colored, true);
        } else {
            ImageView card_color = (ImageView) colored.findViewById(R.id.card_color);
            card_color.setBackgroundResource(shieldType.getShieldResId());
        }

        if (colored.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) colored.getLayoutParams();
            layoutParams.horizontalBias = (float) 0.9;
            colored.setLayoutParams(layoutParams);
        }

        return colored;
    }

    /**
     * Inflates the opened-card layout, binds it with the star and new markers, and attaches it to
     * container.
     */
    public static ViewGroup addOpenedCardView(Activity activity, SquadBuilder squadBuilder, Card card, ViewGroup container, boolean isNew, boolean isNewForColl) {
        ViewGroup cardView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.sb_card_opened, container, false);

        CardViews.bindOpenedCard(activity, squadBuilder, card, cardView, isNew, isNewForColl);

        container.addView(cardView);
        return cardView;
    }

    /**
     * The badge layout must contain newSign, unlike bindOpenedCard, which tolerates its absence.
     */
    public static ViewGroup addOpenedBadgeView(Activity activity, ViewGroup container, Pack card, boolean isNewForColl) {
        ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.sb_badge_opened, container, false);

        CardViews.bindBadgeColored(activity, view, card);

        View newSignView = (View) view.findViewById(R.id.newSign);
        newSignView.setVisibility(isNewForColl ? View.VISIBLE : View.GONE);

        container.addView(view);
        return view;
    }

    /**
     * Adds only the background for a type; every other field stays as inflated, and the new view
     * is not returned.
     */
    public static void addOpenedCardColor(Activity activity, CardType cardType, ViewGroup container) {
        ViewGroup colored = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.sb_card_opened, container, false);

        ImageView card_color = (ImageView) colored.findViewById(R.id.card_color);
        CardType.setSBCardImage(card_color, cardType);

        container.addView(colored);
    }

    /**
     * The coin value is shown only for large rewards; otherwise the text view is GONE. The
     * returned View is container itself, not the inflated layout.
     */
    public static View addCoinsView(Activity activity, int coins, ViewGroup container, boolean isLarge) {
        ViewGroup coinsContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.reward_coins_layout, container, false);
        TextView coinsView = (TextView) coinsContainer.findViewById(R.id.coins_value);

        if (isLarge) {
            coinsView.setText(ViewUtils.formatLongNumber(coins));
        } else {
            coinsView.setVisibility(View.GONE);
        }
        container.addView(coinsContainer);
        return container;
    }

    /**
     * Finds the pack image by shortName and hides the name label; addNamedPackView is the same but
     * shows displayName.
     */
    public static View addPackView(Activity activity, CollectionStats packs, ViewGroup container) {
        ViewGroup packContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.pack_layout, container, false);
        ImageView pack = (ImageView) packContainer.findViewById(R.id.pack);
        Drawable packDrawable = new ViewUtils(activity).loadDrawableByName(packs.shortName);
        pack.setImageDrawable(packDrawable);

        TextView packLabel = (TextView) packContainer.findViewById(R.id.pack_name);
        packLabel.setVisibility(View.GONE);

        container.addView(packContainer);
        return container;
    }

    public static View addNamedPackView(Activity activity, CollectionStats packs, ViewGroup container) {
        ViewGroup packContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.pack_layout, container, false);
        ImageView pack = (ImageView) packContainer.findViewById(R.id.pack);
        Drawable packDrawable = new ViewUtils(activity).loadDrawableByName(packs.shortName);
        pack.setImageDrawable(packDrawable);

        TextView packLabel = (TextView) packContainer.findViewById(R.id.pack_name);
        packLabel.setText(packs.displayName);

        container.addView(packContainer);
        return container;
    }

    public static ViewGroup addBadgeView(Activity activity, ViewGroup container, Pack badge) {
        ViewGroup cardView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.pack_opener_badge, container, false);
        bindBadgeDefault(activity, cardView, badge);
        container.addView(cardView);
        return cardView;
    }

    /**
     * Fetches a face from Firebase Storage at a path made of playerId between two decoded
     * constants, and Glide draws the result into face2. Callers pass the card id as playerId.
     * Tagging imageView with that id before loading lets the listener tell whether imageView still
     * belongs to this card when the result arrives.
     */
    private static void loadFaceImage(Activity activity, final int playerId, final ImageView imageView, final ImageView face2) {
        StorageReference storageRef = FirebaseStorage.getInstance().getReference();
        final StorageReference photoRef = storageRef.child(StringDecoder.decode(new byte[]{}) + playerId + StringDecoder.decode(new byte[]{}));
        imageView.setTag(playerId);
        GlideHelper.getManager(activity)
            .load(photoRef)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure on face2 as usual, while the
                    // local face in imageView stays visible.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Clear the local face only if the view still shows this card
                    if (imageView.getTag() != null && imageView.getTag() instanceof Integer && ((Integer) imageView.getTag()) == playerId) {
                        imageView.setImageDrawable(null);
                        // Returning false lets Glide put the remote face into face2, so it
                        // replaces the local face just cleared.
                        return false;
                    }
                    // The view has been rebound to another card; returning true tells Glide the
                    // result was handled, so face2 is not updated with this stale image.
                    return true;
                }
            })
            .into(face2);
    }


    /**
     * The XP value is wrapped between two decoded constants. The returned value is container, not
     * the inflated layout.
     */
    public static ViewGroup addXpView(Activity activity, int xp, ViewGroup container) {
        ViewGroup packContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.xp_layout, container, false);

        TextView packLabel = (TextView) packContainer.findViewById(R.id.xp_value);
        packLabel.setText(StringDecoder.decode(new byte[]{}) + xp + StringDecoder.decode(new byte[]{}));

        container.addView(packContainer);
        return container;
    }

    /**
     * Casts to MainActivity, so any other Activity throws ClassCastException. The returned data
     * store supplies the upgraded ids used for face lookup.
     */
    public static CardPool getCardSource(Activity activity) {
        return ((MainActivity) activity).getAppComponent().getDataStore();
    }


    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable string, so each CardType
     * color must be a valid color string such as #RRGGBB. The three helpers below share this rule.
     */
    public static int getCardNameColor(CardType cardType) {
        String colorForCardName = cardType.getColorForCardName();
        return Color.parseColor(colorForCardName);
    }

    public static int getOverallColor(CardType cardType) {
        String overallAndPositionColor = cardType.getOverallAndPositionColor();
        return Color.parseColor(overallAndPositionColor);
    }

    public static int getPropertiesColor(CardType cardType) {
        String propertiesColor = cardType.getPropertiesColor();
        return Color.parseColor(propertiesColor);
    }


    /**
     * Used only for the position text in bindCard; bindCardView colors position with the overall
     * color instead.
     */
    public static int getSbPositionColor(CardType cardType) {
        String positionColor = cardType.getSBPositionColor();
        return Color.parseColor(positionColor);
    }
}
