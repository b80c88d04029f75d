/*
 * Shows the pre-match comparison screen for two squads, then hands control back to its host to
 * start the match. setupView pulls the MatchTeams from the MatchHost and fills in both sides'
 * ratings, stars, names, kits and six attribute averages. It colours each pair by which side is
 * higher and draws the same averages on a two-line radar chart. Unless host.hasCaptainSquad() is
 * true, it then queues the intro animation. When the intro ends, it either starts the match at
 * once if the host is ready, or first fades the two kits and the score view in and out. The host
 * must be supplied through newInstance before setupView runs, since nearly every step reads it.
 */
package com.solvenix.dogefut23.match;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.app.SquadShieldType;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.smoqgames.belvelin23.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.activity.BaseFragment;
import app.club.MyClubFragment;
import app.nav.AnimatorEndListener;
import app.util.AnimUtils;
import app.util.ViewUtils;
import glyph.SquadFieldView;
import match.simulation.EventResult;
import app.toast.Toaster;
import text2.StringDecoder;


public class MatchSimulationFragment extends BaseFragment {
    private MatchHost host;

    private List<EventResult> radarEntries = new ArrayList<>();
    private TextView nameText;
    private ImageView avatarView;
    private ViewGroup opponentNameContainer;
    private ViewGroup topPlayerTeam1;
    private ViewGroup topPlayerTeam2;
    /**
     * The home radar line takes team1Color, the same colour used to tint the first top-player
     * badge in setupView; the away line and second badge share team2Color.
     */
    int team1Color = Color.BLUE;
    int team2Color = Color.RED;
    int team1OutlineColor = Color.WHITE;
    int team2OutlineColor = Color.YELLOW;
    int team1NumberColor = Color.WHITE;
    int team2NumberColor = Color.BLACK;

    private MatchTeams matchSquads;
    private ImageView myAvatarView;
    private ImageView secondAvatarView;
    private TextView overallLeftText;
    private TextView overallText;
    private TextView chemLeftText;
    private TextView chemText;
    private ProgressBar progressLeft;
    private ProgressBar progressBar;
    private ViewGroup starsLeftContainer;
    private ViewGroup starsContainer;
    private TextView matchNameText;
    private View matchScoreView;
    private TextView secondNameText;
    private TextView myNameText;
    private ViewGroup mainContainer;
    private ViewGroup opponentSquad;
    private ViewGroup kit1Container;
    private ViewGroup kit2Container;
    private ViewGroup statsContainer;
    private RadarChart radarChart;
    protected Typeface boldTypeface;
    protected Typeface chartTypeface;

    /**
     * Must run after rootView is inflated. It looks up radarChart and loads chartTypeface before
     * calling setRadarData, which uses both, so reversing that order would dereference a null
     * chart. The twelve arguments are the home then the away averages, each in pace, shot, pass,
     * dribble, defence, physical order.
     */
    private void setupRadarChart(float speedValue, float shotValue, float passValue, float dribleValue, float defValue, float physValue, float speedValue2, float shotValue2, float passValue2, float dribleValue2, float defValue2, float physValue2) {
        boldTypeface = ResourcesCompat.getFont(activity, R.font.din_bold);
        chartTypeface = ResourcesCompat.getFont(activity, R.font.din_bold);

        radarChart = rootView.findViewById(R.id.chart1);
        radarChart.getLegend().setEnabled(false);
        radarChart.getDescription().setEnabled(false);

        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(Color.LTGRAY);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.LTGRAY);
        radarChart.setWebAlpha(100);
        // With touch off the chart is display-only, so the user cannot rotate it or highlight
        // entries.
        radarChart.setTouchEnabled(false);
        radarChart.setRotationAngle(60f);

        setRadarData(speedValue, shotValue, passValue, dribleValue,defValue, physValue, speedValue2, shotValue2, passValue2, dribleValue2,defValue2, physValue2);

