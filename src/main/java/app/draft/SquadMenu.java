/*
 * Drives a slide-in menu panel with four actions for a squad screen: screenshot, save, load and
 * restart. Each action is delegated to a SquadMenuHost. The filters button slides the panel in
 * from above and shows an overlay. Tapping the overlay or the panel, or choosing an action, slides
 * it back out, and the expanded flag stops repeated show or hide calls from animating twice. Save
 * asks for a name, load lists saved squads to pick or delete, and restart asks for confirmation
 * first.
 */
package app.draft;

import android.animation.ObjectAnimator;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import com.smoqgames.belvelin23.R;
import app.dialog.Dialog2;
import text2.StringDecoder;

import java.util.Date;
import java.util.List;

public class SquadMenu {

    private BaseFragment screen;
    private SquadMenuHost callbacks;

    private ViewGroup panel;
    private View screenshotButton;
    private ImageView screenshotIcon;
    private TextView screenshotLabel;
    private View saveButton;
    private ImageView saveIcon;
    private TextView saveLabel;
    private View loadButton;
    private ImageView loadIcon;
    private TextView loadLabel;
    private View undoButton;
    private ImageView undoIcon;
    private TextView undoLabel;
    private View overlay;
    private ImageView filtersButton;
    /**
     * True while the panel is shown. showFilters and hideFilters animate only when this flag
     * changes, and resetPanel clears it without animating.
     */
    private boolean expanded;

