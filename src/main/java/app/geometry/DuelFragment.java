/*
 * Shows the duel quiz. Each round has a question, four cards, a ten-second timer bar and three
 * ball markers, and all quiz state stays in the DuelHost. setupView starts the first round. A card
 * tap runs onCardChosen, which plays an animation, reveals the answer and waits briefly.
 * continueAfterAnimation then either slides to the next round or shows the result panel. A timeout
 * resets the quiz, hides a ball and animates the cards out before taking the same branch. The
 * answerLocked flag is shared by taps and the timer so that each round takes only one answer. The
 * host must be set through newInstance.
 */
package app.geometry;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.achievements.AchievementType;
import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.activity.SingleClickListener;
import app.anim.CardAnimator;
import app.cards.Card;
import app.nav.AnimatorEndListener;
import app.util.AnimUtils;
import app.util.ViewUtils;

import checks.ObjectiveEvents;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import text2.StringDecoder;

public class DuelFragment extends BaseFragment {

    /**
     * The contract the fragment needs from its game logic: round data, scoring, prize lookup and
     * the actions behind the result panel's buttons.
     */
    public interface DuelHost {
        int getHighScore();

        DuelRound getRound();

        boolean isRoundOver();

        int getRoundId();

        boolean isNewHighScore();

        int getScore();

        String getPrizeName(int score);

        int getSelectedBall();

        boolean submitAnswer(int index);

        boolean canContinue();

        void openPrizePack();

        void playAgain();

        void resetQuiz();

        void saveBestScore(int score);

        void openLeaderboard();
    }

    /**
     * The order matters: slot i shows round.cards.get(i), and i is the index passed to
     * submitAnswer.
     */
    private static final int[] cardIds = {
            R.id.card1, R.id.card2, R.id.card3, R.id.card4
    };
    public static final int cardCount = cardIds.length;

    /**
     * True from the first tap or a timeout until the next startRound clears it; card clicks are
     * ignored while it is set.
     */
    private boolean answerLocked = false;
    private ProgressBar timerBar;
    private TextView questionText;
    private ViewGroup finishPanel;
    private TextView finishText;
    private View gameView;
    /**
     * Indexed by host.getSelectedBall(), so that value must stay between 0 and 2 whenever a ball
     * is hidden.
     */
    private View[] ballViews = new View[3];
    private TextView scoreText;
    private TextView highScoreText;
    private CountDownTimer countDownTimer;
    private View bottomTextContainer;
    private ImageView packImage;

    private DuelHost host;

    private final BallSlot[] cards = new BallSlot[cardCount];

    private CardAnimator cardRenderer;

    /**
     * Created again by each scheduleContinue call; onStop removes its pending callbacks.
     */
    private Handler handler;
    private KonfettiView confettiView;

    private void hideCurrentBall() {
        int selectedBall = host.getSelectedBall();
        hideBall(selectedBall);
    }

