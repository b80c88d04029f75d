/*
 * Drives the animated reveal of one card after a pack is opened, or replays it for a card the host
 * already selected. setupView reads the host and views, then from a root layout callback either
 * opens a pack through the host (startReveal, then setupReveal) or reuses the selected card
 * (resumeReveal). Both paths run loadCardState, applyCardColors and bindCardViews; bindCardViews
 * builds the timeline in playRevealSequence, and playConfetti starts it. When mainAnimator ends, a
 * tap on the root view either leaves the screen or submits and shows the pack result. The busy2
 * and finished flags control back navigation and make sure the result is submitted at most once.
 */
package app.packs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.activity.GifCatalog;
import app.activity.GifEntry;
import app.activity.SingleClickListener;
import app.cards.Card;
import app.nav.AnimatorEndListener;
import app.util.AnimUtils;
import app.util.ChecksumUtil;
import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.cards.FlagAnimationView;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.solvenix.dogefut23.gifs.GifImageView;
import com.smoqgames.belvelin23.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import particles.ParticleEmitter;

import app.listing.CardListing;

import text2.StringDecoder;

/**
 * Implements BackGuard through canLeave, which allows leaving only while busy2 is false. It needs
 * setOpener to be called before setupView, since setupView reads the host at once.
 */
public class PackRevealFragment extends BaseFragment implements BelveLinScreen.BackGuard {

    /**
     * Created only when the skip-button timer is posted; onDestroyView and the skip click clear
     * its pending callbacks.
     */
    private Handler handler;
    /**
     * Host that supplies the pack config and the selected card, opens packs, and receives the
     * result; set through setOpener.
     */
    private PackScreenHost opener;

    private CollectionStats packSource;
    /**
     * Result of opener.openPack, set only on the new-pack path; finish passes it to the host.
     */
    private CardListing packResult;

    private ViewUtils textResolver;


    /**
     * Names and bitmaps for the flags and badges, rebuilt by buildCardData on every bindCardViews
     * call.
     */
    private ThumbnailInfo cardData;
    private Card currentCard;

    /**
     * Second phase of the reveal (rating count-up, crest and stat lines); it is built in
     * playRevealSequence, started in playConfetti, and ended early by the skip button.
     */
    private AnimatorSet mainAnimator;
    private Button skipButton;
    /**
     * Starts true so back is blocked until the reveal begins; it becomes false when setupReveal or
     * rebindCard starts the animation, and true again in setupContinueClick and finish.
     */
    private boolean busy2 = true;

    /**
     * Confetti plays only while this is true and the rating is above 85.
     */
    private boolean konfettiEnabled = true;
    private int smokeId;
    /**
     * Stops finish from submitting twice, for example on a double tap; setupContinueClick resets
     * it to false before it installs the finishing click.
     */
    private boolean finished;

    public void setOpener(PackScreenHost opener) {
        this.opener = opener;
    }

