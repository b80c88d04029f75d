/*
 * Drives the animated reveal of one card inside a given view tree. initViews caches and hides the
 * banner pieces, reads the card from the host and colours the banners for its type. startReveal
 * then binds the card's images and texts, starts the banner, glass and flag/overall animations,
 * and builds the main sequence for rating, icons, attributes and name. That sequence is started
 * after the optional confetti, and when it ends the host claims the reward if the owning fragment
 * is ready for a dialog.
 */
package app.belvelin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.cards.Card;
import app.nav.AnimatorEndListener;
import app.packs.PackRevealFragment;
import app.packs.PackRewardHost;
import app.packs.ThumbnailInfo;
import text2.StringDecoder;
import app.util.AnimUtils;
import app.util.ViewUtils;

import com.solvenix.dogefut23.cards.FlagAnimationView;
import com.solvenix.dogefut23.gamemodel.CardType;
import com.smoqgames.belvelin23.R;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class CardRevealView {

    private Activity activity;
    private BaseFragment owner;
    private PackRewardHost finishListener;
    private ViewGroup root;

    private ImageView lowerBanner;
    private ImageView lowerBannerRight;
    private View bannerLeft;
    private View bannerRight;

    private TextView overallLeftText;
    private TextView overallRightText;

    private View step1;
    private View step2;
    private View step3;
    private View step4;
    private View step5;
    private TextView leftText;
    private TextView rightText;
    /**
     * Built in playAnimations but only started in playConfetti, so bindCard must run before
     * playConfetti, which startReveal ensures.
     */
    private AnimatorSet mainSequence;

    private Card card;
    /**
     * Created in initViews and used by bindCard for card data and the localized league text, so
     * initViews must run before startReveal.
     */
    private ViewUtils effects;
    private ThumbnailInfo cardStats;
    private boolean confettiEnabled = true;
    private int sparkResId = R.drawable.spark;

    public CardRevealView(Activity activity, BaseFragment owner, PackRewardHost finishListener,
                          ViewGroup root) {
        this.activity = activity;
        this.owner = owner;
        this.finishListener = finishListener;
        this.root = root;
    }

    /**
     * Sets the view's alpha to 0 at once, so it stays hidden during any start delay, and returns
     * an animator that moves the decoded property from 0 to 1.
     */
    private ObjectAnimator createFadeIn(int viewId) {
        View view = root.findViewById(viewId);
        view.setAlpha(0);
        return ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}), 0, 1);
    }

    /**
     * Starts the banner sequence and the glass fade immediately. The flag/overall chain is started
     * by the top-banner listener, and mainSequence is only built here.
     */
    private void playAnimations() {
        ObjectAnimator anim;

        anim = createFadeIn(R.id.step1); anim.setDuration(300);
        ObjectAnimator animStep1 = anim;

        anim = createFadeIn(R.id.step2); anim.setDuration(300);
        ObjectAnimator animStep2 = anim;

        anim = createFadeIn(R.id.step3); anim.setDuration(300);
        ObjectAnimator animStep3 = anim;

        anim = createFadeIn(R.id.step4); anim.setDuration(300);
        ObjectAnimator animStep4 = anim;

        anim = createFadeIn(R.id.step5); anim.setDuration(300);
        ObjectAnimator animStep5 = anim;

        AnimatorSet nameAnims = new AnimatorSet();
        anim = createFadeIn(R.id.left_text); anim.setDuration(300);
        ObjectAnimator animLeftText = anim;

        anim = createFadeIn(R.id.right_text); anim.setDuration(300);
        ObjectAnimator animRightText = anim;

        // The fourth step piece appears together with the two side texts, the third with the lower
        // banners and the fifth with the top banners.
        nameAnims.playTogether(animLeftText, animRightText, animStep4);

        AnimatorSet bottomAnims = new AnimatorSet();
        anim = createFadeIn(R.id.lower_banner); anim.setDuration(300);
        ObjectAnimator animLowerBanner = anim;

        anim = createFadeIn(R.id.lower_banner_right); anim.setDuration(300);
        ObjectAnimator animLowerBannerRight = anim;

        bottomAnims.playTogether(animLowerBanner, animLowerBannerRight, animStep3);

        AnimatorSet topAnims = new AnimatorSet();
        anim = createFadeIn(R.id.banner_left); anim.setDuration(300);
        ObjectAnimator animTopLeft = anim;

        anim = createFadeIn(R.id.banner_right); anim.setDuration(300);
        ObjectAnimator animTopRight = anim;

        topAnims.playTogether(animTopLeft, animTopRight, animStep5);

        AnimatorSet bannerSequence = new AnimatorSet();
        // Every part lasts 300 ms, so the five parts in order take about 1500 ms before the
        // top-banner listener fires.
        bannerSequence.playSequentially(animStep1, animStep2, bottomAnims, nameAnims, topAnims);
        bannerSequence.start();

        // The glass fade starts alongside the banner sequence, not after it.
        android.animation.Animator fadingGlass = AnimUtils.fadeOutAnimator(root.findViewById(R.id.glass), 500);
        fadingGlass.start();

        ObjectAnimator animFace = createFadeIn(R.id.face);
        ObjectAnimator animFace2 = createFadeIn(R.id.face2);

        AnimatorSet faceAnimSet = new AnimatorSet();
        // The duration is set on the set, so both face animators run 1000 ms together.
        faceAnimSet.setDuration(1000);
        faceAnimSet.playTogether(animFace, animFace2);

        ValueAnimator animFlagLeft = PackRevealFragment.createFlagAnimator(root, R.id.flag_left);
        ValueAnimator animFlagRight = PackRevealFragment.createFlagAnimator(root, R.id.flag_right);
        ValueAnimator animBadgeLeft = PackRevealFragment.createFlagAnimator(root, R.id.badge_left);
        ValueAnimator animBadgeRight = PackRevealFragment.createFlagAnimator(root, R.id.badge_right);

        AnimatorSet animLeftSet = new AnimatorSet();
        animLeftSet.playTogether(animFlagLeft, animFlagRight);

        AnimatorSet animRightSet = new AnimatorSet();
        animRightSet.playTogether(animBadgeLeft, animBadgeRight);

        // The two overall text animators have no duration set, so they use the animator default.
        AnimatorSet overallOnSet = null;
        {
            anim = createFadeIn(R.id.overall_left);
            ObjectAnimator animOverallLeft = anim;

            anim = createFadeIn(R.id.overall_right);
            ObjectAnimator animOverallRight = anim;


            overallOnSet = new AnimatorSet();
            overallOnSet.playTogether(animOverallLeft, animOverallRight);
        }

        final TextView overallLeft = (TextView) root.findViewById(R.id.overall_left);
        final TextView overallRight = (TextView) root.findViewById(R.id.overall_right);

        AnimatorSet delaySet = new AnimatorSet();
        // This set has no child animators, so it acts as a 1000 ms pause at the end of overallSet,
        // after the overall texts have appeared.
        delaySet.setStartDelay(1000);

        delaySet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // When the pause ends, the overall texts switch from the league name set in
                // bindCard to the card's rating.
                String text = String.valueOf(card.rating);
                overallLeft.setText(text);
                overallRight.setText(text);
            }
        });

        AnimatorSet overallSet = new AnimatorSet();
        overallSet.playSequentially(animLeftSet, animRightSet,
                overallOnSet, delaySet);

        // the flag/overall sequence begins once the top banners are in
        topAnims.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                overallSet.start();
            }
        });

        final TextView ratingView = (TextView) root.findViewById(R.id.rating);
        ValueAnimator rating = new ValueAnimator();
        // Counts from 25 up to the card rating over 1500 ms and writes each animated value into
        // the rating view, which bindCard blanked first.
        rating.setObjectValues(25, card.rating);
        rating.setDuration(1500);
        rating.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (int) valueAnimator.getAnimatedValue();
                ratingView.setText(String.valueOf(val));
            }
        });

        ObjectAnimator animPosition = createFadeIn(R.id.position);
        ObjectAnimator animClub = createFadeIn(R.id.club);
        ObjectAnimator animNation = createFadeIn(R.id.nation);

        TextView position = (TextView) root.findViewById(R.id.position);

        AnimatorSet iconPositionAnim = new AnimatorSet();

        // The position view runs three animators at once: its 0-to-1 animator and two decoded
        // properties going from 1.3 to 1. The nation and club icons below follow the same pattern.
        iconPositionAnim.playTogether(animPosition,
                ObjectAnimator.ofFloat(position, StringDecoder.decode(new byte[]{}), 1.3f, 1f),
                ObjectAnimator.ofFloat(position, StringDecoder.decode(new byte[]{}), 1.3f, 1f));


        ImageView nation = (ImageView) root.findViewById(R.id.nation);

        AnimatorSet iconNationAnim = new AnimatorSet();

        iconNationAnim.playTogether(animNation,
                ObjectAnimator.ofFloat(nation, StringDecoder.decode(new byte[]{}), 1.3f, 1f),
                ObjectAnimator.ofFloat(nation, StringDecoder.decode(new byte[]{}), 1.3f, 1f));

        ImageView club = (ImageView) root.findViewById(R.id.club);

        AnimatorSet iconClubAnim = new AnimatorSet();

        iconClubAnim.playTogether(animClub,
                ObjectAnimator.ofFloat(club, StringDecoder.decode(new byte[]{}), 1.3f, 1f),
                ObjectAnimator.ofFloat(club, StringDecoder.decode(new byte[]{}), 1.3f, 1f));

        AnimatorSet nameAnim, att1Anim, att1TxAnim, att2Anim, att2TxAnim, att3Anim, att3TxAnim, att4Anim, att4TxAnim;
        AnimatorSet att5Anim, att5TxAnim, att6Anim, att6TxAnim;
        // The name slides with offset -20 while every attribute and its label use 20, as passed to
        // PackRevealFragment.slideInView.
        nameAnim = PackRevealFragment.slideInView(root, R.id.name, -20);
        att1Anim = PackRevealFragment.slideInView(root, R.id.att_pac, 20);
        att1TxAnim = PackRevealFragment.slideInView(root, R.id.att_pac_txt, 20);
        att2Anim = PackRevealFragment.slideInView(root, R.id.att_dri, 20);
        att2TxAnim = PackRevealFragment.slideInView(root, R.id.att_dri_txt, 20);
        att3Anim = PackRevealFragment.slideInView(root, R.id.att_sho, 20);
        att3TxAnim = PackRevealFragment.slideInView(root, R.id.att_sho_txt, 20);
        att4Anim = PackRevealFragment.slideInView(root, R.id.att_def, 20);
        att4TxAnim = PackRevealFragment.slideInView(root, R.id.att_def_txt, 20);
        att5Anim = PackRevealFragment.slideInView(root, R.id.att_pas, 20);
        att5TxAnim = PackRevealFragment.slideInView(root, R.id.att_pas_txt, 20);
        att6Anim = PackRevealFragment.slideInView(root, R.id.att_phy, 20);
        att6TxAnim = PackRevealFragment.slideInView(root, R.id.att_phy_txt, 20);

        // The attributes are grouped into three pairs of value-and-label slides that run one pair
        // group after another in mainSequence.
        AnimatorSet att12Anims = new AnimatorSet();
        att12Anims.playTogether(att1Anim, att1TxAnim, att2Anim, att2TxAnim);

        AnimatorSet att34Anims = new AnimatorSet();
        att34Anims.playTogether(att3Anim, att3TxAnim, att4Anim, att4TxAnim);

        AnimatorSet att56Anims = new AnimatorSet();
        att56Anims.playTogether(att5Anim, att5TxAnim, att6Anim, att6TxAnim);

        AnimatorSet att1And2Anims = new AnimatorSet();
        att1And2Anims.playTogether(rating, iconNationAnim);

        AnimatorSet att3And4Anims = new AnimatorSet();
        att3And4Anims.playTogether(iconClubAnim, faceAnimSet);

        mainSequence = new AnimatorSet();
        // The 1200 ms delay lets the main sequence begin partway through the banner sequence
        // rather than strictly after it.
        mainSequence.setStartDelay(1200);

        // Order: rating count with nation icon, position icon, club icon with faces, the three
        // attribute groups, then the name.
        mainSequence.playSequentially(att1And2Anims, iconPositionAnim,
                att3And4Anims, att12Anims, att34Anims,att56Anims,
                nameAnim);

    }

    private void bindCard() {
        // The card data built here supplies the small image for the flags and the full image for
        // the badges and transparent badges.
        cardStats = PackRevealFragment.buildCardData(card, this.effects);

        ImageView podestImage = (ImageView) root.findViewById(R.id.podest_bottom);

        // A rating above 74 picks the non-silver podium, outline and spiral drawables: 75 gets
        // dol_podest, 74 gets the silver one.
        int podId = card.rating > 74 ? R.drawable.dol_podest : R.drawable.dol_podest_silver;
        podestImage.setImageResource(podId);

        podestImage = (ImageView) root.findViewById(R.id.banner_outline);

        podId = card.rating > 74 ? R.drawable.podest_obrys : R.drawable.podest_obrys_silver;
        podestImage.setImageResource(podId);


        podestImage = (ImageView) root.findViewById(R.id.background_spirala);

        podId = card.rating > 74 ? R.drawable.background_spirala : R.drawable.background_spirala_silver;
        podestImage.setImageResource(podId);

        FlagAnimationView flagView = (FlagAnimationView) root.findViewById(R.id.flag_left);
        flagView.setBitmap(cardStats.imageSmall);
        flagView = (FlagAnimationView) root.findViewById(R.id.flag_right);
        flagView.setBitmap(cardStats.imageSmall);

        ImageView transparentBadgeView = ((ImageView) root.findViewById(R.id.transparent_badge_left));
        transparentBadgeView.setImageBitmap(cardStats.image);
        transparentBadgeView = ((ImageView) root.findViewById(R.id.transparent_badge_right));
        transparentBadgeView.setImageBitmap(cardStats.image);

        flagView = (FlagAnimationView) root.findViewById(R.id.badge_left);
        flagView.setBitmap(cardStats.image);
        flagView = (FlagAnimationView) root.findViewById(R.id.badge_right);
        flagView.setBitmap(cardStats.image);
        
        // The overall texts first show the localized league name, and the delaySet listener later
        // replaces it with the rating.
        String leagueText = this.effects.getLocalizedString(card.league);
        this.overallLeftText.setText(leagueText);
        this.overallRightText.setText(leagueText);

        // Whether the host allows the card's playerId is passed through to the card view binding.
        CardViews.bindCardView(this.activity, (ViewGroup) root.findViewById(R.id.pack_opener_card),
                card, finishListener.isAllowed(card.playerId), null);

        TextView ratingView = (TextView) root.findViewById(R.id.rating);
        ratingView.setText(StringDecoder.decode(new byte[]{}));

        // The animations are built only after every view is bound, since they read card.rating and
        // animate the views set above.
        playAnimations();
    }

    /**
     * Banner, step and side-text colours all come from the card type, and the card background
     * image is chosen by the same type.
     */
    private void bindPlayerInfo() {
        PackRevealFragment.applyBannerColors(this.bannerLeft, this.bannerRight,
                this.lowerBanner, this.lowerBannerRight, this.overallLeftText, this.overallRightText,
                card.type, step1, step2, step3, step4, step5, leftText, rightText);

        ImageView backgroundImage = (ImageView) root.findViewById(R.id.card_color);
        CardType.setCardImage(backgroundImage, card.type);
    }

    private void playConfetti() {
        final KonfettiView konfettiView = (KonfettiView) root.findViewById(R.id.viewKonfetti);

        // Confetti needs a rating above 85 and confettiEnabled: 86 streams for 2500 ms, 85 does
        // not.
        if (card.rating > 85 && confettiEnabled) {
            konfettiView.build()
                    .addColors(Color.parseColor(StringDecoder.decode(new byte[]{})))
                    .setDirection(0.0, 359.0)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L)
                    .addShapes(Shape.RECT)
                    .addSizes(new Size(8, 5f))
                    .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                    .streamFor(100, 2500L);
        }

        mainSequence.start();
        mainSequence.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The reward is claimed only if the owning fragment reports it is ready for a
                // dialog when the sequence ends. Otherwise nothing happens here.
                if (owner.isReadyForDialog()) {
                    finishListener.claimReward();
                }
            }
        });
    }

    public void initViews() {
        this.effects = new ViewUtils(this.activity);

        this.lowerBanner = (ImageView) root.findViewById(R.id.lower_banner);
        this.lowerBannerRight = (ImageView) root.findViewById(R.id.lower_banner_right);

        this.bannerLeft = root.findViewById(R.id.banner_left);
        this.bannerRight = root.findViewById(R.id.banner_right);

        this.overallLeftText = (TextView) root.findViewById(R.id.overall_left);
        this.overallRightText = (TextView) root.findViewById(R.id.overall_right);

        this.leftText = (TextView) root.findViewById(R.id.left_text);
        // The two side texts start hidden and turned 45 degrees in opposite directions before
        // their animators run.
        leftText.setAlpha(0);
        leftText.setRotationY(-45);

        this.rightText = (TextView) root.findViewById(R.id.right_text);
        rightText.setAlpha(0);
        rightText.setRotationY(45);

        // The five step views are hidden here so they stay invisible until the banner sequence
        // reaches them.
        this.step1 = root.findViewById(R.id.step1); step1.setAlpha(0);
        this.step2 = root.findViewById(R.id.step2); step2.setAlpha(0);
        this.step3 = root.findViewById(R.id.step3); step3.setAlpha(0);
        this.step4 = root.findViewById(R.id.step4); step4.setAlpha(0);
        this.step5 = root.findViewById(R.id.step5); step5.setAlpha(0);

        // The card is read from the host here, so startReveal and every animation depend on
        // initViews having run.
        this.card = finishListener.getCard();
        bindPlayerInfo();
    }

    /**
     * Binding must come before playConfetti, because bindCard builds the mainSequence that
     * playConfetti starts.
     */
    public void startReveal() {
        bindCard();
        playConfetti();
    }

    public void release() {
    }
}
