/*
 * Runs one round of a 16-cell memory game. setupView shuffles slots that map each cell to a pair
 * index. Each cell's click handler reveals its card, compares it with the first card of the turn
 * and flips a mismatch back after a delay. When every cell is matched, the result is judged
 * against the host's best score and shown on a finish view that slides in, and a winning score is
 * submitted. Card content, scores and navigation all come from the MemoryCallbacks host.
 */
package app.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import app.nav.AnimatorEndListener;
import app.util.ViewUtils;

import checks.ObjectiveEvents;

import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import text2.StringDecoder;

public class MemoryFragment extends BaseFragment {

    /**
     * Cell container ids. A cell's index here is also its index into flipped and slots.
     */
    private int[] cardIds = {
            R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6, R.id.card7, R.id.card8,
            R.id.card9, R.id.card10, R.id.card11, R.id.card12, R.id.card13, R.id.card14, R.id.card15, R.id.card16
    };

    /**
     * True for cells already matched; such cells ignore taps.
     */
    private boolean[] flipped = new boolean[cardIds.length];
    private TextView scoreText;
    private TextView highScoreText;
    private TextView resultText;
    private View finishView;
    private View boardView;

    /**
     * After setupView, slot i holds the pair index and pair side for cell i.
     */
    private List<CardSlot> slots = new ArrayList<>();

    /**
     * Cell index and pair index of the first card of the current turn, or -1 between turns.
     */
    private int firstIndex = -1;
    private int firstPairId = -1;

    private MemoryCallbacks host;
    /**
     * Set while a tap is handled or while a mismatched pair waits to flip back; taps are ignored
     * while it is true.
     */
    private boolean busy3 = false;
    /**
     * Counts accepted taps; two taps make one turn.
     */
    private int moveCount = 0;

