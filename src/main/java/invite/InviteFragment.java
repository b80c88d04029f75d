/*
 * Lists recently invited players from an InviteSource and offers two ways to add one: the Play
 * Games player search or a typed code. The fragment holds no data of its own; every list read,
 * every new invitee and the saved scroll position go through the source, which also decides what
 * adding a player does. A search is launched for result under request code 20116, and
 * onActivityResult routes that code back to handleSearchResult.
 */
package invite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.activity.CodeUtil;
import app.activity.RecyclerFragment;
import text2.StringDecoder;
import app.nav.PressFeedback;
import app.dialog.Dialog2;

import com.solvenix.dogefut23.app.MainActivity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InviteFragment extends RecyclerFragment {
    private InviteSource source;

    /**
     * Called by the adapter for each row. Even adapter positions get the even-row colour and odd
     * ones the odd-row colour, so rows 0 and 2 match and row 1 differs.
     */
    private void bindRow(CoinsGoalReward.RowHolder holder, InvitePlayer entry) {
        holder.nameText.setText(entry.name);
        holder.iconView.setImageDrawable(source.loadIcon(entry.state));
        holder.bindDate(activity, new Date(entry.timestamp));

        holder.itemView.setBackgroundColor(holder.getAdapterPosition() % 2 == 0
                ? activity.getResources().getColor(R.color.ucl_even_row)
                : activity.getResources().getColor(R.color.ucl_odd_row));
    }

    private void handleSearchResult(int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any other result, such as a cancelled search, is logged with
        // its code and nothing is added.
        if (resultCode != -1) {
            Log.w(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + resultCode);
            return;
        }
        ArrayList<PlayerEntity> matches = data.getParcelableArrayListExtra("player_search_results");
        // Only the first selected player is used, and a missing or empty result list leaves the
        // list unchanged.
        if (matches == null || matches.isEmpty()) return;
        PlayerEntity match = matches.get(0);
        InvitePlayer invitePlayer = new InvitePlayer();
        invitePlayer.name = match.getDisplayName();
        // New entries start with state 0 and the current time in milliseconds, which bindRow later
        // shows as the row date.
        invitePlayer.state = 0;
        invitePlayer.timestamp = System.currentTimeMillis();
        invitePlayer.playerId = match.getPlayerId();
        source.addRecentPlayer(invitePlayer);
    }

    /**
     * The source is stored on the instance by this factory and every other method reads it, so
     * fragments must be created through here.
     */
    public static InviteFragment newInstance(InviteSource source) {
        InviteFragment fragment = new InviteFragment();
        fragment.source = source;
        return fragment;
    }

    private void showCodeDialog() {
        Dialog2.show(this, new Dialog2.DialogViewFactory() {
            // Wired to the close icon. It resets the text field and leaves the dialog open.
            private static void clearField(EditText text, View view) {
                text.setText(StringDecoder.decode(new byte[]{}));
            }

            @Override
            public View createView(ViewGroup parent, Dialog2 dialog) {
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_online_invite_friend, parent, false);
                EditText codeInput = dialogView.findViewById(R.id.edit_text_field);
                ((ImageView) dialogView.findViewById(R.id.close)).setOnClickListener(v -> clearField(codeInput, v));

                PressFeedback.attachPressFeedback(dialogView.findViewById(R.id.ok_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Input is trimmed and upper-cased before checking, so " ab12 " is tested
                        // as "AB12".
                        String entered = codeInput.getText().toString().trim().toUpperCase();
                        if (entered.isEmpty()) {
                            dialog.showError(activity.getString(R.string.enter_code));
                        } else if (CodeUtil.isValidCode(entered)) {
                            InvitePlayer invitePlayer = new InvitePlayer();
                            invitePlayer.name = entered;
                            invitePlayer.state = 0;
                            invitePlayer.timestamp = System.currentTimeMillis();
                            invitePlayer.playerId = entered;
                            source.addRecentPlayer(invitePlayer);
                            dialog.dismiss();
                        } else {
                            dialog.showError(activity.getString(R.string.incorrect_code));
                        }
                    }
                });
                return dialogView;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20116) handleSearchResult(resultCode, data);
    }

    /**
     * Returns true on both paths. When the user is not signed in, it only opens the sign-in dialog
     * and starts no search.
     */
    public boolean inviteFromGoogleGames() {
        MainActivity mainActivity = (MainActivity) activity;
        if (!mainActivity.isSignedIn()) {
            mainActivity.showSignInDialog();
            return true;
        }
        mainActivity.getGamesClient().getPlayerSearchIntent().addOnSuccessListener(mainActivity, new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                // The search intent arrives asynchronously, so the launch is skipped if the
                // fragment can no longer show a dialog by then.
                if (!isReadyForDialog()) return;
                try {
                    startActivityForResult(intent, 20116);
                } catch (ActivityNotFoundException e) {
                    mainActivity.showErrorMessage();
                }
            }
        }).addOnFailureListener(mainActivity, mainActivity.createFailureListener(
                "There was a problem selecting opponents."));
        return true;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_invite, container, false);
    }

    @Override
    public void onStop() {
        // The scroll position is stored on the source, which outlives this fragment, so
        // setupAdapter can restore it later. The null check skips saving if the list was never
        // created.
        if (recyclerView != null) source.setSavedState(layoutManager.onSaveInstanceState());
        super.onStop();
    }

    @Override
    public void setupView() {
        super.setupView();
        // Exactly one of the two labels is shown: the recent heading when the list has entries, or
        // the empty-state text when it has none.
        rootView.findViewById(R.id.recently_text).setVisibility(
                source.getRecentPlayers().size() > 0 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.no_recently_played).setVisibility(
                source.getRecentPlayers().size() > 0 ? View.GONE : View.VISIBLE);

        Button googleGamesButton = rootView.findViewById(R.id.ok_button);
        googleGamesButton.setText(R.string.google_games);
        googleGamesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteFromGoogleGames();
            }
        });

        Button codeButton = rootView.findViewById(R.id.cancel_button);
        codeButton.setText(R.string.code);
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCodeDialog();
            }
        });
    }

    @Override
    protected void addDividers() {
    }

    @Override
    public void setupAdapter() {
        // The list is loaded once and captured here, and row clicks index into this same list.
        List<InvitePlayer> players = source.getRecentPlayers();
        adapter = new CoinsGoalReward(players, activity, new CoinsGoalReward.RowListener() {
            private void sendInvite(InvitePlayer entry) {
                // With InviteMenuItem as the source, this saves the entry again and opens a match
                // host for that player.
                source.addRecentPlayer(entry);
            }

            private static void noop() {
            }

            @Override
            public void onRowClick(View view, int position) {
                InvitePlayer entry = players.get(position);
                showDecisionDialog(
                        activity.getString(R.string.would_you_like_to_invite, entry.name),
                        activity.getString(R.string.invite),
                        activity.getString(R.string.cancel),
                        () -> sendInvite(entry),
                        () -> noop());
            }

            @Override
            public void onBindRow(CoinsGoalReward.RowHolder holder, InvitePlayer entry) {
                bindRow(holder, entry);
            }
        });
        recyclerView.setAdapter(adapter);

        Parcelable savedState = source.getSavedState();
        // Restores the scroll position saved in onStop. On the first display nothing is saved yet,
        // so nothing is restored.
        if (savedState != null) layoutManager.onRestoreInstanceState(savedState);
    }

    /**
     * Contract the fragment depends on: recent players, adding one, a row icon for each state, and
     * a slot for the list's layout state.
     */
    public interface InviteSource {
        List<InvitePlayer> getRecentPlayers();

        void addRecentPlayer(InvitePlayer invitePlayer);

        Drawable loadIcon(int state);

        Parcelable getSavedState();

        void setSavedState(Parcelable parcelable);
    }
}
