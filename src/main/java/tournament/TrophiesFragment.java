/*
 * Shows the trophy grid. setupView starts the progress animation and asks the loader for the owned
 * trophies. The callback shows the collected percentage, updates achievement progress and merges
 * the owned list with every defined trophy, so that unowned ones appear with a count of 0. It then
 * swaps the loading view for the grid, and a tap opens the trophy dialog only for owned trophies.
 */
package tournament;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.activity.BaseFragment;
import app.util.ViewUtils;

import com.solvenix.dogefut23.achievements.AchievementType;
import com.solvenix.dogefut23.app.AchievementTracker;
import com.solvenix.dogefut23.app.MainActivity;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text2.StringDecoder;

import trophies.TrophyAdapter;
import trophies.TrophyItem;

public class TrophiesFragment extends BaseFragment {

    /**
     * Assigned only in newInstance and used once, in setupView.
     */
    private TrophiesLoader loader;
    
    public interface TrophiesLoader {
        void loadTrophies(TournamentManager.PlayersCallback callback);
    }

    public static TrophiesFragment newInstance(TrophiesLoader loader) {
        TrophiesFragment tournamentFragment = new TrophiesFragment();
        tournamentFragment.loader = loader;
        return tournamentFragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.tournament_trophies_layout, container, false);
    }

    @Override
    protected void setupView() {
        MainActivity mainActivity = (MainActivity) getActivity();
        GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        View connectingServerView = rootView.findViewById(R.id.connecting_server_layout);
        ViewUtils.startProgressAnimation((ImageView) rootView.findViewById(R.id.progress));
        loader.loadTrophies(new TournamentManager.PlayersCallback() {
            @Override
            public void onPlayers(List<TrophyItem> trophies) {
                Map<Integer, PackDefinition> allTrophies = PackRegistry.instance.getDefinitions();
                int c = trophies.size();
                int all = allTrophies.size();
                TextView infoView = rootView.findViewById(R.id.info);
                // The percentage uses integer division, so 3 owned out of 40 defined gives 300 /
                // 40 = 7.
                infoView.setText(activity.getString(R.string.my_trophies) + StringDecoder.decode(new byte[]{}) + (c*100/all) + StringDecoder.decode(new byte[]{}));
                new AchievementTracker(mainActivity).setProgress(AchievementType.TROPHIES, c);

                // Owned trophies come first in the loader's order, and unowned definitions are
                // appended after them.
                List<TrophyItem> tt = new ArrayList<>(trophies);
                Map<String, TrophyItem> trophiesMap = new HashMap<>();
                for (TrophyItem trophyItem : trophies) {
                    trophiesMap.put(trophyItem.id, trophyItem);
                }
                // Trophies the user does not own yet are listed with a count of zero
                for (Map.Entry<Integer, PackDefinition> entry : allTrophies.entrySet()) {
                    String icon = StringDecoder.decode(new byte[]{}) + entry.getKey();
                    String name = entry.getValue().name;
                    if (!trophiesMap.containsKey(icon)) {
                        TrophyItem trophyItem = new TrophyItem(icon, name, 0);
                        tt.add(trophyItem);
                    }
                }

                connectingServerView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                gridView.setAdapter(new TrophyAdapter(tt, mainActivity, inflater));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // The position indexes the same list the adapter was given, so the tapped
                        // item is the one shown.
                        TrophyItem trophy = tt.get(position);
                        if (trophy.count >0) {
                            TrophyDialog.show(trophy,TrophiesFragment.this);
                        }
                    }
                });


            }
        });


    }


}
