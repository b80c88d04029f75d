/*
 * Feeds a list view with one row per CollectionEntry, showing the pack image, display name and
 * count. A non-null convertView is reused; otherwise cell_my_packs is inflated. The useCaseImage
 * flag is fixed at construction and picks which of the layout's two image views shows the asset.
 */
package app.cards.store;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import text2.StringDecoder;
import app.util.ViewUtils;

import com.smoqgames.belvelin23.R;

import java.util.List;

public class MyPacksAdapter extends BaseAdapter {
    private Activity activity;
    private List<CollectionEntry> entries;
    private LayoutInflater inflater;
    private boolean useCaseImage;

    public MyPacksAdapter(Context context,
                          List<CollectionEntry> cards,
                          Activity activity, LayoutInflater inflater, boolean useCaseImage) {
        super();
        this.entries = cards;
        this.activity = activity;
        this.inflater = inflater;
        this.useCaseImage = useCaseImage;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    /**
     * Positions are not mapped to items or ids here; the adapter only supplies views.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot is false because the list view attaches the row itself.
        ViewGroup row = (convertView == null) ?
                (ViewGroup) this.inflater.inflate(R.layout.cell_my_packs, parent, false)
                : (ViewGroup) convertView;

        CollectionEntry collectionEntry = entries.get(position);

        // A new ViewUtils is built from the activity for each row and used to load the asset
        // drawable.
        ViewUtils viewUtils = new ViewUtils(activity);

        TextView name = (TextView) row.findViewById(R.id.name);
        ImageView itemImage = (ImageView) row.findViewById(R.id.item_image);
        // Hides the default image and shows the case image instead. Because the flag never changes
        // per adapter, recycled rows already carry the same visibility.
        if(useCaseImage){
            itemImage.setVisibility(View.GONE);
            itemImage = (ImageView) row.findViewById(R.id.item_image_case);
            itemImage.setVisibility(View.VISIBLE);
        }
        // The image is loaded from assets using the card's shortName.
        itemImage.setImageDrawable(viewUtils.loadAssetDrawable(
                StringDecoder.decode(new byte[]{}), collectionEntry.card.shortName));

        name.setText(collectionEntry.card.displayName);
        TextView count = (TextView) row.findViewById(R.id.count);
        // The count is converted to text explicitly, so setText does not treat the int as a
        // resource id.
        String amount = String.valueOf(collectionEntry.count);
        count.setText(amount);

        return row;
    }
}
