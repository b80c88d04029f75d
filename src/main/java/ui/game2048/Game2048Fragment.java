/*
 * Runs a 4x4 sliding-tile game inside a fragment and turns the finished board into won cards.
 * Touches on boardLayout become swipe directions, Board slides and spawns tiles, and each change
 * is animated with temporary overlay tiles that write their value into the fixed grid in tileViews
 * when removed. The board is saved to GameStorage after every move and restored on the next start.
 * Closing a game hands the score, board and card rewards to the GameListener. The inputLocked,
 * animating, gameOver and canFinishGame flags decide which of swipes, undo and the finish button
 * take effect at any moment.
 */
package ui.game2048;

import app.activity.BaseFragment;
import app.activity.CardViews;
import app.cards.Card;
import gamelogic.Board;
import gamelogic.Position;
import gamelogic.SwipeResult;
import gamelogic.TileMerge;
import app.nav.AnimatorEndListener;
import app.packs.SquadBuilder;
import app.util.ViewUtils;
import app.toast.Toaster;
import text2.StringDecoder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvenix.dogefut23.game2048.logic.SwipeType;
import com.smoqgames.belvelin23.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Only newInstance sets listener, so a fragment built another way has a null listener when
 * setupView calls updateHighScore.
 */
public class Game2048Fragment extends BaseFragment {

    private int boardTopMargin;
    private int tileMargin;
    private int tileSize;
    private View undoButton;
    private Map<Integer, Drawable> drawablesByValue = new HashMap<>();
    private Board board;
    private Board previousBoard = null;
    private ViewGroup boardLayout;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    /**
     * Fixed background tiles, indexed [row][column]; each holds one child whose background shows
     * the tile's level, while moving tiles are separate overlays added on top.
     */
    private ViewGroup[][] tileViews = new ViewGroup[4][4];
    private GameListener listener;
    private boolean gameOver = false;
    /**
     * Starts true so swipes and undo are ignored until setupBoard has built the grid, and it is
     * set again whenever a prompt or the end-of-game sequence is showing.
     */
    private boolean inputLocked = true;
    private TextView highScoreText;
    private ViewUtils screenMetrics;
    private TextView scoreText;
    private TextView gameOverText;
    private TextView finishGameText;
    private TextView okButton;
    private TextView yesButton;
    private TextView noButton;
    /**
     * True from the start of a swipe animation until its end listener runs; a new swipe or an undo
     * during that time ends currentAnimation first.
     */
    private boolean animating = false;
    /**
     * Becomes true only when the last end-of-game animation has ended, which is when the finish
     * button starts a new game instead of showing the prompt.
     */
    private boolean canFinishGame = false;
    private AnimatorSet currentAnimation = null;
    private View leaderboardButton;
    private View finishGameButton;
    private View rewardsButton;
    private GameStorage storage;
    /**
     * True when no saved board was found, so setupBoard spawns and animates two starting tiles
     * instead of drawing the loaded board.
     */
    private boolean startWithNewBoard;
    private Random random = new SecureRandom();

