/*
 * An adapter with one grid cell per Language constant, in enum order, reusing recycled cells. Each
 * cell gets its flag and name. The cell whose language code equals selectedCode is marked selected
 * and drawn opaque, and the others are dimmed.
 */
package app.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.smoqgames.belvelin23.R;
import com.solvenix.dogefut23.app.Language;

import app.util.ViewUtils;

/** The language dialog's grid: each Language with its flag and name, the chosen one marked. */
public class FormationLoader extends BaseAdapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final String selectedCode;

    public FormationLoader(Activity activity, LayoutInflater inflater, GridView gridView, String selectedCode) {
        this.activity = activity;
        this.inflater = inflater;
        this.selectedCode = selectedCode;
    }

    @Override
    public int getCount() {
        return Language.values().length;
    }

    @Override
    public Object getItem(int position) {
        // Positions map straight onto Language.values() order, which is why the item id is simply
        // the position.
        return Language.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is offered. The flag, name and selection are set
        // every time, because a recycled cell still holds another language's state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_language, parent, false);
        }
        Language language = Language.values()[position];
        ((ImageView) convertView.findViewById(R.id.flag)).setImageDrawable(new ViewUtils(activity).loadDrawableByIndex(language.getResId()));
        ((TextView) convertView.findViewById(R.id.name)).setText(language.getName());
        // With a null selectedCode, equals matches no cell, so every cell is dimmed.
        convertView.setSelected(language.getLanguageCode().equals(selectedCode));
        // The chosen cell is drawn at alpha 1 and the rest at 0.6.
        convertView.setAlpha(convertView.isSelected() ? 1f : 0.6f);
        return convertView;
    }
}
