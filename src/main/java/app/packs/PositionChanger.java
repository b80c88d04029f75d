/*
 * Drives the dialog where a card's displayed position is chosen from up to three options. The
 * constructor looks up three card previews and three buttons. populate builds the option list from
 * the card's tags, swapping a current custom position back to the default league, then fills the
 * labels and binds each button. A tap saves the choice through the dealer, refreshes the host's
 * card view, animates the host title to the new text and tells the host to finish. The animating
 * flag blocks a second tap while a selection is running.
 */
package app.packs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import app.activity.AppContainer;
import app.activity.DialogHelper;
import app.nav.AnimatorEndListener;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import text2.StringDecoder;

public class PositionChanger {
    private MainActivity activity;
    private final ViewUtils helper;

    private View card1View;
    private View card2View;
    private View card3View;
    private TextView name1View;
    private TextView name2View;
    private TextView name3View;
    private TextView confirmationText;
    private TextView infoText;
    private ViewGroup cardsContainer;

    private Button pos1Button;
    private Button pos2Button;
    private Button pos3Button;

    private CollectionCard card;
    private AppContainer session;

    private DialogHelper host;

    private boolean animating = false;

    /**
     * Runs two 600 ms animators back to back on one property of textView, from 1 to 0 and then
     * from 0 to 1. The text is replaced when the first animator ends, so it changes at the 600 ms
     * midpoint of the 1.2 s sequence.
     */
    private AnimatorSet animateTextChange(final TextView textView, final String stringId) {
        ObjectAnimator fadeInOutAnimator1 = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}), 1f, 0f);
        fadeInOutAnimator1.setDuration(600);
        fadeInOutAnimator1.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                textView.setText(stringId);
            }
        });
        ObjectAnimator fadeInOutAnimator2 = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}), 0f, 1f);
        fadeInOutAnimator2.setDuration(600);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeInOutAnimator1, fadeInOutAnimator2);
        return animatorSet;
    }

    /**
     * Each name view is looked up inside its own card preview, since all three previews use the
     * same child id; the other views come from the dialog root.
     */
    public PositionChanger(DialogHelper host, ViewGroup view, MainActivity activity, CollectionCard card) {
        this.activity = activity;
        this.card = card;
        session = activity.getAppComponent();
        this.host = host;
        helper = new ViewUtils(activity);

        card1View = view.findViewById(R.id.pos_change_card1);
        card2View = view.findViewById(R.id.pos_change_card2);
        card3View = view.findViewById(R.id.pos_change_card3);

        name1View = card1View.findViewById(R.id.name);
        name2View = card2View.findViewById(R.id.name);
        name3View = card3View.findViewById(R.id.name);

        confirmationText = (TextView) view.findViewById(R.id.confirmation_text);
        infoText = (TextView) view.findViewById(R.id.info_text);

        cardsContainer = (ViewGroup) view.findViewById(R.id.cards_continer);

        pos1Button = (Button) view.findViewById(R.id.button_pos1);
        pos2Button = (Button) view.findViewById(R.id.button_pos2);
        pos3Button = (Button) view.findViewById(R.id.button_pos3);
    }

    /**
     * Joins the card's localized label with the localized position at index i.
     */
    private String buildLabel(List<String> positions, int i) {
        return helper.getLocalizedString(card.getLabel()) + StringDecoder.decode(new byte[]{}) + helper.getLocalizedString(positions.get(i));
    }

    /**
     * Each listener captures its own position when bound, so a button always selects the value it
     * was bound with.
     */
    private void bindButton(Button button, String pos) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animating) return;
                animating = true;
                select(pos);
            }
        });
    }

    /**
     * Choosing the card's default league stores null, which clears the custom position. The same
     * value goes to both the dealer and the card so they agree.
     */
    public void saveSelection(String position) {
        if (position.equals(card.card.league)) position = null;

        session.getDealer().setEntryName(card, position);
        card.customLabel = position;
    }

    /**
     * Reassigning the parameter inside saveSelection does not reach this method, so the title
     * shows the chosen position text even when null was stored. The flag is cleared before the
     * animation starts, so taps are blocked only during the synchronous save and refresh.
     */
    public void select(String position) {
        saveSelection(position);
        host.refreshCardView();
        animating = false;
        animateTextChange(host.getTitleView(), new ViewUtils(activity).getLocalizedString(position)).start();
        host.finishPositionChange();
    }

    /**
     * Expects at least one position, since get(0) throws on an empty list, and positions past the
     * third are not shown. Example: tags CF and LW, custom label CF and league ST give ST, LW, so
     * there are two options and the third preview is hidden.
     */
    public void populate() {
        // The copy keeps the remove and insert below from changing card.card.tags.
        List<String> positions = new ArrayList<>(card.card.tags);
        String replacePos = card.customLabel;
        // The current custom position is swapped for the card's default one
        if (replacePos != null) {
            positions.remove(replacePos);
            positions.add(0, card.card.league);
        }

        int positionsCount = positions.size();

        // Hides the unused previews and buttons; with three or more positions all of them stay as
        // laid out.
        if (positionsCount == 1) {
            card2View.setVisibility(View.GONE);
            pos2Button.setVisibility(View.GONE);
            card3View.setVisibility(View.GONE);
            pos3Button.setVisibility(View.GONE);
        }
        if (positionsCount == 2) {
            card3View.setVisibility(View.GONE);
            pos3Button.setVisibility(View.GONE);
        }

        pos1Button.setText(helper.getLocalizedString(positions.get(0)));
        bindButton(pos1Button, positions.get(0));
        name1View.setText(buildLabel(positions, 0));

        if (positionsCount >= 2) {
            pos2Button.setText(helper.getLocalizedString(positions.get(1)));
            bindButton(pos2Button, positions.get(1));
            name2View.setText(buildLabel(positions, 1));
        }
        if (positionsCount >= 3) {
            pos3Button.setText(helper.getLocalizedString(positions.get(2)));
            bindButton(pos3Button, positions.get(2));
            name3View.setText(buildLabel(positions, 2));
        }
    }
}