    /**
     * Hides the timer and bottom text, then fills the finish panel. The old best is read before
     * saveBestScore. getPrizeName must run before the pack image and the open-pack button are set
     * up, because it records the prize that openPrizePack later uses.
     */
    private void showResult() {
        timerBar.setVisibility(View.INVISIBLE);
        bottomTextContainer.setVisibility(View.INVISIBLE);

        boolean isHighScore = host.isNewHighScore();
        int score = host.getScore();

        int oldHighScore = host.getHighScore();

        ObjectiveEvents.postGoals(activity, score);
        host.saveBestScore(oldHighScore);

        String prizeName = host.getPrizeName(score);

        boolean isWon = prizeName != null;
        AchievementTracker achievementTracker = new AchievementTracker((MainActivity) activity);
        achievementTracker.refreshAchievements(AchievementType.FUT_QUIZ);

        // Examples: a score under five shows duel_get_five; a winning new best shows
        // duel_great_score; otherwise old best 12 and score 10 differ by 2 (below 3) and show
        // memory_close, while old best 20 and score 10 show memory_weak.
        this.finishText.setText(
                !isWon ? R.string.duel_get_five :
                        isHighScore ? R.string.duel_great_score :
                                oldHighScore - score < 3 ? R.string.memory_close : R.string.memory_weak
        );
        if (isWon) {
            this.packImage.setVisibility(View.VISIBLE);
            ViewUtils viewUtils = new ViewUtils(activity);
            this.packImage.setImageDrawable(viewUtils.loadDrawableByName(prizeName));
        } else {
            this.packImage.setVisibility(View.INVISIBLE);
        }
        this.rootView.findViewById(R.id.play_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.playAgain();
            }
        });
        Button openPack = rootView.findViewById(R.id.open_pack);
        // Stays null when nothing was won, so the hidden button also has no click action.
        View.OnClickListener openPackOnClickListener = null;
        if (isWon) {
            openPack.setVisibility(View.VISIBLE);
            openPackOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    host.openPrizePack();
                }
            };
        } else {
            openPack.setVisibility(View.GONE);
        }
        openPack.setOnClickListener(openPackOnClickListener);
        this.rootView.findViewById(R.id.leaderboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.openLeaderboard();
            }
        });
        // Animates the game view to the root view's width over 500 ms. The finish panel is
        // animated in only after that ends.
        ObjectAnimator gameAnim = ObjectAnimator.ofFloat(this.gameView, StringDecoder.decode(new byte[]{}), this.rootView.getWidth());
        gameAnim.setDuration(500);
        gameAnim.start();
        gameAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The offset is set before the panel becomes visible so that it starts at the root
                // width and then animates back to zero.
                finishPanel.setTranslationX(rootView.getWidth());
                finishPanel.setVisibility(View.VISIBLE);
                ObjectAnimator finishAnim = ObjectAnimator.ofFloat(finishPanel, StringDecoder.decode(new byte[]{}), rootView.getWidth(), 0);
                finishAnim.setDuration(500);
                finishAnim.start();
            }
        });

        // Applause and confetti need a new best that is also a winning score of five or more.
        boolean highScoreForClub = isHighScore && score > 4;

        if (highScoreForClub) {
            showProgress(R.raw.applause_small);
            showConfetti();
        }
    }

    private void hideBall(int selectedIndex) {
        ballViews[selectedIndex].setVisibility(View.INVISIBLE);
    }

    /**
     * A reveal animation that is still running is cancelled before moving on. Play carries on
     * while the host allows it; otherwise the result panel is shown.
     */
    private void continueAfterAnimation(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
        if (host.canContinue()) {
            slideOutGame();
        } else {
            showResult();
        }
    }

    /**
     * The host is attached here and is not passed through fragment arguments.
     */
    public static Fragment newInstance(DuelHost host) {
        DuelFragment fragment = new DuelFragment();
        fragment.host = host;
        return fragment;
    }

    /**
     * Stops the timer and fills the bar first so that no timeout can also fire for this round. A
     * correct answer refreshes the scores and wobbles the card; a wrong one hides the host's
     * current ball and shakes the card. In both cases the answer is revealed when the animation
     * ends.
     */
    private void onCardChosen(DuelRound duelRound, Card card, ViewGroup cardView, int selectedIndex) {
        countDownTimer.cancel();
        timerBar.setProgress(1000);
        boolean isCorrect = host.submitAnswer(selectedIndex);

        Animator anim;
        AnimatorEndListener listener = new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                revealAnswer(duelRound, selectedIndex);
            }
        };
        if (isCorrect) {
            updateScoreTexts();
            anim = AnimUtils.wobble(cardView);
        } else {
            hideCurrentBall();
            anim = AnimUtils.shake(cardView);
        }
        anim.addListener(listener);
    }

    /**
     * Both values come from the host each time; the best may already have been raised by
     * submitAnswer.
     */
    private void updateScoreTexts() {
        this.scoreText.setText("" + host.getScore());
        this.highScoreText.setText("" + host.getHighScore());
    }

    /**
     * BallSlot reveals the answer across all four slots and then calls scheduleContinue with its
     * animator and whether the choice was right.
     */
    private void revealAnswer(DuelRound duelRound, int selectedIndex) {
        BallSlot.reveal(activity, duelRound, selectedIndex, cards, this::scheduleContinue);
    }

    /**
     * Particles are emitted from a line just above the view that reaches 50 px past each side,
     * with any direction and a two-second life each.
     */
    private void showConfetti() {
        KonfettiView konfettiView = rootView.findViewById(R.id.viewKonfetti);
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

    /**
     * Animates the game view to minus the root width, starts the next round while it is off view,
     * then animates it from the root width back to zero, each over 500 ms.
     */
    private void slideOutGame() {
        ObjectAnimator gameAnim = ObjectAnimator.ofFloat(gameView, StringDecoder.decode(new byte[]{}), -this.rootView.getWidth());
        gameAnim.setDuration(500);
        gameAnim.start();
        gameAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startRound();
                ObjectAnimator gameAnim = ObjectAnimator.ofFloat(gameView, StringDecoder.decode(new byte[]{}), rootView.getWidth(), 0);
                gameAnim.setDuration(500);
                gameAnim.start();
            }
        });
    }

    /**
     * Posted on the main looper so that the continuation touches views on the UI thread. It waits
     * 1 s after a right answer and 3 s after a wrong one.
     */
    private void scheduleContinue(Animator animator, boolean isCorrect) {
        handler = new Handler(Looper.getMainLooper());
        int delay = isCorrect ? 1000 : 3000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                continueAfterAnimation(animator);
            }
        }, delay);
    }

    /**
     * Resets the bar and starts a new ten-second timer that ticks every 10 ms. It then clears
     * answerLocked and binds the round's question and cards. The round id is captured so that
     * timer callbacks can tell whether they still belong to this round.
     */
    private void startRound() {
        timerBar.setProgress(1000);
        final int roundId = host.getRoundId();
        // Ten seconds to answer; the bar runs from 1000 down to 0.
        countDownTimer = new CountDownTimer(10000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks do nothing once the host has moved to another round or this round is over.
                if (roundId == host.getRoundId() && !host.isRoundOver()) {
                    if (host.canContinue()) {
                        // Example: 7500 ms left gives 1000 * 7500 / 10000 = 750. The product is at
                        // most 10,000,000, which fits in an int.
                        timerBar.setProgress(1000 * ((int) millisUntilFinished) / 10000);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (roundId == host.getRoundId() && !host.isRoundOver()) {
                    if (host.canContinue()) {
                        // A timeout counts like a wrong answer: taps are locked, the quiz is reset
                        // and the current ball is hidden.
                        answerLocked = true;
                        timerBar.setProgress(1000);
                        host.resetQuiz();
                        hideCurrentBall();
                        for (int i = 0; i < cardCount; i++) {
                            BallSlot ballSlot = cards[i];
                            int slotIndex = i;
                            cardRenderer.animateOut(ballSlot.container, new AnimatorEndListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (DuelFragment.this.isReadyForDialog()) {
                                        // All four slots animate out, but only slot 0's listener
                                        // moves on, so the branch runs once. It is also skipped if
                                        // the fragment is not ready for dialogs.
                                        if (slotIndex == 0) {
                                            if (host.canContinue()) {
                                                slideOutGame();
                                            } else {
                                                showResult();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }.start();
        answerLocked = false;
        DuelRound round = host.getRound();
        // The question text is built from the card at the answer index.
        String questionTextString = round.type.getQuestion(activity, round.cards.get(round.answerIndex));
        questionText.setText(questionTextString);
        for (int i = 0; i < cardCount; i++) {
            BallSlot ballSlot = cards[i];
            ViewGroup cardView = ballSlot.container;
            Card card = round.cards.get(i);

            CardViews.bindCardView(activity, cardView, card, true, null);
            ballSlot.bindQuestion(activity, round.type, CardViews.getPropertiesColor(card.type));
            ballSlot.prepare(round.type);
            // Scale and alpha are restored because the previous round's animations may have
            // changed them.
            cardView.setScaleX(1.0f);
            cardView.setScaleY(1.0f);
            cardView.setAlpha(1.0f);

            final int index = i;
            // Besides the single-click guard, answerLocked makes sure only the first tap on any
            // card counts.
            cardView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (!answerLocked) {
                        answerLocked = true;
                        onCardChosen(round, card, cardView, index);
                    }
                }
            });
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_duel, container, false);
    }

    /**
     * CountDownTimer.start restarts the countdown from the full ten seconds, so returning to the
     * screen gives the round its whole time again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void onStop() {
        // Removes any pending continuation and stops the timer while the screen is not visible.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onStop();
    }

    @Override
    public void setupView() {
        // Every view must be looked up, and the slots built, before startRound, which uses them
        // all.
        confettiView = rootView.findViewById(R.id.viewKonfetti);
        cardRenderer = CardAnimator.create(activity, rootView);
        questionText = (TextView) rootView.findViewById(R.id.question_text);
        ballViews[0] = rootView.findViewById(R.id.ball1);
        ballViews[1] = rootView.findViewById(R.id.ball2);
        ballViews[2] = rootView.findViewById(R.id.ball3);
        scoreText = rootView.findViewById(R.id.score);
        highScoreText = rootView.findViewById(R.id.high_score);
        gameView = rootView.findViewById(R.id.game_view);
        finishPanel = (ViewGroup) rootView.findViewById(R.id.finish_game);
        finishText = (TextView) rootView.findViewById(R.id.hen_finish_text);
        timerBar = (ProgressBar) rootView.findViewById(R.id.progressBarTime);
        bottomTextContainer = rootView.findViewById(R.id.bottom_text_container);
        packImage = rootView.findViewById(R.id.pack);

        for (int i = 0; i < cardIds.length; i++) {
            int cardId = cardIds[i];
            this.cards[i] = new BallSlot(rootView, cardId);
        }
        updateScoreTexts();
        startRound();
    }

}