    public SquadMenu(BaseFragment screen, ViewGroup view, SquadMenuHost callbacks) {
        this.screen = screen;
        this.callbacks = callbacks;

        panel = view.findViewById(R.id.additional_filters);
        panel.findViewById(R.id.top_separator).setVisibility(View.GONE);
        filtersButton = view.findViewById(R.id.additional_filters_button);
        overlay = view.findViewById(R.id.glass_additional_filters);

        // The first slot is hidden, so slots 1 to 4 hold screenshot, save, load and restart in
        // that order.
        panel.findViewById(R.id.button0).setVisibility(View.GONE);

        screenshotButton = panel.findViewById(R.id.button1);
        screenshotIcon = screenshotButton.findViewById(R.id.image1);
        screenshotIcon.setImageResource(R.drawable.icon_screenshot);
        screenshotLabel = screenshotButton.findViewById(R.id.text1);
        screenshotLabel.setText(R.string.screenshot);

        saveButton = panel.findViewById(R.id.button2);
        saveIcon = saveButton.findViewById(R.id.image2);
        saveIcon.setImageResource(R.drawable.icon_save);
        saveLabel = saveButton.findViewById(R.id.text2);
        saveLabel.setText(R.string.save);

        loadButton = panel.findViewById(R.id.button3);
        loadIcon = loadButton.findViewById(R.id.image3);
        loadIcon.setImageResource(R.drawable.icon_load);
        loadLabel = loadButton.findViewById(R.id.text3);
        loadLabel.setText(R.string.load);

        undoButton = panel.findViewById(R.id.button4);
        undoIcon = undoButton.findViewById(R.id.image4);
        undoIcon.setImageResource(R.drawable.icon_undo);
        undoLabel = undoButton.findViewById(R.id.text4);
        // The fourth slot shows the undo icon with the restart label and opens the restart
        // confirmation.
        undoLabel.setText(R.string.restart);

        expanded = false;

        filtersButton.setOnClickListener(v -> onFiltersClick(v));

        panel.setOnClickListener(v -> onPanelClick(v));

        // Screenshot collapses the panel at once through resetPanel instead of animating, so the
        // panel is already moved out when onScreenshot runs.
        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPanel();
                callbacks.onScreenshot();
            }
        });
        // Save, load and restart hide the panel with the animation before opening their dialogs.
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideFilters();
                showSaveDialog();
            }
        });
        loadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideFilters();
                showLoadDialog();
            }
        });
        undoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideFilters();
                showRestartDialog();
            }
        });
    }

    /**
     * Does nothing when already collapsed. Otherwise it hides the overlay immediately and animates
     * the panel from 0 to minus its current height over 250 ms.
     */
    private void hideFilters() {
        if (expanded) {
            expanded = false;
            overlay.setVisibility(View.GONE);
            ObjectAnimator mover = ObjectAnimator.ofFloat(panel, StringDecoder.decode(new byte[]{}), 0, -panel.getHeight());
            mover.setDuration(250);
            mover.start();
        }
    }

    private void onFiltersClick(View v) {
        showFilters();
    }

    private void onPanelClick(View v) {
        hideFilters();
    }

    /**
     * The reverse of hideFilters: it animates from minus the height back to 0 and shows the
     * overlay, whose click listener is set again on every expand and collapses the panel.
     */
    private void showFilters() {
        if (!expanded) {
            expanded = true;
            // If the panel has not been laid out yet, getHeight returns 0, so both ends of the
            // animation are 0 and the panel does not move.
            ObjectAnimator mover = ObjectAnimator.ofFloat(panel, StringDecoder.decode(new byte[]{}), -panel.getHeight(), 0);
            mover.setDuration(250);
            overlay.setVisibility(View.VISIBLE);
            mover.start();
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFilters();
                }
            });
        }
    }

    /**
     * Opens a naming dialog whose text field starts with the current date and time, abbreviated
     * and without the year. OK passes the field text, which may be empty, to saveNewSquad and then
     * dismisses; cancel only dismisses.
     */
    private void showSaveDialog() {
        screen.showDialog(new Dialog2.DialogViewFactory() {
            @Override
            public View createView(ViewGroup rootView, final Dialog2 dialog) {
                View view = screen.getLayoutInflater().inflate(R.layout.dialog_squad_builder_name, rootView, false);

                final EditText squadNameText = view.findViewById(R.id.edit_text_field);
                // The close icon clears the text field rather than closing the dialog.
                view.findViewById(R.id.close).setOnClickListener(v -> clearText(squadNameText, v));

                squadNameText.setText(DateUtils.formatDateTime(screen.getContext(), new Date().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_ALL));

                View okButton = view.findViewById(R.id.ok_button);
                okButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        callbacks.saveNewSquad(squadNameText.getText().toString());
                        dialog.dismiss();
                    }
                });

                View cancelButton = view.findViewById(R.id.cancel_button);
                cancelButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                return view;

            }
        });
    }

    private static void clearText(EditText editText, View view) {
        editText.setText(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Asks for confirmation with restart and cancel buttons. Only the confirm action gets a
     * callback, which calls restartSquad; the last two arguments are null.
     */
    private void showRestartDialog() {
        screen.showDecisionDialogWithCancel(screen.getString(R.string.would_you_like_to_restart_squad), screen.getString(R.string.restart), screen.getString(R.string.cancel), () -> {
            callbacks.restartSquad();
        }, null, null);
    }

    /**
     * Fetches the saved squads once up front and shows a message instead of a dialog when there
     * are none. Otherwise the dialog lists them in a grid. Picking a squad passes it to saveSquad
     * and dismisses. Deleting one calls deleteSquad with its level and refetches the whole list
     * from the host, so the grid redraws while the dialog stays open.
     */
    private void showLoadDialog() {
        List<RewardDetails> squads = callbacks.getSquads();
        if (squads.isEmpty()) {
            screen.showMessage2(screen.getString(R.string.no_saved_squad));
        } else {
            screen.showDialog(new Dialog2.DialogViewFactory() {
                @Override
                public View createView(ViewGroup rootView, Dialog2 dialog) {
                    View view = screen.getLayoutInflater().inflate(R.layout.dialog_saved_drafts, rootView, false);

                    // The ok_button slot is relabelled as a close button and only dismisses the
                    // dialog.
                    Button cancelButton = view.findViewById(R.id.ok_button);
                    cancelButton.setText(R.string.close);
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    GridView gridview = view.findViewById(R.id.gridview);
                    final SquadListAdapter adapter = new SquadListAdapter(screen.getContext(), squads, screen.getLayoutInflater());
                    adapter.setListeners(new SquadListAdapter.SquadSelectListener() {
                        @Override
                        public void onSquadSelected(RewardDetails squad) {
                            callbacks.saveSquad(squad);
                            dialog.dismiss();
                        }
                    }, new SquadListAdapter.SquadSelectListener() {
                        @Override
                        public void onSquadSelected(RewardDetails squad) {
                            callbacks.deleteSquad(squad.level);
                            // The adapter receives a freshly fetched list rather than removing the
                            // item locally, so the grid shows whatever the host returns after the
                            // delete.
                            adapter.setSquads(callbacks.getSquads());
                            adapter.notifyDataSetChanged();
                        }
                    });

                    gridview.setAdapter(adapter);

                    return view;

                }
            });
        }
    }

    /**
     * Callbacks the menu relies on. getSquads is called each time the load dialog opens and again
     * after each delete, and deleteSquad receives the squad's level value.
     */
    public interface SquadMenuHost {
        void onScreenshot();

        void restartSquad();

        List<RewardDetails> getSquads();

        void saveNewSquad(String squadName);

        void saveSquad(RewardDetails info);

        void deleteSquad(int id);
    }

    /**
     * Collapses the panel with no animation: it clears expanded, hides the overlay and sets the
     * panel's vertical translation to minus its height.
     */
    public void resetPanel() {
        expanded = false;
        overlay.setVisibility(View.GONE);
        panel.setTranslationY(-panel.getHeight());

    }

}
