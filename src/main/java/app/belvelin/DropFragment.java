/*
 * Plays the animated reveal of a drawn pack. It asks the host for the rewards and a PackDraw,
 * composes a backdrop bitmap for each selected slot, blurs the layout behind, and hands the
 * bitmaps to DropView. When DropView reports that the draw has finished, control returns to the
 * host through onDraw. The work starts from a root layout listener because every bitmap is sized
 * from the laid-out height of dropView. The drawing flag backs canLeave and isDrawing, and the
 * host reads isDrawing for its back handling.
 */
package app.belvelin;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.drop.DropView;
import com.solvenix.dogefut23.drop.Rarity;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import jp.wasabeef.blurry.Blurry;
import app.draw.PackDraw;
import app.packs.BelveLinScreen;
import rewards.Reward;
import text2.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class DropFragment extends BaseFragment implements BelveLinScreen.BackGuard {
    private DropView dropView;
    private boolean drawing = true;
    private ViewGroup container;
    private View glass;
    DropHost host;

    /**
     * The result is height*4/3 wide. The card is scaled to full height with its aspect ratio kept
     * and centred, over a background drawn from height*362/512 down. Example, with integer
     * division: a height of 512 gives a width of 682 and a background starting at y 362. A 200x300
     * card scales to 341 wide and is drawn at x 170. The gradients from runDraw are height*150/512
     * tall, so at 512 they cover 362 to 512, the bottom edge.
     */
    public static Bitmap composeBackground(int height, Bitmap card, Bitmap backgound) {
        int width = height * 4 / 3;
        int finalWidth = card.getWidth() * height / card.getHeight();
        Bitmap scaledBackgroundBitmap = Bitmap.createScaledBitmap(card, finalWidth, height, false);
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{})));
        canvas.drawBitmap(backgound, 0, height * 362 / 512, null);
        canvas.drawBitmap(scaledBackgroundBitmap, (width - finalWidth) / 2, 0, null);
        return resultBitmap;
    }

    private void onDrawFinished() {
        host.onDraw(this);
        drawing = true;
    }

    private void runDraw() {
        List<Reward> cards = host.getCards();
        PackDraw opener = host.getOpener();
        // Only indices in this set get a composed bitmap. Other rewards are left out of
        // cardBitmaps and never reach DropView.
        Set<Integer> draw = opener.getSelectedIndices();
        // Only the first row of slot positions is passed to DropView.
        int[] xPositions = opener.getSlotPositions()[0];
        int height = dropView.getHeight();
        Map<Rarity, android.graphics.Bitmap> gradients = new HashMap<>();
        // Builds one scaled gradient per rarity before the card loop, so cards of the same rarity
        // share one bitmap.
        for (Rarity rarity : Rarity.values()) {
            android.graphics.Bitmap gradient = android.graphics.BitmapFactory.decodeResource(activity.getResources(), rarity.getGradientResIdForDraw());
            android.graphics.Bitmap scaledBackground = Bitmap.createScaledBitmap(gradient, height * 4 / 3, height * 150 / 512, false);
            gradients.put(rarity, scaledBackground);
        }
        android.graphics.Bitmap[] bitmaps = new android.graphics.Bitmap[cards.size()];
        Map<Integer, android.graphics.Bitmap> cardBitmaps = new HashMap<>();
        for (int i = 0; i < cards.size(); i++) {
            if (draw.contains(i)) {
                Reward card = cards.get(i);
                // The gradient map holds every Rarity value, so any non-null rarity from the host
                // finds its strip.
                bitmaps[i] = composeBackground(height, card.getBitmap((MainActivity) activity), gradients.get(host.getRarity(card)));
                cardBitmaps.put(i, bitmaps[i]);
            }
        }
        // Blurs the container behind the draw with radius 25 and sampling 2.
        Blurry.with(activity)
                .radius(25)
                .sampling(2)
                .onto(container);
        // The two animators each run from 0 to 1 over 400 ms with acceleration, and they are
        // started together.
        ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(dropView, StringDecoder.decode(new byte[]{}), new float[]{0, 1});
        translateAnimation.setDuration(400);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.start();
        ObjectAnimator glassAnimation = ObjectAnimator.ofFloat(glass, StringDecoder.decode(new byte[]{}), new float[]{0, 1});
        glassAnimation.setDuration(400);
        glassAnimation.setInterpolator(new AccelerateInterpolator());
        glassAnimation.start();
        glass.setVisibility(View.VISIBLE);
        // The finish listener is registered before drawBitmaps, so it is already in place when the
        // draw begins.
        dropView.setOnFinishDrawListener(() -> onDrawFinished());
        dropView.drawBitmaps(cardBitmaps, xPositions, host.getRandom());
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_pack_and_play_drop, container, false);
    }

    @Override
    protected void setupView() {
        container = rootView.findViewById(R.id.main_containter);
        glass = rootView.findViewById(R.id.glass);
        dropView = container.findViewById(R.id.gameView);
        // dropView exposes a SurfaceHolder. Placing its surface on top with a transparent format
        // lets the blurred layout show through wherever the draw leaves pixels empty.
        dropView.setZOrderOnTop(true);
        dropView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Deferred until layout so that dropView.getHeight() returns the real height rather than
        // 0.
        addRootLayoutListener(() -> runDraw());
    }

    public interface DropHost {
        PackDraw getOpener();

        void onDraw(DropFragment fragment);

        Random getRandom();

        Rarity getRarity(Reward card);

        List<Reward> getCards();
    }


    public boolean isDrawing() {
        return drawing;
    }

    @Override
    public boolean canLeave() {
        return !drawing;
    }
}
