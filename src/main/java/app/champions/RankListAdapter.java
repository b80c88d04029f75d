/*
 * Builds each row of the top-ranking list from a list of OneRank entries: row background
 * alternates by position, tied rows do not repeat the place number, and a summary text is made
 * from the wins, losses, goals scored and goals conceded. Badges come from a ViewUtils created
 * once with the activity and shared by every row.
 */
package app.champions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ViewUtils;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.championsApi.model.OneRank;
import com.smoqgames.belvelin23.R;

import java.util.List;

import text2.StringDecoder;

public class RankListAdapter extends BaseAdapter {
    private MainActivity activity;
    private LayoutInflater inflater;
    private List<OneRank> ranks;
    private ViewUtils badgeLoader;

    public RankListAdapter(List<OneRank> ranks, MainActivity activity, LayoutInflater inflater) {
        this.ranks = ranks;
        this.activity = activity;
        this.inflater = inflater;
        this.badgeLoader = new ViewUtils(activity);
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so every view in it is set again below; this keeps a
        // reused row from showing an earlier row's data.
        ViewGroup view = (ViewGroup) (convertView == null ? inflater.inflate(R.layout.cell_champions_top_100, parent, false)
                : convertView);

        // Position 0 uses the even colour, so the first row always has the even-row background.
        int color = position % 2 == 0 ? activity.getResources().getColor(R.color.ucl_even_row)
                : activity.getResources().getColor(R.color.ucl_odd_row);

        view.setBackgroundColor(color);
        OneRank oneRank = ranks.get(position);

        // Tied with the previous row: the place number is not repeated
        boolean sameThanPrev = position != 0 && oneRank.getOrderNum().longValue() == ranks.get(position - 1).getOrderNum().longValue();
        // Place comes from the list position, not from the order number, so after a tie the
        // numbering goes on by position: order numbers 5, 5, 7 at positions 0, 1, 2 show "1", the
        // decoded text, then "3".
        String place = sameThanPrev ? StringDecoder.decode(new byte[]{}) : String.valueOf(position + 1);
        ((TextView)view.findViewById(R.id.place)).setText(place);
        ((TextView)view.findViewById(R.id.name)).setText(oneRank.getName());
        ((ImageView)view.findViewById(R.id.badge)).setImageDrawable(badgeLoader.getDrawableIfEnabled(oneRank.getBadgeId()));
        ((TextView)view.findViewById(R.id.bilans)).setText(oneRank.getWins()
                +StringDecoder.decode(new byte[]{})
                +oneRank.getLoses()
                +StringDecoder.decode(new byte[]{})
                +oneRank.getScored()
                +StringDecoder.decode(new byte[]{})
                +(oneRank.getScored()-oneRank.getDiff())+StringDecoder.decode(new byte[]{}));
        return view;
    }


}
