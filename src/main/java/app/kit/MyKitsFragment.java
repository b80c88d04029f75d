/*
 * Fragment that shows the saved kits in a grid with a create button, and gets its data and actions
 * through a KitsListener set by newInstance. setupView finds the views and then calls loadKits,
 * which either fills the grid or shows the empty text. Tapping a kit opens a KitDetailSheet whose
 * listener selects, edits or deletes that kit, using the fragment's adapter and the sheet stored
 * in kitPopup.
 */
package app.kit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.kitcreator.CustomKit;
import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;

import app.nav.PressFeedback;

import java.util.List;

public class MyKitsFragment extends BaseFragment {

    private TextView noCardsText;

    private GridView gridView;

    private KitsListener listener;

    private KitDetailSheet kitPopup;

    private void onCreateClick(View view) {
        listener.onCreateKit();
    }

    /**
     * The listener is held in a plain field rather than in the fragment arguments, so a fragment
     * the system recreates has no listener.
     */
    public static MyKitsFragment newInstance(KitsListener listener) {
        MyKitsFragment fragment = new MyKitsFragment();

        fragment.listener = listener;

        return fragment;
    }

    public interface KitsListener {
        List<CustomKit> getKits();

        void onCreateKit();

        int getCurrentKitId();
    }

    private void loadKits() {
        List<CustomKit> kits = listener.getKits();
        // With no kits, only the empty text is shown; no adapter or click handler is set.
        if (kits.size() > 0) {
            noCardsText.setVisibility(View.GONE);

            DraftFragments adapter = new DraftFragments(kits, activity, inflater, gridView);

            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CustomKit kit = kits.get(position);
                    KitDetailSheet.KitActionListener listener1 = new KitDetailSheet.KitActionListener() {

                        @Override
                        public void onKitSelected() {
                            // Choosing the kit that is already current only shows a message;
                            // otherwise the profile's current id is changed. kitPopup is assigned
                            // by show() after this listener is built, and it is null if show
                            // declined.
                            if (kit.id == listener.getCurrentKitId()) {
                                kitPopup.showText(activity.getString(R.string.kit_already_set_info));
                            } else {
                                kitPopup.showText(activity.getString(R.string.change_kit_info));
                                ((MainActivity) activity).getUserProfile().setCurrentKitId(kit.id);
                            }
                        }

                        @Override
                        public void onKitEdit() {
                            ((MainActivity) activity).pushDialog(new KitSource((MainActivity) activity, kit));
                            kitPopup.dismiss();
                        }

                        @Override
                        public void onKitDelete() {
                            // The row is deleted first and the kit is then removed from the
                            // adapter; whether to show the empty text is decided by reading all
                            // rows from the database again, not by counting the adapter.
                            KitRepository repository = new KitRepository(activity);
                            repository.deleteKit(kit.id);
                            kitPopup.dismiss();
                            adapter.removeKit(kit);
                            adapter.notifyDataSetChanged();

                            if (repository.getAllKits().size() == 0) {
                                noCardsText.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public CustomKit getKit() {
                            return kit;
                        }
                    };

                    kitPopup = KitDetailSheet.show(listener1, MyKitsFragment.this);
                }
            });
        } else {
            noCardsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.my_kits_layout, container, false);

        return view;
    }

    @Override
    protected void setupView() {
        // Both views must be found before loadKits runs, because it reads gridView and
        // noCardsText.
        PressFeedback.attachPressFeedback(rootView.findViewById(R.id.create_kit)).setOnClickListener(this::onCreateClick);

        gridView = rootView.findViewById(R.id.gridview);
        noCardsText = rootView.findViewById(R.id.no_cards_text);

        loadKits();
    }
}