        // Both axes animate for 1400 ms on the same ease-in-out curve, so the web and both lines
        // grow together.
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTypeface(chartTypeface);
        xAxis.setTextSize(30f);
        xAxis.setXOffset(5f);
        xAxis.setYOffset(5f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {

            // Labels follow the order in which setRadarData adds entries (physical, pass, shot,
            // pace, dribble, defence), so label i names entry i; reordering one list without the
            // other mislabels the axes.
            private final String[] mActivities = new String[]{
                    activity.getString(R.string.phy).toUpperCase(),
                    activity.getString(R.string.pas).toUpperCase(),
                    activity.getString(R.string.sho).toUpperCase(),
                    activity.getString(R.string.pac).toUpperCase(),
                    activity.getString(R.string.dri).toUpperCase(),
                    activity.getString(R.string.def).toUpperCase()};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is cast to int before the modulo, so 3.0 gives the fourth label, pace,
                // and an index past the end wraps, e.g. 7 % 6 = 1 gives the pass label.
                return mActivities[(int) value %mActivities.length];
            }


        });

        xAxis.setTextColor(Color.WHITE);

        YAxis yAxis = radarChart.getYAxis();
        yAxis.setTypeface(chartTypeface);
        yAxis.setLabelCount(6, false);
        yAxis.setTextSize(9f);
        // The radial scale is fixed at 30 to 90 instead of following the data, so both squads are
        // drawn against one unchanging scale; ring labels are hidden.
        yAxis.setAxisMinimum(30f);
        yAxis.setAxisMaximum(90f);
        yAxis.setDrawLabels(false);

        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTypeface(chartTypeface);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(Color.WHITE);
    }

    /**
     * Supplies everything the fragment reads. isReady chooses between starting at once and running
     * the kit reveal first, and startMatch is called when the chosen path finishes.
     */
    public interface MatchHost {
        boolean hasCaptainSquad();

        MatchTeams getMatchSquads();

        void startMatch();

        CustomKit getKit();

        CustomKit getOpponentKit();

        String getTitle();

        boolean isReady();
    }

    /**
     * Picks the badge drawable from packEntry.count. A negative count selects a numbered drawable
     * for its magnitude and shrinks the view to 80 %, e.g. count -4 loads loadNumberedDrawable(4).
     * Zero or a positive count goes to getDrawableIfEnabled with the scale left as it is. It is
     * static and needs only an Activity, so it reads no fragment state.
     */
    public static void setKitImage(Activity activity, PackEntry packEntry, ImageView myAvatarView) {
        ViewUtils viewUtils = new ViewUtils(activity);
        if(packEntry.count<0) {
            myAvatarView.setImageDrawable(viewUtils.loadNumberedDrawable(-packEntry.count));
            myAvatarView.setScaleX(0.8f);
            myAvatarView.setScaleY(0.8f);
        } else {
            myAvatarView.setImageDrawable(viewUtils.getDrawableIfEnabled(packEntry.count));
        }
    }

    private static void onScoreChanged(int score) {

    }

    /**
     * Each id is looked up inside the given container, so the left and right star rows can use
     * separate id sets. Star i+1 (1 to 5 for five ids) is passed with the overall value to
     * SquadFieldView.setStarImage, which chooses its image.
     */
    private void setStars(ViewGroup starsLeftContainer, int overall, int[] ids) {
        for(int i=0;i<ids.length;i++)
        {
            ImageView starView = starsLeftContainer.findViewById(ids[i]);
            SquadFieldView.setStarImage(starView, i+1, overall);
        }
    }

    private void runIntro() {
        playIntroAnimation();
    }

    public static MatchSimulationFragment newInstance(MatchHost matchHost) {
        MatchSimulationFragment fragment = new MatchSimulationFragment();
        // The host is kept in a plain field rather than in fragment arguments; setupView and the
        // intro both read it, so the fragment has to be created through this factory.
        fragment.host = matchHost;
        return fragment;
    }

    /**
     * Builds two datasets of six entries each, home first and away second, in the order the axis
     * formatter labels them. Both are outline-only: fill is off, fill alpha is 0 and values are
     * hidden, so only the two coloured lines of width 3 show. invalidate then redraws the chart
     * with the new data.
     */
    private void setRadarData(float speedValue, float shotValue, float passValue, float dribleValue,float defValue, float physValue, float speedValue2, float shotValue2, float passValue2, float dribleValue2,float defValue2, float physValue2) {

        ArrayList<RadarEntry> entries = new ArrayList<>();
        ArrayList<RadarEntry> entries2 = new ArrayList<>();
        entries.add(new RadarEntry(physValue));
        entries.add(new RadarEntry(passValue));
        entries.add(new RadarEntry(shotValue));
        entries.add(new RadarEntry(speedValue));
        entries.add(new RadarEntry(dribleValue));
        entries.add(new RadarEntry(defValue));

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        entries2.add(new RadarEntry(physValue2));
        entries2.add(new RadarEntry(passValue2));
        entries2.add(new RadarEntry(shotValue2));
        entries2.add(new RadarEntry(speedValue2));
        entries2.add(new RadarEntry(dribleValue2));
        entries2.add(new RadarEntry(defValue2));

        RadarDataSet set1 = new RadarDataSet(entries, StringDecoder.decode(new byte[]{}));
        set1.setColor(team1Color);
        set1.setFillColor(Color.rgb(51, 153, 255));
        set1.setDrawFilled(false);
        set1.setFillAlpha(0);
        set1.setLineWidth(3f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        RadarDataSet set2 = new RadarDataSet(entries2, StringDecoder.decode(new byte[]{}));
        set2.setColor(team2Color);
        set2.setFillColor(Color.rgb(121, 162, 175));
        set2.setDrawFilled(false);
        set2.setFillAlpha(0);
        set2.setLineWidth(3f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);

        RadarData data = new RadarData(sets);
        data.setValueTypeface(chartTypeface);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        radarChart.setData(data);
        radarChart.invalidate();
    }

    /**
     * Colours the pair by strict comparison of the first two values: the larger side turns
     * std_green and the other red, and equal values leave both white. For example, 74.5 against
     * 71.0 makes textView2 green and textView3 red. Integer ratings passed in are compared after
     * widening to float.
     */
    private void colorComparison(float speedValue, float speedValue2, TextView textView2, TextView textView3) {
        if(speedValue > speedValue2) {
            textView2.setTextColor(ContextCompat.getColor(activity,R.color.std_green));
            textView3.setTextColor(ContextCompat.getColor(activity,R.color.red));
        }
        else if(speedValue < speedValue2) {
            textView3.setTextColor(ContextCompat.getColor(activity,R.color.std_green));
            textView2.setTextColor(ContextCompat.getColor(activity,R.color.red));
        }
        else {
            textView3.setTextColor(ContextCompat.getColor(activity,R.color.white));
            textView2.setTextColor(ContextCompat.getColor(activity,R.color.white));
        }
    }

    /**
     * Needs setupView to have run, because it reads matchSquads and the bound views. The opponent
     * name and squad animate from 0 to 1 together over 1500 ms, then, after a 1500 ms start delay,
     * from 1 to 0. Control goes to the host only when that whole sequence ends.
     */
    public void playIntroAnimation() {

        setKitImage(activity, matchSquads.homeLineup, myAvatarView);
        setKitImage(activity, matchSquads.awayLineup, secondAvatarView);
        PackEntry packEntry = matchSquads.awayLineup;

        // Lays the away lineup's cards into mainContainer and animates them; a card click is
        // forwarded to onScoreChanged.
        final SquadFieldView squadFieldView = new SquadFieldView(activity, mainContainer, packEntry.source.getSquadInfo().name, SquadShieldType.MY_SQUAD, false, packEntry.source, new SquadFieldView.OnCardClickListener() {
            @Override
            public void onCardClick(int score) {
                onScoreChanged(score);
            }
        }, null, null, null);
        // The opponent squad starts at 0 so the first phase can bring it in from nothing.
        opponentSquad.setAlpha(0);
        squadFieldView.animateCards();

        AnimatorSet animatorSetA = new AnimatorSet();
        ObjectAnimator animText = ObjectAnimator.ofFloat(opponentNameContainer, StringDecoder.decode(new byte[]{}), 0, 1);
        ObjectAnimator animSquad = ObjectAnimator.ofFloat(opponentSquad, StringDecoder.decode(new byte[]{}), 0, 1);

        animatorSetA.setDuration(1500);
        animatorSetA.playTogether(animText, animSquad);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animText2 = ObjectAnimator.ofFloat(opponentNameContainer, StringDecoder.decode(new byte[]{}), 1, 0);
        ObjectAnimator animSquad2 = ObjectAnimator.ofFloat(opponentSquad, StringDecoder.decode(new byte[]{}), 1, 0);

        animatorSet.setStartDelay(1500);
        animSquad.setDuration(1500);
        animatorSet.playTogether(animText2, animSquad2);

        AnimatorSet animatorSetLk = new AnimatorSet();
        // playSequentially makes the reverse set, with its own 1500 ms start delay, begin only
        // after the 1500 ms forward set has ended.
        animatorSetLk.playSequentially(animatorSetA,animatorSet);

        animatorSetLk.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A ready host skips the kit reveal. startMatch still runs only if
                // isReadyForDialog() is true at that moment; otherwise nothing further happens on
                // this path.
                if(host.isReady()) {
                    if(isReadyForDialog()) {
                        host.startMatch();
                    }
                }
                else {

                    // Kit reveal: the score view fades in at once while both kit containers wait
                    // 500 ms and then fade in together. With the 1000 ms passed to each fade, this
                    // phase ends after 1500 ms.
                    Animator matchScoreViewAnim = AnimUtils.fadeIn(matchScoreView, 1000);

                    Animator objectAnimator1 = AnimUtils.fadeIn(kit1Container, 1000);
                    Animator objectAnimator2 = AnimUtils.fadeIn(kit2Container, 1000);
                    AnimatorSet secondKitContainerAnim = new AnimatorSet();
                    secondKitContainerAnim.setStartDelay(500);
                    secondKitContainerAnim.playTogether(objectAnimator1, objectAnimator2);

                    AnimatorSet animatorSet1 = new AnimatorSet();
                    animatorSet1.playTogether(matchScoreViewAnim, secondKitContainerAnim);

                    Animator objectAnimator3 = AnimUtils.fadeOut(kit1Container, 1000);
                    Animator objectAnimator4 = AnimUtils.fadeOut(kit2Container, 1000);
                    Animator objectAnimator5 = AnimUtils.fadeOut(matchScoreView, 1000);
                    AnimatorSet thirdKitContainersAnim = new AnimatorSet();
                    // The fade-outs of both kits and the score view wait 1000 ms so the revealed
                    // kits stay visible. Because this set starts only after the fade-in phase, it
                    // takes about 1500 + 1000 + 1000 = 3500 ms before startMatch can fire.
                    thirdKitContainersAnim.setStartDelay(1000);
                    thirdKitContainersAnim.playTogether(objectAnimator3, objectAnimator4,objectAnimator5);

                    AnimatorSet fullAnimatorSet = new AnimatorSet();
                    fullAnimatorSet.addListener(new AnimatorEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Same guard as the ready path: the match dialog is pushed only if
                            // isReadyForDialog() allows it when the reveal finishes.
                            if(isReadyForDialog()) {
                                host.startMatch();
                            }
                        }
                    });

                    fullAnimatorSet.playSequentially(animatorSet1, thirdKitContainersAnim);
                    fullAnimatorSet.start();
                }

            }
        });

        animatorSetLk.start();

    }

    @Override
    public ViewGroup createView(LayoutInflater layoutInflater, ViewGroup container) {
        // The layout is returned unattached (attachToRoot false); all view lookups happen later in
        // setupView through rootView.
        ViewGroup mainView = (ViewGroup) layoutInflater.inflate(R.layout.match_simulation_start_layout, container, false);
        return mainView;
    }

    @Override
    public void setupView() {
        // The match title goes to the Crashlytics log before any view work, so a crash during
        // setup carries the title in its report.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(host.getTitle());
        // Cached for playIntroAnimation and the comparisons below, although the two rating blocks
        // read host.getMatchSquads() again.
        matchSquads = host.getMatchSquads();

        nameText = (TextView) rootView.findViewById(R.id.name);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        opponentNameContainer = (ViewGroup) rootView.findViewById(R.id.opponent_name_container);

        topPlayerTeam1 = (ViewGroup) rootView.findViewById(R.id.top_plater_team1);

        // Each badge is tinted per team through colour filters on the circle and its outline plus
        // the number's text colour; both badges use the same child ids inside different parents.
        ImageView iconImage = (ImageView) topPlayerTeam1.findViewById(R.id.shirt_circle);
        iconImage.setColorFilter(team1Color);

        ImageView outlineImage = (ImageView) topPlayerTeam1.findViewById(R.id.shirt_circle_outline);
        outlineImage.setColorFilter(team1OutlineColor);

        TextView textNumber = (TextView) topPlayerTeam1.findViewById(R.id.number);
        textNumber.setTextColor(team1NumberColor);

        topPlayerTeam2 = (ViewGroup) rootView.findViewById(R.id.top_plater_team2);
        iconImage = (ImageView) topPlayerTeam2.findViewById(R.id.shirt_circle);
        iconImage.setColorFilter(team2Color);

        outlineImage = (ImageView) topPlayerTeam2.findViewById(R.id.shirt_circle_outline);
        outlineImage.setColorFilter(team2OutlineColor);

        textNumber = (TextView) topPlayerTeam2.findViewById(R.id.number);
        textNumber.setTextColor(team2NumberColor);

        myAvatarView = (ImageView) rootView.findViewById(R.id.my_avatar);
        secondAvatarView = (ImageView) rootView.findViewById(R.id.second_avatar);
        overallLeftText = (TextView) rootView.findViewById(R.id.overall_rating_left);
        overallText = (TextView) rootView.findViewById(R.id.overall_rating);
        chemLeftText = (TextView) rootView.findViewById(R.id.chem_rating_left);
        chemText = (TextView) rootView.findViewById(R.id.chem_rating);
        progressLeft = (ProgressBar) rootView.findViewById(R.id.progress_bar_left);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        starsLeftContainer = (ViewGroup) rootView.findViewById(R.id.stars_container_left);
        starsContainer = (ViewGroup) rootView.findViewById(R.id.stars_container);
        matchNameText = (TextView) rootView.findViewById(R.id.match_name);
        matchScoreView = (View) rootView.findViewById(R.id.match_score_view);
        secondNameText = (TextView) rootView.findViewById(R.id.second_name);
        myNameText = (TextView) rootView.findViewById(R.id.my_name);
        mainContainer = (ViewGroup) rootView.findViewById(R.id.main);
        opponentSquad = (ViewGroup) rootView.findViewById(R.id.opponent_squad);
        kit1Container = (ViewGroup) rootView.findViewById(R.id.kit_1);
        kit2Container = (ViewGroup) rootView.findViewById(R.id.kit_2);
        // The kits start fully transparent and only the reveal branch of the intro fades them in,
        // so on the ready path they are never shown.
        kit1Container.setAlpha(0f);
        kit2Container.setAlpha(0f);

        statsContainer = (ViewGroup) rootView.findViewById(R.id.stats_container);

        {
            // Home side: the getChemistry value is displayed as the overall rating and drives the
            // stars, while sumLinkChemistry is shown as the chem figure and set directly as the
            // progress bar value.
            PackEntry packEntry = host.getMatchSquads().homeLineup;

            int overallLeft = packEntry.source.getChemistry();
            int chemLeft = packEntry.source.sumLinkChemistry();

            overallLeftText.setText(String.valueOf(overallLeft));
            chemLeftText.setText(String.valueOf(chemLeft));
            progressLeft.setProgress(chemLeft);

            setStars(starsLeftContainer, overallLeft, new int[]{R.id.star1_left, R.id.star2_left, R.id.star3_left, R.id.star4_left, R.id.star5_left});
        }

        {
            // The away side mirrors the home block into the right-hand views and star ids.
            PackEntry packEntry = host.getMatchSquads().awayLineup;

            int overallLeft = packEntry.source.getChemistry();
            int chemLeft = packEntry.source.sumLinkChemistry();

            overallText.setText(String.valueOf(overallLeft));
            chemText.setText(String.valueOf(chemLeft));
            progressBar.setProgress(chemLeft);

            setStars(starsContainer, overallLeft, new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5});
        }

        {
            // Winner colouring for overall and chem compares the same values displayed above, so
            // the green number is the larger shown one.
            colorComparison(matchSquads.homeLineup.source.getChemistry(), matchSquads.awayLineup.source.getChemistry(), overallLeftText, overallText);
            colorComparison(matchSquads.homeLineup.source.sumLinkChemistry(), matchSquads.awayLineup.source.sumLinkChemistry(), chemLeftText, chemText);


        }
        matchNameText.setText(host.getTitle());
        // The top avatar and name show the away lineup, the same entry the intro later puts in
        // secondAvatarView.
        setKitImage(activity, matchSquads.awayLineup, avatarView);
        nameText.setText(matchSquads.awayLineup.name);
        secondNameText.setText(matchSquads.awayLineup.name);
        myNameText.setText(matchSquads.homeLineup.name);
        // The home kit comes from host.getKit, the profile's current kit. The away kit comes from
        // host.getOpponentKit and is shown with the away entry's count as its level.
        MyClubFragment.showDefaultKit(host.getKit(), kit1Container, (MainActivity) activity);
        MyClubFragment.showKitWithLevel(host.getOpponentKit(), kit2Container, (MainActivity) activity, matchSquads.awayLineup.count);

        float homeSpeedValue = 0;
        float homeShotValue = 0;
        float homePassValue = 0;
        float homeDribleValue = 0;
        float homeDefValue = 0;
        float homePhysValue = 0;
        float awaySpeedValue = 0;
        float awayShotValue = 0;
        float awayPassValue = 0;
        float awayDribleValue = 0;
        float awayDefValue = 0;
        float awayPhysValue = 0;

        // Home Speed
        homeSpeedValue = matchSquads.homeLineup.source.getPaceAverage();
        // Home Shot
        homeShotValue = matchSquads.homeLineup.source.getAttackAverage();
        // Home Pass
        homePassValue = matchSquads.homeLineup.source.getPassAverage();
        // Home Dribling
        homeDribleValue = matchSquads.homeLineup.source.getDribbleAverage();
        // Home Defending
        homeDefValue = matchSquads.homeLineup.source.getDefenseAverage();
        // Home Physical
        homePhysValue = matchSquads.homeLineup.source.getPhysicalAverage();


        // Away Speed
        awaySpeedValue = matchSquads.awayLineup.source.getPaceAverage();
        // Away Shot
        awayShotValue = matchSquads.awayLineup.source.getAttackAverage();
        // Away Pass
        awayPassValue = matchSquads.awayLineup.source.getPassAverage();
        // Away Dribling
        awayDribleValue = matchSquads.awayLineup.source.getDribbleAverage();
        // Away Defending
        awayDefValue = matchSquads.awayLineup.source.getDefenseAverage();
        // Away Physical
        awayPhysValue = matchSquads.awayLineup.source.getPhysicalAverage();


        // Every average is shown with exactly one decimal, rounded by DecimalFormat's default
        // half-even mode and using the default locale's separators; e.g. 71.46 becomes 71.5 and 72
        // becomes 72.0.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat.setMinimumFractionDigits(1);

        { //Pac
            // Each attribute row reuses one layout with left_text, middle_text and right_text
            // children. The home value goes left, the away value right and the label in the
            // middle, followed by winner colouring.
            ViewGroup attr = (ViewGroup) rootView.findViewById(R.id.attribute1);
            TextView middleText = (TextView) attr.findViewById(R.id.middle_text);
            middleText.setText(activity.getString(R.string.pac));

            TextView textView2 = (TextView) attr.findViewById(R.id.left_text);
            textView2.setText(decimalFormat.format(homeSpeedValue));

            TextView textView3 = (TextView) attr.findViewById(R.id.right_text);
            textView3.setText(decimalFormat.format(awaySpeedValue));

            colorComparison(homeSpeedValue, awaySpeedValue, textView2, textView3);

        }

        { //Sho
            ViewGroup attr = (ViewGroup) rootView.findViewById(R.id.attribute2);
            TextView middleText = (TextView) attr.findViewById(R.id.middle_text);
            middleText.setText(activity.getString(R.string.sho));

            TextView textView2 = (TextView) attr.findViewById(R.id.left_text);
            textView2.setText(decimalFormat.format(homeShotValue));

            TextView textView3 = (TextView) attr.findViewById(R.id.right_text);
            textView3.setText(decimalFormat.format(awayShotValue));

            colorComparison(homeShotValue, awayShotValue, textView2, textView3);
        }

        { //Pas
            ViewGroup attr = (ViewGroup) rootView.findViewById(R.id.attribute3);
            TextView middleText = (TextView) attr.findViewById(R.id.middle_text);
            middleText.setText(activity.getString(R.string.pas));

            TextView textView2 = (TextView) attr.findViewById(R.id.left_text);
            textView2.setText(decimalFormat.format(homePassValue));

            TextView textView3 = (TextView) attr.findViewById(R.id.right_text);
            textView3.setText(decimalFormat.format(awayPassValue));

            colorComparison(homePassValue, awayPassValue, textView2, textView3);
        }

        { //Dri
            ViewGroup attr = (ViewGroup) rootView.findViewById(R.id.attribute4);
            TextView middleText = (TextView) attr.findViewById(R.id.middle_text);
            middleText.setText(activity.getString(R.string.dri));

            TextView textView2 = (TextView) attr.findViewById(R.id.left_text);
            textView2.setText(decimalFormat.format(homeDribleValue));

            TextView textView3 = (TextView) attr.findViewById(R.id.right_text);
            textView3.setText(decimalFormat.format(awayDribleValue));

            colorComparison(homeDribleValue, awayDribleValue, textView2, textView3);
        }

        { //Def
            ViewGroup attr = (ViewGroup) rootView.findViewById(R.id.attribute5);
            TextView middleText = (TextView) attr.findViewById(R.id.middle_text);
            middleText.setText(activity.getString(R.string.def));

            TextView textView2 = (TextView) attr.findViewById(R.id.left_text);
            textView2.setText(decimalFormat.format(homeDefValue));

            TextView textView3 = (TextView) attr.findViewById(R.id.right_text);
            textView3.setText(decimalFormat.format(awayDefValue));

            colorComparison(homeDefValue, awayDefValue, textView2, textView3);
        }

        { //Phy
            // Physical is the sixth row here but the first radar axis; the rows and the chart keep
            // separate orders.
            ViewGroup attr = (ViewGroup) rootView.findViewById(R.id.attribute6);
            TextView middleText = (TextView) attr.findViewById(R.id.middle_text);
            middleText.setText(activity.getString(R.string.phy));

            TextView textView2 = (TextView) attr.findViewById(R.id.left_text);
            textView2.setText(decimalFormat.format(homePhysValue));

            TextView textView3 = (TextView) attr.findViewById(R.id.right_text);
            textView3.setText(decimalFormat.format(awayPhysValue));

            colorComparison(homePhysValue, awayPhysValue, textView2, textView3);


        }
        // The same twelve averages feed the chart, home first, so the chart and the rows always
        // show the same numbers.
        setupRadarChart(homeSpeedValue, homeShotValue,homePassValue,homeDribleValue,homeDefValue,homePhysValue, awaySpeedValue, awayShotValue,awayPassValue,awayDribleValue,awayDefValue,awayPhysValue);

        // When the host reports a captain card, only the new_card_please_update_the_app toast is
        // shown and the intro is never queued, so host.startMatch is not reached from this screen.
        if(host.hasCaptainSquad()) {
            Toaster.makeText(activity, R.string.new_card_please_update_the_app, Toast.LENGTH_LONG).show();
        }
        else {
            // Otherwise the intro is handed to addRootLayoutListener instead of running inline.
            addRootLayoutListener(() -> runIntro());
        }
    }
}