    /**
     * Adds 16 empty background tiles to boardLayout and then either animates two new level-1 tiles
     * or draws the current board. Each call adds another 16 views, so newGame clears boardLayout
     * before calling it again.
     */
    private void setupBoard(boolean withAnimations) {
        int totalWidth = boardLayout.getWidth();

        tileMargin = 10;
        // Five margins and four tiles fill the width; a 450 px board gives (450 - 50) / 4 = 100 px
        // tiles.
        tileSize = (totalWidth - tileMargin * 5) / 4;
        boardTopMargin = 10;

        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                ViewGroup tile = createTileView(y, x, false);

                setTileValue(tile, 0);
                tileViews[y][x] = tile;
                boardLayout.addView(tile);
            }
        }
        if (withAnimations) {
            List<AnimatedTile> addedTiles = new ArrayList<>();
            // Both spawns go into the board model at once; the views show them only through the
            // overlays created below.
            Position positionA = board.spawnTile(false);
            Position positionB = board.spawnTile(false);
            AnimatorSet animationA = createSpawnAnimation(positionA.row, positionA.col, 1, addedTiles);
            AnimatorSet animationB = createSpawnAnimation(positionB.row, positionB.col, 1, addedTiles);
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.setDuration(200);
            // The 300 ms delay plus the 200 ms scale leave input locked until about half a second
            // after setup.
            animationSet.setStartDelay(300);
            animationSet.playTogether(animationA, animationB);
            animationSet.start();
            animationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removing the overlays writes their level into the fixed tiles beneath, so
                    // the grid keeps the spawned tiles after the animation.
                    removeAnimatedTiles(addedTiles);

                    inputLocked = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // Draws the loaded board directly; input is unlocked at once because nothing is
            // animating.
            refreshTiles();
            updateScore();
            inputLocked = false;
        }
    }

    /**
     * Builds one tile as a RelativeLayout holding a full-size ConstraintLayout; setTileValue draws
     * the level on that child. With onTop false the rounded slot background is added, and overlays
     * leave it out so only their image shows.
     */
    private ViewGroup createTileView(int y, int x, boolean onTop) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tileSize, tileSize);

        // A tile at column 2 with 100 px tiles and 10 px margins gets a left margin of 3 * 10 + 2
        // * 100 = 230 px; the top margin follows the same pattern by row.
        layoutParams.setMargins((x + 1) * tileMargin + x * tileSize, (y + 1) * boardTopMargin + y * tileSize, 0, 0);
        relativeLayout.setLayoutParams(layoutParams);

        if (!onTop) {
            relativeLayout.setBackgroundResource(R.drawable.elem_rounded);
        }

        ConstraintLayout constraintLayout = new ConstraintLayout(activity);

        constraintLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        );

        relativeLayout.addView(constraintLayout);
        return relativeLayout;
    }

    /**
     * Starts a merge slide: an overlay showing value is placed on the source cell, the source's
     * fixed tile is cleared, and the overlay is recorded with the destination tile so
     * removeAnimatedTiles can finish the move.
     */
    private Animator createMoveAnimator(int fromY, int fromX, int toY, int toX, int value, List<AnimatedTile> addedTiles) {
        ViewGroup targetTile = tileViews[toY][toX];
        ViewGroup tile = createTileView(fromY, fromX, true);
        setTileValue(tile, value);
        boardLayout.addView(tile);
        setTileValue(tileViews[fromY][fromX], 0);

        ObjectAnimator mover;
        int dx = toX - fromX;
        int dy = toY - fromY;

        // A horizontal change gives the horizontal animator; otherwise the vertical one is used,
        // so a diagonal move would only travel along x.
        if (dx != 0) {
            mover = ObjectAnimator.ofFloat(
                    tile,
                    StringDecoder.decode(new byte[]{113, -14, -11, 10, -4, -105, 46, 25, -27, -44, 2, 83, 5, 14, 66, 86}),
                    tileSize * dx + dx * tileMargin);
        } else {
            mover = ObjectAnimator.ofFloat(
                    tile,
                    StringDecoder.decode(new byte[]{-124, 91, 55, 14, 75, -127, 86, -43, 123, 107, 28, -99, 45, -28, -117, 18}),
                    tileSize * dy + dy * tileMargin);
        }

        AnimatedTile animatedTile = new AnimatedTile();

        animatedTile.view = tile;
        animatedTile.target = targetTile;
        animatedTile.value = value;
        addedTiles.add(animatedTile);
        return mover;
    }

    /**
     * Ends an animation step: each overlay's value is written into its target fixed tile and the
     * overlay is removed from the board.
     */
    private void removeAnimatedTiles(List<AnimatedTile> animatedTiles) {
        for (AnimatedTile animatedTile : animatedTiles) {
            setTileValue(animatedTile.target, animatedTile.value);
            boardLayout.removeView(animatedTile.view);
        }
    }

    /**
     * Registered as the root layout callback in setupView; a new board gets animated starting
     * tiles, while a loaded one is redrawn as it is.
     */
    private void restartBoard() {
        setupBoard(startWithNewBoard);
    }

    public static Game2048Fragment newInstance(GameListener listener) {
        Game2048Fragment gameFragment = new Game2048Fragment();
        gameFragment.listener = listener;
        return gameFragment;
    }

    /**
     * Plays the merge slides for 200 ms, then the pop-in animators for the slid tiles for 200 ms.
     * When the slides end, the merged overlays are written into the grid, and the targets of the
     * pop-in tiles are cleared so only the growing overlay shows there.
     */
    private AnimatorSet createMergeAnimation(List<Animator> mergeAnimators,
                                             List<Animator> moveAnimations,
                                             List<AnimatedTile> addedTiles,
                                             List<AnimatedTile> mergedTiles) {
        AnimatorSet animationSet = new AnimatorSet();
        AnimatorSet mergeAnimation = new AnimatorSet();

        mergeAnimation.setDuration(200);
        mergeAnimation.playTogether(mergeAnimators);
        mergeAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeAnimatedTiles(mergedTiles);
                for (AnimatedTile animatedTile : addedTiles) {
                    setTileValue(animatedTile.target, 0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimatorSet moveAnimation = new AnimatorSet();
        moveAnimation.setDuration(200);
        moveAnimation.playTogether(moveAnimations);
        animationSet.playSequentially(mergeAnimation, moveAnimation);
        animationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The merged overlays are applied before the pop-in overlays, so where both share
                // a target the pop-in value is the one that stays.
                removeAnimatedTiles(mergedTiles);
                removeAnimatedTiles(addedTiles);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animationSet;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_2048, container, false);
    }

    /**
     * Shows the stored best score that the listener reports, without looking at the current board.
     */
    private void updateHighScore() {
        int highScore = listener.getScore();

        highScoreText.setText(String.valueOf(highScore));
    }

    /**
     * Copies every board cell into the fixed grid; it is used after loading a board and after an
     * undo, when no overlays describe the change.
     */
    private void refreshTiles() {
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                int value = board.valueAt(y, x);

                setTileValue(tileViews[y][x], value);
            }
        }
    }

    /**
     * The high-score text follows the current score once it passes the stored best, for example
     * 300 against 250 shows 300; nothing is stored here, as saving goes through listener.saveGame
     * at game end.
     */
    private void updateScore() {
        int score = board.getScore();

        scoreText.setText(String.valueOf(score));

        int highScore = listener.getScore();

        if (score > highScore) {
            highScoreText.setText(String.valueOf(score));
        }
    }

    /**
     * Values are tile levels: 0 clears the image, 1 to 15 each pick a drawable, and any other
     * value returns early and leaves the previous image in place. Tiles whose child was removed
     * are skipped.
     */
    private void setTileValue(ViewGroup tile, int value) {
        View child = tile.getChildAt(0);

        if (child == null) {
            return;
        }
        int imageId = 0;

        switch (value) {
            case 0:
                child.setBackgroundResource(0);
                return;
            case 1:
                imageId = R.drawable.game_bronze_2;
                break;
            case 2:
                imageId = R.drawable.game_bronze_rare_4;
                break;
            case 3:
                imageId = R.drawable.game_silver_8;
                break;
            case 4:
                imageId = R.drawable.game_silver_rare_16;
                break;
            case 5:
                imageId = R.drawable.game_silver_if_32;
                break;
            case 6:
                imageId = R.drawable.game_gold_64;
                break;
            case 7:
                imageId = R.drawable.game_gold_rare_128;
                break;
            case 8:
                imageId = R.drawable.game_ucl_256;
                break;
            case 9:
                imageId = R.drawable.game_gold_rare_if_512;
                break;
            case 10:
                imageId = R.drawable.game_ucl_totg_1024;
                break;
            case 11:
                imageId = R.drawable.game_icon_2048_mid;
                break;
            case 12:
                imageId = R.drawable.game_icon_4096_prime;
                break;
            case 13:
                imageId = R.drawable.game_icon_8192_optimus_91;
                break;
            case 14:
                imageId = R.drawable.game_icon_16384_optimus_92;
                break;
            case 15:
                imageId = R.drawable.game_icon_32768;
                break;
            default:
                return;
        }

        child.setBackgroundResource(imageId);
    }

    /**
     * Shows the confirmation over a dimmed board with input locked. Yes hides the prompt and
     * starts the end-of-game sequence; No hides it and unlocks input so play continues.
     */
    private void showFinishGamePrompt() {
        inputLocked = true;
        boardLayout.setAlpha(0.4f);

        finishGameText.setAlpha(0f);
        // Text size is an eighth of the board height in pixels, such as 100 px for an 800 px
        // board.
        finishGameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, boardLayout.getHeight() / 8);
        finishGameText.setVisibility(View.VISIBLE);

        yesButton.setAlpha(0f);
        yesButton.setVisibility(View.VISIBLE);

        noButton.setAlpha(0f);
        noButton.setVisibility(View.VISIBLE);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noButton.setVisibility(View.GONE);
                yesButton.setVisibility(View.GONE);
                finishGameText.setVisibility(View.GONE);
                boardLayout.setAlpha(1f);
                animateMergedTiles();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noButton.setVisibility(View.GONE);
                yesButton.setVisibility(View.GONE);
                finishGameText.setVisibility(View.GONE);
                boardLayout.setAlpha(1f);
                inputLocked = false;
            }
        });

        // Each prompt view was set to alpha 0 above, and these animators run for one second, the
        // buttons starting 300 ms after the text.
        ObjectAnimator gameOverAlphaAnim = ObjectAnimator.ofFloat(finishGameText, StringDecoder.decode(new byte[]{}), 1f);
        gameOverAlphaAnim.setDuration(1000);
        gameOverAlphaAnim.start();

        ObjectAnimator okButtonAlphaAnim = ObjectAnimator.ofFloat(yesButton, StringDecoder.decode(new byte[]{}), 1f);

        okButtonAlphaAnim.setStartDelay(300);
        okButtonAlphaAnim.setDuration(1000);
        okButtonAlphaAnim.start();

        ObjectAnimator okButtonAlphaAnim2 = ObjectAnimator.ofFloat(noButton, StringDecoder.decode(new byte[]{}), 1f);

        okButtonAlphaAnim2.setStartDelay(300);
        okButtonAlphaAnim2.setDuration(1000);
        okButtonAlphaAnim2.start();
    }

    /**
     * Runs when no direction can move; unlike the finish prompt it sets gameOver and offers only
     * OK, which always leads to the end-of-game sequence.
     */
    private void showGameOver() {
        inputLocked = true;
        gameOver = true;
        boardLayout.setAlpha(0.4f);

        gameOverText.setAlpha(0f);
        gameOverText.setTextSize(TypedValue.COMPLEX_UNIT_PX, boardLayout.getHeight() / 8);
        gameOverText.setVisibility(View.VISIBLE);

        okButton.setAlpha(0f);
        okButton.setVisibility(View.VISIBLE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boardLayout.setAlpha(1f);
                okButton.setVisibility(View.GONE);
                gameOverText.setVisibility(View.GONE);
                animateMergedTiles();
            }
        });

        ObjectAnimator gameOverAlphaAnim = ObjectAnimator.ofFloat(gameOverText, StringDecoder.decode(new byte[]{}), 1f);
        gameOverAlphaAnim.setDuration(1000);
        gameOverAlphaAnim.start();

        ObjectAnimator okButtonAlphaAnim = ObjectAnimator.ofFloat(okButton, StringDecoder.decode(new byte[]{}), 1f);

        okButtonAlphaAnim.setStartDelay(300);
        okButtonAlphaAnim.setDuration(1000);
        okButtonAlphaAnim.start();
    }

    /**
     * Handles one swipe: it ignores locked input and directions the board can't move in, finishes
     * any running animation, keeps a copy for undo, slides and spawns on the board, saves, and
     * then animates the slide, merges and spawn in order.
     */
    private void onSwipe(SwipeType swipeType) {
        if (inputLocked) {
            return;
        }

        if (board.canMove(swipeType)) {
            if (animating) {
                if (currentAnimation != null) {
                    // Ending the previous set runs its end listeners, so its overlays are applied
                    // to the grid before new ones are created.
                    currentAnimation.end();
                }
            }
            currentAnimation = null;
            animating = true;
            // Only this single copy is kept, so undo can go back one move at most.
            previousBoard = board.clone();

            SwipeResult swipeResult = this.board.slide(swipeType);
            List<AnimatedTile> mergedTiles = new ArrayList<>();
            List<Animator> mergeAnimations = new ArrayList<>();

            for (TileMerge merge : swipeResult.merges) {
                Animator animator = createMoveAnimator(merge.fromRow, merge.fromCol, merge.toRow, merge.toCol, merge.value, mergedTiles);

                mergeAnimations.add(animator);
            }

            List<AnimatedTile> addedTiles = new ArrayList<>();
            List<Animator> moveAnimations = new ArrayList<>();

            for (Position move : swipeResult.moves) {
                int toX = move.row;
                int toY = move.col;
                // The slide has already been applied, so valueAt gives the level that now sits in
                // the moved cell, before the new tile is spawned.
                int value = board.valueAt(toX, toY);
                Animator animator = createSpawnAnimation(toX, toY, value, addedTiles);

                moveAnimations.add(animator);
            }

            AnimatorSet animationSet1 = createMergeAnimation(mergeAnimations, moveAnimations, addedTiles, mergedTiles);

            // One new tile in ten starts at the second level
            boolean twoTile = false;

            // nextInt(10) is 0 for one value in ten, and that new tile gets level 2 instead of 1.
            if (random.nextInt(10) == 0) {
                twoTile = true;
            }

            Position position = this.board.spawnTile(twoTile);

            // The saved board already includes the new tile, so a restart resumes after this move.
            storage.saveBoard(board);

            int x = position.row;
            int y = position.col;

            // The score text is updated right away, while the tiles are still animating.
            updateScore();

            AnimatorSet animationSet = new AnimatorSet();

            List<AnimatedTile> spawnTiles = new ArrayList<>();

            // The spawn scale runs only after the merge and move animations have finished.
            animationSet.playSequentially(
                    animationSet1,
                    createSpawnAnimation(x, y, twoTile ? 2 : 1, spawnTiles)
            );
            animationSet.start();

            currentAnimation = animationSet;

            animationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;

                    removeAnimatedTiles(spawnTiles);
                    // The game ends only when all four directions are blocked, checked after the
                    // spawned tile has been applied.
                    if (!board.canMove(SwipeType.SWIPE_RIGHT)
                            && !board.canMove(SwipeType.SWIPE_LEFT)
                            && !board.canMove(SwipeType.SWIPE_UP)
                            && !board.canMove(SwipeType.SWIPE_DOWN)
                    ) {
                        showGameOver();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Creates an overlay that grows from scale 0 at the given row and column and records it with
     * the fixed tile there. The third argument is a tile level passed to setTileValue, not a
     * resource id, and the set has no duration of its own, so callers set one or leave the
     * default.
     */
    public AnimatorSet createSpawnAnimation(int x, int y, int drawableId, List<AnimatedTile> addedTiles) {
        ViewGroup tileView = tileViews[x][y];
        ViewGroup tile = createTileView(x, y, true);

        tile.setScaleX(0);
        tile.setScaleY(0);
        setTileValue(tile, drawableId);
        boardLayout.addView(tile);

        ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(tile, StringDecoder.decode(new byte[]{}), 1f);
        ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(tile, StringDecoder.decode(new byte[]{}), 1f);
        AnimatorSet mergeAnimation = new AnimatorSet();

        // The overshoot interpolator makes the overlay grow slightly past full size before
        // settling.
        mergeAnimation.setInterpolator(new OvershootInterpolator());
        mergeAnimation.playTogether(scaleAnimationX, scaleAnimationY);

        AnimatedTile animatedTile = new AnimatedTile();

        animatedTile.view = tile;
        animatedTile.target = tileView;
        animatedTile.value = drawableId;
        addedTiles.add(animatedTile);
        return mergeAnimation;
    }

    /**
     * Ends the game for good: the score and board go to the listener, each non-empty cell becomes
     * an overlay that is animated off for 600 ms, and each one then becomes a card view. A second
     * 600 ms set follows, and its end enables the finish button to start a new game.
     */
    public void animateMergedTiles() {
        gameOver = true;
        inputLocked = true;
        listener.saveGame(board.getScore(), board);
        List<Animator> animatorList = new ArrayList<>();
        List<Animator> animatorList2 = new ArrayList<>();
        ViewGroup[][] mergedTileViews = new ViewGroup[4][4];
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                if (board.valueAt(y, x) != 0) {

                    ViewGroup tile = createTileView(y, x, true);

                    int value = board.valueAt(y, x);

                    // Levels of 11 or more call the listener once per such tile, so two level-11
                    // tiles give two calls.
                    if (value >= 11) {
                        listener.onBigTileReached();
                    }
                    setTileValue(tile, value);

                    ObjectAnimator slideAnimation = ObjectAnimator.ofFloat(tile, StringDecoder.decode(new byte[]{}), this.rootView.getWidth());
                    ObjectAnimator transparencyAnimation = ObjectAnimator.ofFloat(tile, StringDecoder.decode(new byte[]{}), 0);

                    animatorList.add(slideAnimation);
                    animatorList2.add(transparencyAnimation);
                    boardLayout.addView(tile);

                    // Removing the child makes later setTileValue calls on this fixed tile return
                    // early, so it stays blank until newGame rebuilds the grid.
                    tileViews[y][x].removeAllViews();

                    mergedTileViews[y][x] = tile;
                }
            }
        }

        AnimatorSet animationTransparency = new AnimatorSet();
        animationTransparency.playTogether(animatorList2);
        animationTransparency.setDuration(600);
        animationTransparency.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                canFinishGame = true;
            }
        });
        AnimatorSet scrollAnimation = new AnimatorSet();
        scrollAnimation.playTogether(animatorList);
        scrollAnimation.setDuration(600);

        scrollAnimation.addListener(new AnimatorEndListener() {

            private static void startSet(AnimatorSet animation) {
                animation.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Every remaining tile is turned into a won card
                List<Integer> cardIds = new ArrayList<>();
                for (int y = 0; y < 4; y++) {
                    for (int x = 0; x < 4; x++) {
                        // The board has not changed since the overlays were created, so the same
                        // non-empty cells map to the overlays in mergedTileViews.
                        int value = board.valueAt(y, x);
                        if (value != 0) {
                            Card card = listener.getCard(value);
                            cardIds.add(card.cardId);
                            ViewGroup mergedTileView = (ViewGroup) mergedTileViews[y][x].getChildAt(0);
                            mergedTileView.setBackgroundResource(0);
                            // The card is drawn inside the overlay's child after its tile image
                            // has been cleared.
                            CardViews.addOpenedCardView(activity, listener.getCardSet(), card, mergedTileView, false, false);
                        }
                    }
                }
                listener.onCardsWon(cardIds);
                // The saved board is removed only after the cards were reported, so reopening the
                // fragment starts a new game.
                storage.clearSave();

                Toaster.makeText(activity, R.string.you_have_new_cards, Toast.LENGTH_SHORT).show();

                // The second set starts from the board's message queue, after this end callback
                // returns.
                boardLayout.post(() -> startSet(animationTransparency));
            }
        });
        scrollAnimation.start();
    }

    /**
     * Binds the views and listeners and loads a saved board or makes a new one. The tile grid is
     * not built here; restartBoard is registered with addRootLayoutListener, and setupBoard relies
     * on boardLayout's measured width.
     */
    @Override
    protected void setupView() {
        screenMetrics = new ViewUtils(activity);
        boardLayout = (ViewGroup) rootView.findViewById(R.id.mainView);
        scoreText = (TextView) rootView.findViewById(R.id.score);
        finishGameText = (TextView) rootView.findViewById(R.id.finishGameText);
        gameOverText = (TextView) rootView.findViewById(R.id.gameOverText);
        okButton = (TextView) rootView.findViewById(R.id.okButton);
        yesButton = (TextView) rootView.findViewById(R.id.yesButton);
        noButton = (TextView) rootView.findViewById(R.id.noButton);
        undoButton = rootView.findViewById(R.id.undoButton);
        leaderboardButton = rootView.findViewById(R.id.leaderboardButton);
        finishGameButton = rootView.findViewById(R.id.finishGameButton);
        storage = new GameStorage(activity);
        rewardsButton = rootView.findViewById(R.id.rewardsButton);
        highScoreText = (TextView) rootView.findViewById(R.id.high_score);

        updateHighScore();

        boardLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEvent(event);
            }
        });

        board = storage.loadBoard();

        if (board == null) {
            board = new Board();
            startWithNewBoard = true;
        } else {
            startWithNewBoard = false;
        }

        finishGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the end sequence this starts a new game; during play it asks for
                // confirmation. While input is locked and the sequence hasn't finished, taps are
                // ignored.
                if (gameOver && canFinishGame) {
                    newGame();
                } else if (!inputLocked) {
                    showFinishGamePrompt();
                }
            }
        });

        leaderboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showLeaderboard();
            }
        });

        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo needs unlocked input and a kept copy, and it clears that copy, so a second
                // undo in a row shows the toast.
                if (!inputLocked && previousBoard != null) {
                    board = previousBoard;
                    storage.saveBoard(board);
                    previousBoard = null;
                    updateScore();
                    // The running animation is ended before refreshTiles, so the grid shows the
                    // restored board and not the values written by the ending overlays.
                    if (animating && currentAnimation != null) {
                        currentAnimation.end();
                    }
                    refreshTiles();
                } else {
                    Toaster.makeText(activity, R.string.cant_undo_move, Toast.LENGTH_SHORT).show();
                }
            }
        });

        rewardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openRewards();
            }
        });

        addRootLayoutListener(this::restartBoard);
    }

    /**
     * Returns true on ACTION_DOWN so the UP event of the same gesture is still delivered; when
     * input is locked it returns false and the gesture is not tracked.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (inputLocked) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                int minSwipeDistance = screenMetrics.dpToPx(40);
                float deltaX = upX - downX;
                float deltaY = upY - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                SwipeType swipeType = null;

                // Horizontal wins only when it passes the threshold and is larger than the
                // vertical move; otherwise the vertical move is used if it passes the threshold.
                // With a 100 px threshold, dx 200 and dy 150 give a horizontal swipe, dx 150 and
                // dy 160 a vertical one, and dx 50 and dy 45 none.
                if (absDeltaX > minSwipeDistance && absDeltaX > absDeltaY) {
                    if (downX < upX) {
                        swipeType = SwipeType.SWIPE_RIGHT;
                    } else {
                        swipeType = SwipeType.SWIPE_LEFT;
                    }
                } else if (absDeltaY > minSwipeDistance) {
                    if (downY < upY) {
                        swipeType = SwipeType.SWIPE_DOWN;
                    } else {
                        swipeType = SwipeType.SWIPE_UP;
                    }
                }
                if (swipeType != null) {
                    onSwipe(swipeType);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the flags and the undo copy, removes every view from boardLayout including leftover
     * overlays and card views, and builds a fresh board with animated starting tiles.
     */
    public void newGame() {
        animating = false;
        canFinishGame = false;
        gameOver = false;
        currentAnimation = null;
        boardLayout.removeAllViews();
        board = new Board();
        previousBoard = null;
        updateScore();
        setupBoard(true);
    }

    /**
     * Host callbacks for the game: getScore supplies the stored best score used for the high-score
     * text, getCard and getCardSet turn tile levels into card views, and saveGame, onCardsWon and
     * onBigTileReached report the end of a game.
     */
    public interface GameListener {

        SquadBuilder getCardSet();

        void saveGame(int score, Board board);

        int getScore();

        void openRewards();

        Card getCard(int value);

        void showLeaderboard();

        void onCardsWon(List<Integer> cardIds);

        void onBigTileReached();
    }
}