    private View step1View;
    private View step2View;
    private View step3View;
    private View step4View;
    private View step5View;
    private TextView leftText;
    private TextView rightText;
    private TextView overallLeft;
    private TextView overallRight;
    private View leftBanner;
    private View rightBanner;
    private ImageView lowerBannerLeft;
    private ImageView lowerBannerRight;
    /**
     * Copied from the card's variant in loadCardState.
     */
    private int packIndex;
    private ParticleEmitter fireEmitterLeft;
    private ParticleEmitter fireEmitterRight;

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup containerview) {
        // Attaches false so the base fragment can add the inflated layout itself.
        return (ViewGroup) inflater.inflate(R.layout.fragment_pack_open20, containerview, false);
    }

    @Override
    protected void setupView() {
        // Created before either branch, so the reward check happens once here and consumeReward
        // can run later in startReveal on the same instance.
        final AdditionalRewardPresenter additionalRewardPresenter = new AdditionalRewardPresenter(this, (MainActivity) activity);

        // The reward is only checked when the host reports it is enabled; startReveal uses the
        // same condition before consuming it.
        if (opener.isEnabled()) {
            additionalRewardPresenter.checkReward();
        }
        packSource = opener.getConfig();

        skipButton = (Button) rootView.findViewById(R.id.skip);
        skipButton.setVisibility(View.GONE);

        textResolver = new ViewUtils(activity);
        lowerBannerLeft = (ImageView) rootView.findViewById(R.id.lower_banner);
        lowerBannerRight = (ImageView) rootView.findViewById(R.id.lower_banner_right);
        leftBanner = rootView.findViewById(R.id.banner_left);
        rightBanner = rootView.findViewById(R.id.banner_right);
        overallLeft = (TextView) rootView.findViewById(R.id.overall_left);
        overallRight = (TextView) rootView.findViewById(R.id.overall_right);
        leftText = (TextView) rootView.findViewById(R.id.left_text);
        // The side texts are turned 45 degrees in opposite directions around the vertical axis, so
        // they mirror each other on the two banners.
        leftText.setRotationY(-45.0F);

        rightText = (TextView) rootView.findViewById(R.id.right_text);
        rightText.setRotationY(45.0F);


        step1View = rootView.findViewById(R.id.step1);
        step2View = rootView.findViewById(R.id.step2);
        step3View = rootView.findViewById(R.id.step3);
        step4View = rootView.findViewById(R.id.step4);
        step5View = rootView.findViewById(R.id.step5);

        packSource = opener.getConfig();

        // With a card already selected, no pack is opened: the card's state and colors are applied
        // now, and the reveal replays after layout without touching the reward. Otherwise
        // startReveal opens a new pack. Both paths wait for the root layout callback, so views
        // have their sizes when confetti uses the view width.
        if (opener.hasSelectedCard()) {
            currentCard = opener.getSelectedCard();

            loadCardState();
            applyCardColors();

            addRootLayoutListener(() -> resumeReveal());
        } else {
            addRootLayoutListener(() -> startReveal(additionalRewardPresenter));
        }

    }

    /**
     * Ends both fire emitters held in fields and ignores any error they throw; null entries are
     * skipped. It is called from the finishing click and from onDestroyView.
     */
    private void stopEmitters() {
        for (ParticleEmitter emitter : Arrays.asList(new ParticleEmitter[]{fireEmitterLeft, fireEmitterRight})) {
            if (emitter != null) {
                try {
                    emitter.stopEmitting();
                    emitter.cancel();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }


    /**
     * Sets the view's alpha to 0 at once, so it stays hidden until the animator runs. It returns
     * an unstarted animator from 0 to 1 on the property named by StringDecoder. The view must
     * exist in rootView.
     */
    public static ObjectAnimator fadeInView(ViewGroup rootView, int id) {
        View view = rootView.findViewById(id);
        view.setAlpha(0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}), 0, 1F);
        return animator;
    }

    /**
     * Pairs a fade-in with a move on a second decoded property, from the current translationY plus
     * offset back to the current translationY. For example, with translationY 0 and offset 20, it
     * animates 20 to 0. The view id must point at a TextView, or the cast fails.
     */
    public static AnimatorSet slideInView(ViewGroup rootView, int id, int offset) {
        ObjectAnimator animator = fadeInView(rootView, id);
        TextView view = (TextView) rootView.findViewById(id);
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}), view.getTranslationY() + offset, view.getTranslationY());


        AnimatorSet nameSet = new AnimatorSet();
        nameSet.playTogether(animator, translateAnim);
        return nameSet;
    }


    /**
     * Marks the flag view as started as soon as the animator is built, not when it runs. For one
     * second, each Integer step from 0 to 100 is pushed to setAnimatedFraction, and the view is
     * redrawn.
     */
    public static ValueAnimator createFlagAnimator(ViewGroup rootView, int viewId) {
        final FlagAnimationView flag = (FlagAnimationView) rootView.findViewById(viewId);
        flag.setStarted(true);
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, 100);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Object values are Integers, so the animated value is cast straight to Integer.
                int value = (Integer) animation.getAnimatedValue();
                flag.setAnimatedFraction(value);
                flag.invalidate();
            }
        });
        return animator;
    }

    /**
     * Builds display data from a card: the localized name, the rating as count, the small image
     * from a path with an asset-path fallback when the first load returns null, and the large
     * image only when the card has a pack. With no pack, the large image is null.
     */
    public static ThumbnailInfo buildCardData(Card card, ViewUtils textResolver) {
        ThumbnailInfo thumbnailInfo = new ThumbnailInfo();
        thumbnailInfo.name = textResolver.getLocalizedString(card.name);
        thumbnailInfo.count = card.rating;
        thumbnailInfo.imageSmall = textResolver.loadBitmapFromPath(StringDecoder.decode(new byte[]{}), card.badge.code);
        if (thumbnailInfo.imageSmall == null) {
            thumbnailInfo.imageSmall = textResolver.loadBitmapFromAssetPath(StringDecoder.decode(new byte[]{}), card.badge.code);
        }
        // Badge views later receive this bitmap, so it is null for cards without a pack.
        thumbnailInfo.image = card.pack != null ? textResolver.getBitmapIfEnabled(card.pack.id) : null;

        return thumbnailInfo;
    }

    /**
     * Replays the reveal for a card chosen earlier, without opening a pack or playing a gif.
     */
    private void resumeReveal() {
        rebindCard();
    }

    /**
     * The reward is consumed before the pack is opened, using the same enabled check that
     * setupView used to check it.
     */
    private void startReveal(AdditionalRewardPresenter additionalRewardPresenter) {
        if (opener.isEnabled()) {
            additionalRewardPresenter.consumeReward();
        }

        setupReveal();


        // Must follow setupReveal, because the gif lookup uses the card that setupReveal assigns
        // to currentCard.
        loadGifAnimation();
    }


    /**
     * Runs when mainAnimator ends. It blocks back navigation again, and the next tap decides the
     * exit: for a selected card the tap returns to the host, and for a new pack it stops the fire
     * and calls finish.
     */
    private void setupContinueClick() {
        busy2 = true;
        if (opener.hasSelectedCard()) {
            rootView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    opener.goBack();
                }
            });
        } else {
            finished = false;
            rootView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    stopEmitters();
                    finish();
                }
            });
        }
    }

    /**
     * Builds and starts the first phase: step, banner and text fade-ins, the glass fade-out and
     * the zoom. It chains the flag, badge and rating changes after the banners, and builds
     * mainAnimator without starting it; playConfetti starts it.
     */
    private void playRevealSequence() {
        // All step and banner fades last 300 ms, so the five sequential groups in setFor1stPart
        // take about 1500 ms.
        int duration = 300;
        Animator animator1 = fadeInView(rootView, R.id.step1);
        animator1.setDuration(duration);

        Animator animator2 = fadeInView(rootView, R.id.step2);
        animator2.setDuration(duration);

        Animator animator3 = fadeInView(rootView, R.id.step3);
        animator3.setDuration(duration);

        Animator animator4 = fadeInView(rootView, R.id.step4);
        animator4.setDuration(duration);

        Animator animator5 = fadeInView(rootView, R.id.step5);
        animator5.setDuration(duration);

        AnimatorSet textSet = new AnimatorSet();

        Animator animatorLeftText = fadeInView(rootView, R.id.left_text);
        animatorLeftText.setDuration(duration);

        Animator animatorRight = fadeInView(rootView, R.id.right_text);
        animatorRight.setDuration(duration);

        // Step 4 fades in together with the side texts, step 3 with the lower banners, and step 5
        // with the upper banners. This keeps each colored step tied to the element it backs.
        textSet.playTogether(animatorLeftText, animatorRight, animator4);

        AnimatorSet lowerBannerSet = new AnimatorSet();

        Animator animator6 = fadeInView(rootView, R.id.lower_banner);
        animator6.setDuration(duration);

        Animator animator7 = fadeInView(rootView, R.id.lower_banner_right);
        animator7.setDuration(duration);

        lowerBannerSet.playTogether(animator6, animator7, animator3);

        AnimatorSet bannerSet = new AnimatorSet();

        Animator animatorBannerLeft = fadeInView(rootView, R.id.banner_left);
        animatorBannerLeft.setDuration(duration);

        Animator animatorBannerRight = fadeInView(rootView, R.id.banner_right);
        animatorBannerRight.setDuration(duration);

        bannerSet.playTogether(animatorBannerLeft, animatorBannerRight, animator5);

        AnimatorSet setFor1stPart = new AnimatorSet();
        setFor1stPart.playSequentially(animator1, animator2, lowerBannerSet, textSet, bannerSet);

        setFor1stPart.start();

        ObjectAnimator overall1 = fadeInView(rootView, R.id.overall_left);
        ObjectAnimator overall2 = fadeInView(rootView, R.id.overall_right);

        // These start at once, alongside the first phase: the glass fades out in 500 ms, and the
        // zoomable view scales from 1 to 1.4 over 3.5 seconds.
        View view2 = rootView.findViewById(R.id.glass);
        AnimUtils.fadeOutAnimator(view2, 500).start();

        AnimUtils.scaleFromTo(rootView.findViewById(R.id.zoomable_view), 1F, 1.4F, 3500).start();

        ObjectAnimator face1 = fadeInView(rootView, R.id.face);
        ObjectAnimator face2 = fadeInView(rootView, R.id.face2);

        AnimatorSet faceSet = new AnimatorSet();
        // A duration set on the set overrides its children, so both face fades last one second.
        faceSet.setDuration(1000);
        faceSet.playTogether(face1, face2);

        ValueAnimator flagLeft = createFlagAnimator(rootView, R.id.flag_left);
        ValueAnimator flagRight = createFlagAnimator(rootView, R.id.flag_right);

        ValueAnimator badgeLeft = createFlagAnimator(rootView, R.id.badge_left);
        ValueAnimator badgeRight = createFlagAnimator(rootView, R.id.badge_right);


        AnimatorSet setForFlags = new AnimatorSet();
        setForFlags.playTogether(flagLeft, flagRight);
        AnimatorSet setForBadges = new AnimatorSet();
        setForBadges.playTogether(badgeLeft, badgeRight);
        AnimatorSet setForOveralls = new AnimatorSet();
        setForOveralls.playTogether(overall1, overall2);

        TextView overallViewLeft = (TextView) rootView.findViewById(R.id.overall_left);
        TextView overallViewRight = (TextView) rootView.findViewById(R.id.overall_right);
        // This set has no children; it only waits 1000 ms and then, in its end listener, replaces
        // the overall texts (the name until now) with the card rating.
        AnimatorSet setForChangeOveralls = new AnimatorSet();
        setForChangeOveralls.setStartDelay(1000);
        setForChangeOveralls.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                String text = String.valueOf(currentCard.rating);
                overallViewLeft.setText(text);
                overallViewRight.setText(text);
            }
        });


        AnimatorSet forChanging = new AnimatorSet();
        // Runs after the banners: flags wave for 1 s, then badges for 1 s, then the overall texts
        // fade in, and about 1 s later they change to the rating.
        forChanging.playSequentially(setForFlags, setForBadges, setForOveralls, setForChangeOveralls);

        bannerSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                forChanging.start();
            }
        });

        final TextView ratingView = (TextView) rootView.findViewById(R.id.rating);
        ValueAnimator ratingAnimator = new ValueAnimator();
        // Counts the rating text up from 25 to the card rating over 1.5 seconds. For a rating of
        // 90, the text runs through the values 25 to 90.
        ratingAnimator.setObjectValues(25, currentCard.rating);
        ratingAnimator.setDuration(1500);
        ratingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ratingView.setText(String.valueOf(value));
            }
        });

        ObjectAnimator positionA = fadeInView(rootView, R.id.position);
        ObjectAnimator clubA = fadeInView(rootView, R.id.club);
        ObjectAnimator nationA = fadeInView(rootView, R.id.nation);

        TextView positionView = (TextView) rootView.findViewById(R.id.position);
        AnimatorSet positionSet = new AnimatorSet();
        // Position, nation and club each fade in while two decoded properties shrink from 1.3 to
        // 1.
        ObjectAnimator translateAnim3X = ObjectAnimator.ofFloat(positionView, StringDecoder.decode(new byte[]{}), 1.3F, 1F);
        ObjectAnimator translateAnim3Y = ObjectAnimator.ofFloat(positionView, StringDecoder.decode(new byte[]{}), 1.3F, 1F);

        positionSet.playTogether(positionA, translateAnim3X, translateAnim3Y);


        ImageView nationView = (ImageView) rootView.findViewById(R.id.nation);
        AnimatorSet forNation = new AnimatorSet();
        ObjectAnimator translateAnim3XForNation = ObjectAnimator.ofFloat(nationView, StringDecoder.decode(new byte[]{}), 1.3F, 1F);
        ObjectAnimator translateAnim3YForNation = ObjectAnimator.ofFloat(nationView, StringDecoder.decode(new byte[]{}), 1.3F, 1F);

        forNation.playTogether(nationA, translateAnim3XForNation, translateAnim3YForNation);

        ImageView clubView = (ImageView) rootView.findViewById(R.id.club);
        AnimatorSet forClub = new AnimatorSet();
        ObjectAnimator translateAnim3XForClub = ObjectAnimator.ofFloat(clubView, StringDecoder.decode(new byte[]{}), 1.3F, 1F);
        ObjectAnimator translateAnim3YForClub = ObjectAnimator.ofFloat(clubView, StringDecoder.decode(new byte[]{}), 1.3F, 1F);

        forClub.playTogether(clubA, translateAnim3XForClub, translateAnim3YForClub);

        // The name enters with a negative offset, the stat lines with a positive one, so they come
        // from opposite directions.
        AnimatorSet nameSet = slideInView(rootView, R.id.name, -20);
        AnimatorSet attPac = slideInView(rootView, R.id.att_pac, 20);
        AnimatorSet attPacTxt = slideInView(rootView, R.id.att_pac_txt, 20);

        AnimatorSet attDri = slideInView(rootView, R.id.att_dri, 20);
        AnimatorSet attDriTxt = slideInView(rootView, R.id.att_dri_txt, 20);

        AnimatorSet attackSet = new AnimatorSet();
        attackSet.playTogether(attPac, attPacTxt, attDri, attDriTxt);

        AnimatorSet attSho = slideInView(rootView, R.id.att_sho, 20);
        AnimatorSet attShoTxt = slideInView(rootView, R.id.att_sho_txt, 20);

        AnimatorSet attDef = slideInView(rootView, R.id.att_def, 20);
        AnimatorSet attDefTxt = slideInView(rootView, R.id.att_def_txt, 20);

        AnimatorSet defenseSet = new AnimatorSet();
        defenseSet.playTogether(attSho, attShoTxt, attDef, attDefTxt);

        AnimatorSet attPas = slideInView(rootView, R.id.att_pas, 20);
        AnimatorSet attPasTxt = slideInView(rootView, R.id.att_pas_txt, 20);

        AnimatorSet attPhy = slideInView(rootView, R.id.att_phy, 20);
        AnimatorSet attPhyTxt = slideInView(rootView, R.id.att_phy_txt, 20);

        AnimatorSet physicalSet = new AnimatorSet();
        physicalSet.playTogether(attPas, attPasTxt, attPhy, attPhyTxt);

        AnimatorSet ratingSet = new AnimatorSet();
        ratingSet.playTogether(ratingAnimator, forNation);

        AnimatorSet clubSet = new AnimatorSet();
        clubSet.playTogether(forClub, faceSet);


        // The 1200 ms delay is measured from start() in playConfetti. The groups then play one
        // after another: rating with nation, position, club with face, attack, defense, physical,
        // name.
        mainAnimator = new AnimatorSet();
        mainAnimator.setStartDelay(1200);
        mainAnimator.playSequentially(ratingSet, positionSet, clubSet, attackSet, defenseSet, physicalSet, nameSet);
        mainAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the skip button whether the set ends on its own or through end() from the
                // skip click.
                skipButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills every card view, then builds the timeline. It must run after loadCardState and
     * applyCardColors, and it needs currentCard to be set.
     */
    private void bindCardViews() {
        cardData = buildCardData(currentCard, textResolver);

        ImageView podest = (ImageView) rootView.findViewById(R.id.podest_bottom);
        // A rating above 74 selects the gold drawables, otherwise silver: 75 is gold and 74 is
        // silver. The same test is used for the outline and the spiral.
        podest.setImageResource(currentCard.rating > 74 ? R.drawable.dol_podest : R.drawable.dol_podest_silver);

        ImageView banner = (ImageView) rootView.findViewById(R.id.banner_outline);
        banner.setImageResource(currentCard.rating > 74 ? R.drawable.podest_obrys : R.drawable.podest_obrys_silver);

        ImageView spirala = (ImageView) rootView.findViewById(R.id.background_spirala);
        spirala.setImageResource(currentCard.rating > 74 ? R.drawable.background_spirala : R.drawable.background_spirala_silver);

        ((FlagAnimationView) rootView.findViewById(R.id.flag_left)).setBitmap(cardData.imageSmall);
        ((FlagAnimationView) rootView.findViewById(R.id.flag_right)).setBitmap(cardData.imageSmall);

        ((ImageView) rootView.findViewById(R.id.transparent_badge_left)).setImageBitmap(cardData.image);
        ((ImageView) rootView.findViewById(R.id.transparent_badge_right)).setImageBitmap(cardData.image);

        ((FlagAnimationView) rootView.findViewById(R.id.badge_left)).setBitmap(cardData.image);
        ((FlagAnimationView) rootView.findViewById(R.id.badge_right)).setBitmap(cardData.image);

        // The overall texts first show the localized name; the end listener of
        // setForChangeOveralls later swaps in the rating.
        String ratingText = textResolver.getLocalizedString(currentCard.name);
        overallLeft.setText(ratingText);
        overallRight.setText(ratingText);

        // The allowed flag for the card comes from the host by card id.
        CardViews.bindCardView(activity, (ViewGroup) rootView.findViewById(R.id.pack_opener_card), currentCard, opener.isAllowed(currentCard.cardId), null);
        ((TextView) rootView.findViewById(R.id.rating)).setText(StringDecoder.decode(new byte[]{}));

        // Must come last, because the fade-ins set alpha to 0 only on views that are already
        // bound.
        playRevealSequence();
    }

    /**
     * Copies the variant and the smoke id from the current card; both branches of setupView call
     * it before the colors are applied.
     */
    private void loadCardState() {
        CardType cardType = currentCard.type;
        packIndex = currentCard.variant;
        smokeId = cardType.getSmokeId();
    }

    private void applyCardColors() {
        applyBannerColors(leftBanner, rightBanner, lowerBannerLeft, lowerBannerRight, overallLeft, overallRight, currentCard.type, step1View, step2View, step3View, step4View, step5View, leftText, rightText);
    }

    /**
     * Colors the banners, overall texts, side texts and step views from the card type, and sets
     * the banner text on both sides. The banner and step colors fall back to a decoded default
     * when null; the text color has no fallback, and Color.parseColor throws on a string it cannot
     * parse.
     */
    public static void applyBannerColors(View leftBanner, View rightBanner, ImageView lowerBannerLeft, ImageView lowerBannerRight, TextView overallLeft, TextView overallRight, CardType cardType, View step1View, View step2View, View step3View, View step4View, View step5View, TextView leftText, TextView rightText) {
        int textColor = Color.parseColor(cardType.getTextColorBanner());
        overallLeft.setTextColor(textColor);
        overallRight.setTextColor(textColor);
        leftText.setTextColor(textColor);
        rightText.setTextColor(textColor);
        leftText.setText(cardType.getBannerText());
        rightText.setText(cardType.getBannerText());
        String bannerColor = cardType.getBannerColor();
        int bannerColorInt = Color.parseColor(bannerColor == null ? StringDecoder.decode(new byte[]{}) : bannerColor);
        lowerBannerLeft.setColorFilter(bannerColorInt);
        lowerBannerRight.setColorFilter(bannerColorInt);
        leftBanner.setBackgroundColor(bannerColorInt);
        rightBanner.setBackgroundColor(bannerColorInt);
        String stepColor = cardType.getStepColor();
        int stepColorInt = Color.parseColor(stepColor == null ? StringDecoder.decode(new byte[]{}) : stepColor);
        step1View.setBackgroundColor(stepColorInt);
        step2View.setBackgroundColor(stepColorInt);
        step3View.setBackgroundColor(stepColorInt);
        step4View.setBackgroundColor(stepColorInt);
        step5View.setBackgroundColor(stepColorInt);
    }

    /**
     * Hands the result to the host at most once: it submits the pack result as a best-pack
     * candidate, then shows it. It also sets busy2 so back is blocked while the host switches
     * screens.
     */
    private void finish() {
        if (finished) {
            return;
        }
        finished = true;
        busy2 = true;
        opener.submitBestPack(packResult);
        opener.showPackResult(packResult);
    }

    /**
     * Plays a gif only for cards listed in GifCatalog. The entry's side picks the left or center
     * view, and the asset name is the entry's file name between two decoded parts. An IOException
     * is logged with the card id, and the reveal continues without the gif.
     */
    private void loadGifAnimation() {
        GifEntry gifEntry = GifCatalog.INSTANCE.find(currentCard.cardId);
        if (gifEntry != null) {
            GifImageView gifImageView = (GifImageView) rootView.findViewById(gifEntry.leftSide ? R.id.gif_view_draw_left : R.id.gif_view_draw);
            AssetManager assetManager = activity.getAssets();
            try {
                InputStream gifStream = assetManager.open(StringDecoder.decode(new byte[]{}) + gifEntry.fileName + StringDecoder.decode(new byte[]{}));
                // The bytes are read and the gif started only when the chosen view is in the
                // layout.
                if (gifImageView != null) {
                    gifImageView.setBytes(ChecksumUtil.readBytes(gifStream));
                    gifImageView.startAnimation();
                }
            } catch (IOException e) {
                Log.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + currentCard.cardId);
            }
        }
    }

    /**
     * Opens the pack, then chooses the sound by rating: above 87 uses pack_walkout, 86 and 87 use
     * pack_walkout2, and 85 or lower uses pack_walkout3. It then applies state, colors and views,
     * and starts the reveal.
     */
    private void setupReveal() {
        packResult = opener.openPack(packSource);

        currentCard = packResult.getCard();

        Integer whistleIndex;

        int rating = currentCard.rating;
        if (rating > 87) {
            whistleIndex = R.raw.pack_walkout;
        } else if (rating > 85) {
            whistleIndex = R.raw.pack_walkout2;
        } else {
            whistleIndex = R.raw.pack_walkout3;
        }

        showProgress(whistleIndex);

        loadCardState();

        applyCardColors();

        bindCardViews();

        // Back is allowed from here until the reveal ends and setupContinueClick runs.
        busy2 = false;
        playConfetti();

        // Skipping cancels the pending button timer and ends mainAnimator at once. That fires its
        // end listeners, which hide the button and install the continue click.
        skipButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                mainAnimator.end();
                skipButton.setVisibility(View.GONE);
            }
        });

        // The skip button is offered only when the host can open a pack or the rating is below 75.
        // It appears after 2 seconds, and only if isReadyForDialog is still true then.
        if (opener.canOpenPack() || currentCard.rating < 75) {
            handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    if (isReadyForDialog()) {
                        skipButton.setVisibility(View.VISIBLE);
                    }
                }
            };
            handler.postDelayed(r, 2000L);

        }
    }

    /**
     * Adds effects by rating: above 87, four fire emitters of 100 particles, each emitting for 3
     * seconds from its own starter view; above 85, with confetti enabled, a confetti stream across
     * the top of the width. For example, a rating of 88 gets both, and 86 gets confetti only. It
     * then starts mainAnimator.
     */
    private void playConfetti() {
        KonfettiView konfettiView = (KonfettiView) rootView.findViewById(R.id.viewKonfetti);

        if (currentCard.rating > 87) {
            // These emitters are local and are not stored in the fire emitter fields, which
            // stopEmitters reads.
            ParticleEmitter fireEmitter1 = new ParticleEmitter(activity, 100, R.drawable.fire2, 1000, R.id.fire_container);
            fireEmitter1.setScaleRange(0.7f, 1.3f);
            fireEmitter1.setSpeedRange(0.15f, 0.22f, 260, 280);
            fireEmitter1.setRotationSpeedRange(-20, 20);
            fireEmitter1.setAcceleration(0.00013f, 90);
            fireEmitter1.setFadeOut(200L, new AccelerateInterpolator());
            fireEmitter1.emit(rootView.findViewById(R.id.fire_starter), 200, 3000);

            ParticleEmitter fireEmitter2 = new ParticleEmitter(activity, 100, R.drawable.fire2, 1000, R.id.fire_container);
            fireEmitter2.setScaleRange(0.7f, 1.3f);
            fireEmitter2.setSpeedRange(0.15f, 0.22f, 260, 280);
            fireEmitter2.setRotationSpeedRange(-20, 20);
            fireEmitter2.setAcceleration(0.00013f, 90);
            fireEmitter2.setFadeOut(200L, new AccelerateInterpolator());
            fireEmitter2.emit(rootView.findViewById(R.id.fire_starter2), 200, 3000);
            ParticleEmitter fireEmitter3 = new ParticleEmitter(activity, 100, R.drawable.fire2, 1000, R.id.fire_container);
            fireEmitter3.setScaleRange(0.7f, 1.3f);
            fireEmitter3.setSpeedRange(0.15f, 0.22f, 260, 280);
            fireEmitter3.setRotationSpeedRange(-20, 20);
            fireEmitter3.setAcceleration(0.00013f, 90);
            fireEmitter3.setFadeOut(200L, new AccelerateInterpolator());
            fireEmitter3.emit(rootView.findViewById(R.id.fire_starter3), 200, 3000);
            ParticleEmitter fireEmitter4 = new ParticleEmitter(activity, 100, R.drawable.fire2, 1000, R.id.fire_container);
            fireEmitter4.setScaleRange(0.7f, 1.3f);
            fireEmitter4.setSpeedRange(0.15f, 0.22f, 260, 280);
            fireEmitter4.setRotationSpeedRange(-20, 20);
            fireEmitter4.setAcceleration(0.00013f, 90);
            fireEmitter4.setFadeOut(200L, new AccelerateInterpolator());
            fireEmitter4.emit(rootView.findViewById(R.id.fire_starter4), 200, 3000);

        }

        if (currentCard.rating > 85 && konfettiEnabled) {
            // The stream spans from 50 px left of the view to 50 px past its width, 50 px above
            // the top, and releases 100 per second for 2.5 seconds.
            konfettiView.build().addColors(Color.parseColor(StringDecoder.decode(new byte[]{}))).setDirection(0D, 359D).setSpeed(1.0f, 5f).setFadeOutEnabled(true).setTimeToLive(2000L).addShapes(Shape.RECT).addSizes(new Size(8, 5f)).setPosition((float) -50, (float) konfettiView.getWidth() + 50, -50F, -50F).streamFor(100, 2500L);
        }
        mainAnimator.start();
        // Added right after start(); the 1200 ms start delay means the set cannot have ended yet.
        mainAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setupContinueClick();
            }
        });
    }

    /**
     * Same steps as the end of setupReveal, without opening a pack, setting up the skip button or
     * playing sound.
     */
    private void rebindCard() {
        bindCardViews();
        busy2 = false;
        playConfetti();
    }

    @Override
    public boolean canLeave() {
        // Back is allowed only while the reveal is playing, between the start of the animation and
        // the end of mainAnimator.
        return !busy2;
    }

    @Override
    public void onDestroyView() {
        // Removing the pending skip runnable stops it from touching the skip button after the view
        // is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        stopEmitters();
        super.onDestroyView();
    }


}
