/*
 * Hosts the card menu in a DialogFragment whose root stacks a swappable content container above a
 * hidden message line. show creates it only while the parent fragment is attached and its state is
 * unsaved. onCreateView then inflates the menu layout and hands it to a CardOptionsPanel over the
 * model. Options replace the container's content through showCustomView, and finish or
 * finishPositionChange put the kept menu view back and refresh the card. Dismissal is passed on to
 * the model's onDismiss.
 */
package app.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.club.CardOptionsPanel;
import app.dialog.DialogViews;
import app.market.MarketActions;
import com.smoqgames.belvelin23.R;

/**
 * The card menu: a dialog that shows a card with its options (a CardOptionsPanel over the menu model)
 * and swaps in the views that those options open (confirmations, the price picker, position changes).
 */
public class DialogHelper extends DialogFragment implements DialogViews.Dialog, MarketActions.MessageSink {
    /**
     * Set only by show, before the dialog is shown. A fragment that the framework rebuilds on its
     * own gets no model, so this is null then.
     */
    private CardOptionsPanel.CardOptionsHost model;
    private FrameLayout container;
    private TextView messageText;
    private ViewGroup menuView;
    private CardOptionsPanel panel;

    public interface ViewFactory {
        View createView(ViewGroup parent, DialogHelper helper);
    }

    public interface DialogContentFactory extends ViewFactory {
    }

    /** Opens the menu of the model's card over the fragment, or returns null when the fragment is not on screen. */
    public static DialogHelper show(CardOptionsPanel.CardOptionsHost model, Fragment fragment) {
        // Showing after the state is saved would make the fragment commit throw, so the call
        // returns null instead and the caller can skip the menu.
        if (!fragment.isAdded() || fragment.isRemoving() || fragment.isStateSaved()) {
            return null;
        }
        DialogHelper helper = new DialogHelper();
        helper.model = model;
        // Shown through the parent's child fragment manager, with no tag, so the dialog follows
        // the parent fragment's lifecycle.
        helper.show(fragment.getChildFragmentManager(), null);
        return helper;
    }

    public static DialogHelper showMenu(CardOptionsPanel.CardOptionsHost model, Fragment fragment) {
        return show(model, fragment);
    }

    public static DialogHelper showDialog(CardOptionsPanel.CardOptionsHost model, Fragment fragment) {
        return show(model, fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(inflater.getContext());
        messageText = new TextView(inflater.getContext());
        messageText.setVisibility(View.GONE);
        root.addView(container);
        root.addView(messageText);
        // Without a model there is no card to show, so the dialog closes itself; allowing state
        // loss keeps that close from failing after the state is saved.
        if (model == null) {
            dismissAllowingStateLoss();
            return root;
        }
        // Inflated against the container for its layout params but not attached, then added by
        // hand; the reference is kept so it can be put back after custom views replace it.
        menuView = (ViewGroup) inflater.inflate(R.layout.dialog_card_menu, container, false);
        container.addView(menuView);
        // The panel gets this dialog as its DialogViews.Dialog, so its options can swap views and
        // end through finish.
        panel = new CardOptionsPanel(requireActivity(), this, menuView, model, true);
        return root;
    }

    /** Puts the factory's view in place of the dialog's current content. */
    public void showCustomView(ViewFactory factory) {
        // Hides any message left by an earlier view. Removing all views also detaches menuView,
        // which stays referenced for the way back.
        messageText.setVisibility(View.GONE);
        container.removeAllViews();
        container.addView(factory.createView(container, this));
    }

    public void setViewFactory(ViewFactory factory) {
        showCustomView(factory);
    }

    public void showDialog(DialogContentFactory factory) {
        showCustomView(factory);
    }

    /** Goes back from an opened view to the card's options, redrawn for the card's new state. */
    public void finishPositionChange() {
        // Needs onCreateView to have built the menu, because menuView and panel are set only
        // there.
        messageText.setVisibility(View.GONE);
        container.removeAllViews();
        container.addView(menuView);
        panel.refreshCard();
    }

    public void refreshCardView() {
        panel.refreshCard();
    }

    public TextView getTitleView() {
        // Looked up in the kept menu view, so the text view is found even while a custom view is
        // shown in its place.
        return menuView.findViewById(R.id.change_position_text);
    }

    public void openStats() {
        // The stats list is built inside the factory; each entry's label and value go into the
        // holder's two text views.
        showCustomView((parent, helper) -> {
            androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(requireContext());
            list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext()));
            list.setAdapter(new StatsAdapter(model.getCards(), requireActivity(), (holder, entry) -> {
                holder.nameView.setText(entry.label);
                holder.countView.setText(entry.value);
            }));
            return list;
        });
    }

    public void showMessage(String message) {
        // Info messages are white and errors red; both use the one message line, which stays until
        // the next view swap hides it.
        showText(message, Color.WHITE);
    }

    @Override
    public void showText(String text) {
        // The MarketActions.MessageSink entry point, which shows the text in the white info style.
        showMessage(text);
    }

    public void showError(String message) {
        showText(message, Color.RED);
    }

    private void showText(String message, int color) {
        messageText.setText(message);
        messageText.setTextColor(color);
        messageText.setVisibility(View.VISIBLE);
    }

    public String getStringRes(int resId) {
        return getString(resId);
    }

    /**
     * True while the dialog is attached and not being removed; callers check it before closing the
     * dialog.
     */
    public boolean canCommit() {
        return isAdded() && !isRemoving();
    }

    /** Closes the menu now that the card's action is done. */
    public void commitNow() {
        // A plain dismiss, unlike close, which also works after the state is saved.
        dismiss();
    }

    public void close() {
        dismissAllowingStateLoss();
    }

    /** Ends a view opened from the menu: closes the menu, or goes back to it, showing the message if there is one. */
    @Override
    public void finish(boolean close, String message) {
        // Closing ends the whole dialog and drops any message. Otherwise the menu comes back
        // first, and then the message shows beneath it.
        if (close) {
            close();
            return;
        }
        finishPositionChange();
        if (message != null) {
            showMessage(message);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null only when the dialog closed itself for lack of a model; every other dismissal
        // reaches the model.
        if (model != null) {
            model.onDismiss();
        }
    }
}