    /**
     * The host is assigned on the instance, and every handler calls it, so it must be set.
     */
    public static MemoryFragment newInstance(MemoryCallbacks o) {
        MemoryFragment pf = new MemoryFragment();
        pf.host = o;
        return pf;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_memory, container, false);
    }

    @Override
    protected void setupView() {
        View leaderboardButton = rootView.findViewById(R.id.leaderboardButton);
        ImageView leaderboardImage = leaderboardButton.findViewById(R.id.filter2_icon);
        leaderboardImage.setImageResource(R.drawable.icon_crown);
        View helpButton = rootView.findViewById(R.id.helpButton);
        ImageView helpImage = helpButton.findViewById(R.id.filter3_icon);
        helpImage.setImageResource(R.drawable.help_icon);
        leaderboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.openLeaderboard();
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.showHelp();
            }
        });

        finishView = rootView.findViewById(R.id.finish_game);
        boardView = rootView.findViewById(R.id.board);
        scoreText = rootView.findViewById(R.id.score);
        highScoreText = rootView.findViewById(R.id.high_score);
        resultText = rootView.findViewById(R.id.hen_finish_text);

        updateHighScore();

        scoreText.setText(String.valueOf(0));

        // Builds pairs 0 to 7 twice each, once as the first side and once as the second. For
        // example, i=5 gives pair 2, second side. Shuffling then places them at random.
        for (int i = 0; i < cardIds.length; i++) {
            slots.add(new CardSlot(i / 2, i % 2 == 0));
        }

        Collections.shuffle(slots);
        for (int i = 0; i < cardIds.length; i++) {
            setupCard(i);
        }
    }

    private void setupCard(int index) {
        final ViewGroup cardContainer = rootView.findViewById(cardIds[index]);
        highScoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler captures index, so each cell keeps reading its own slot.
                int pairId = slots.get(index).pairId;
                boolean isFirst = slots.get(index).isFirst;
                if (index == firstIndex
                        || flipped[index]
                        || busy3) {
                    return;
                }
                busy3 = true;
                moveCount++;
                scoreText.setText(String.valueOf(getScore()));

                // The card view is created only on the first reveal and starts hidden; flipCard
                // makes it visible halfway through the flip.
                if (cardContainer.getChildCount() == 0) {
                    View cardView = host.createCardView(pairId, isFirst, cardContainer);
                    cardView.setVisibility(View.GONE);
                }

                flipCard(cardContainer, false);

                // On a turn's first tap firstPairId is -1, which no pair index equals, so
                // foundPair is false.
                boolean foundPair = firstPairId == pairId;
                firstPairId = pairId;

                // On the second card of a mismatched turn, both cards flip back after 1.5 s. busy3
                // stays set until then, so no third card can be opened.
                if (!foundPair && firstIndex != -1) {
                    final ViewGroup cardContainer2 = rootView.findViewById(cardIds[firstIndex]);

                    cardContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flipCard(cardContainer, true);

                            busy3 = false;
                        }
                    }, 1500L);

                    cardContainer2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flipCard(cardContainer2, true);

                            busy3 = false;
                        }
                    }, 1500L);
                } else {
                    busy3 = false;
                }

                // A matched pair locks both cells. The round is won when no best score exists or
                // this score is strictly lower. The submit waits 3 s, after the finish view has
                // slid in.
                if (foundPair && firstIndex != -1) {
                    flipped[index] = true;
                    flipped[firstIndex] = true;
                    if (allFlipped()) {
                        boolean won = host.getLimit() == 0 || getScore() < host.getLimit();
                        if (won) {

                            boardView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    submitAndUpdate();
                                }
                            }, 3000L);
                        }

                        showResult(won);
                    }
                }

                // The first tap opens a turn and the second closes it, matched or not.
                if (firstIndex == -1) {
                    firstIndex = index;
                } else {
                    firstIndex = -1;
                    firstPairId = -1;
                }
            }

            private void submitAndUpdate() {
                host.submitScore(getScore());
                updateHighScore();
            }
        });
    }

    /**
     * Chooses the verdict, sets the prize tier, then swaps the board for the finish view. setTier
     * must run before getPackName, which reads the pack that setTier selects.
     */
    private void showResult(final boolean won) {
        int score = getScore();
        int limit = host.getLimit();

        ObjectiveEvents.postShots(activity, score);
        if (won) {
            resultText.setText(R.string.memory_great);
        } else {
            // Reached only when a best score exists and the score is not below it. For example,
            // with a best of 10, a score of 12 gives close and 13 gives weak.
            if (score - limit < 3) {
                resultText.setText(R.string.memory_close);
            } else {
                resultText.setText(R.string.memory_weak);
            }
        }

        host.setTier(score);

        ImageView pack = rootView.findViewById(R.id.pack);
        ViewUtils viewUtils = new ViewUtils(activity);
        Drawable drawable = viewUtils.loadDrawableByName(host.getPackName());
        pack.setImageDrawable(drawable);

        View playAgain = rootView.findViewById(R.id.play_again);
        View openPack = rootView.findViewById(R.id.open_pack);

        playAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.playAgain();
            }
        });

        openPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.openPackOpening();
            }
        });

        //animate out board
        ObjectAnimator finishAnim = ObjectAnimator.ofFloat(boardView, "translationX",
                new float[]{rootView.getWidth()});

        // Once the board has left, the finish view starts off-screen to the right and slides back
        // to 0.
        finishAnim.setDuration(1000L);
        finishAnim.start();
        finishAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishView.setTranslationX(rootView.getWidth());
                finishView.setVisibility(View.VISIBLE);

                ObjectAnimator finishViewAnim = ObjectAnimator.ofFloat(finishView, "translationX",
                        new float[]{rootView.getWidth(), 0});

                finishViewAnim.setDuration(1000L);
                finishViewAnim.start();
            }
        });

        // Confetti plays only on a win.
        if (won) {
            KonfettiView konfettoView = rootView.findViewById(R.id.viewKonfetti);
            konfettoView.build()
                    .addColors(Color.parseColor("#eede88"))
                    .setDirection(0.0D, 359.0D)
                    .setSpeed(1.0f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000)
                    .addShapes(Shape.RECT)
                    .addSizes(new Size(8, 5f))
                    .setPosition(-50f, Float.valueOf(konfettoView.getWidth() + 50), -50f, -50f)
                    .streamFor(100, 2500);
        }

    }

    private boolean allFlipped() {
        for (boolean f : flipped) {
            if (!f) {
                return false;
            }
        }

        return true;
    }

    /**
     * Animates the container's property from 1 to 0, swaps the face at the midpoint, then animates
     * it back, 500 ms each way. When empty is true it shows the card back and hides the card view;
     * otherwise it does the reverse. The card view must exist at child 0, which the click handler
     * ensures before the first flip.
     */
    private void flipCard(ViewGroup cardContainer, boolean empty) {
        // The card turn resource plays only while the fragment is visible and ready.
        if (isReadyForDialog() && isVisible()) {
            showProgress(R.raw.card_turn);
        }

        ObjectAnimator capturingAnim = ObjectAnimator.ofFloat(cardContainer,
                StringDecoder.decode(new byte[]{
                }),
                new float[]{1, 0});

        final ObjectAnimator capturingAnimReverse = ObjectAnimator.ofFloat(cardContainer,
                StringDecoder.decode(new byte[]{
                }), new float[]{0, 1});

        capturingAnim.setInterpolator(new DecelerateInterpolator());
        capturingAnimReverse.setInterpolator(new AccelerateDecelerateInterpolator());

        capturingAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (empty) {
                    cardContainer.setBackgroundResource(R.drawable.empty_card);
                    cardContainer.getChildAt(0).setVisibility(View.GONE);
                } else {
                    cardContainer.setBackgroundResource(0);
                    cardContainer.getChildAt(0).setVisibility(View.VISIBLE);
                }

                capturingAnimReverse.start();
            }
        });

        capturingAnim.setDuration(500L);
        capturingAnimReverse.setDuration(500L);
        capturingAnim.start();
    }

    /**
     * Integer division counts completed turns: 17 taps gives 8.
     */
    private int getScore() {
        return moveCount / 2;
    }

    private void updateHighScore() {
        int highscore = host.getLimit();
        // A limit of 0 means no best score yet, so no number is shown.
        if (highscore == 0) {
            highScoreText.setText(StringDecoder.decode(new byte[]{
            }));
        } else {
            highScoreText.setText(String.valueOf(highscore));
        }
    }

    /**
     * createCardView receives a pair index and the side of the pair to show.
     */
    interface MemoryCallbacks {
        int getLimit();

        void submitScore(int score);

        void setTier(int score);

        void openLeaderboard();

        void playAgain();

        void openPackOpening();

        void showHelp();

        View createCardView(int id, boolean first, ViewGroup cardContainer);

        String getPackName();
    }
}
