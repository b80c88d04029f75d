/*
 * One editor tab for a single kit part type. It shows a grid of the part options for that type and
 * up to three colour swatches. The KitColorHost field must be set before setupView. setupView
 * first builds the working colour list, then the option grid and the swatch buttons. Picking an
 * option sends it to the host with the current colours. Picking a swatch colour rewrites one entry
 * of that list and sends the whole list to the host.
 */
package app.kit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import app.activity.BaseFragment;
import app.dialog.Dialog2;
import app.dialog.Dialog2.DialogViewFactory;

import com.solvenix.dogefut23.kitcreator.KitPartType;
import com.smoqgames.belvelin23.R;

import java.util.ArrayList;
import java.util.List;

public class KitColorFragment extends BaseFragment {
    /**
     * Swatch button i, colorIconIds[i] and colors[i] all refer to the same colour slot of the
     * part.
     */
    private int[] colorButtonIds = new int[]{R.id.colors_button1, R.id.colors_button2, R.id.colors_button3};
    List<Integer> colors;
    KitPartAdapter colorAdapter;
    int[] colorIconIds = new int[]{R.id.colors_menu_icon1, R.id.color2, R.id.color3};
    KitColorHost host;
    private GridView grid;

    /**
     * Swatch buttons past the part type's colour count are hidden, so a type with one colour shows
     * only the first button.
     */
    private void setupColorPicker() {
        final KitPartType type = this.host.getPartType();
        final List<KitPartOption> parts = this.host.getParts(type);
        this.colorAdapter = new KitPartAdapter(this.colors, type, parts, this.activity, this.inflater, this.grid, this.host.getColorCount());
        this.grid.setAdapter(this.colorAdapter);
        for (int i = 0; i < this.colorButtonIds.length; i++) {
            final int buttonIndex = i;
            View button = this.rootView.findViewById(this.colorButtonIds[i]);
            if (i < type.getColorsNum()) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(new DialogViewFactory() {
                            @Override
                            public View createView(ViewGroup root, Dialog2 dialog) {
                                View dialogContent = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.dialog_choose_color, root, false);
                                GridView grid = (GridView) dialogContent.findViewById(R.id.gridview);
                                grid.setNumColumns(7);
                                ColorAdapter colorPicker = new ColorAdapter(activity, inflater, grid);
                                grid.setAdapter(colorPicker);
                                final ColorAdapter colorAdapter = colorPicker;
                                final Dialog2 dialog2 = dialog;
                                final KitPartType kitPartType = type;
                                // Copies the loop index into a final local so the dialog listener
                                // updates the slot of the button that opened it.
                                final int colorIndex = buttonIndex;
                                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        int color = (Integer) colorAdapter.getItem(position);
                                        // Edits the list in place. When the host returned the
                                        // kit's stored list, the kit changes here before
                                        // applyColors runs.
                                        colors.set(colorIndex, color);
                                        rootView.findViewById(colorIconIds[colorIndex]).setBackgroundColor(color);
                                        dialog2.dismiss();
                                        // Refreshes the option grid, whose adapter was given this
                                        // same list, so the options show the new colour.
                                        KitColorFragment.this.colorAdapter.notifyDataSetChanged();
                                        host.applyColors(kitPartType, colors);
                                    }
                                });
                                return dialogContent;
                            }
                        });
                    }
                });
            } else {
                button.setVisibility(View.GONE);
            }
        }
        gridAdapterListener(parts);
    }

    /**
     * A tapped grid position indexes straight into parts, so the adapter must list options in the
     * same order.
     */
    private void gridAdapterListener(final List<KitPartOption> parts) {
        this.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Sends the current colour list, so a newly chosen part keeps the colours already
                // picked on this tab.
                host.applyPart(parts.get(position), colors);
            }
        });
    }

    /**
     * Called by the parent from outside. It works only after setupView has created colorAdapter.
     */
    public void setSelectedColor(int color) {
        this.colorAdapter.setPatternColor(color);
        this.colorAdapter.notifyDataSetChanged();
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        return (ViewGroup) inflater.inflate(R.layout.fragment_custom_kit_tab, container, false);
    }

    @Override
    protected void setupView() {
        // When the host has no stored colours for this part, a new list with one default per
        // colour slot is used and shown on the swatches.
        List<Integer> hostColors = this.host.getColors();
        int i;
        if (hostColors == null) {
            this.colors = new ArrayList<>();
            for (i = 0; i < this.host.getPartType().getColorsNum(); i++) {
                // Parts without stored colors start out gray
                this.colors.add(-9408400);
                this.rootView.findViewById(this.colorIconIds[i]).setBackgroundColor(this.colors.get(i));
            }
        } else {
            this.colors = this.host.getColors();
            i = 0;
            while (i < this.host.getPartType().getColorsNum()) {
                this.rootView.findViewById(this.colorIconIds[i]).setBackgroundColor(this.colors.get(i));
                i++;
            }
        }
        this.grid = (GridView) this.rootView.findViewById(R.id.gridview);
        // Three columns for part options, while the colour dialogs use seven.
        this.grid.setNumColumns(3);
        setupColorPicker();
    }

    public interface KitColorHost {
        void applyColors(KitPartType kitPartType, List<Integer> list);

        void applyPart(KitPartOption kitPartOption, List<Integer> list);

        int getColorCount();

        List<Integer> getColors();

        KitPartType getPartType();

        List<KitPartOption> getParts(KitPartType kitPartType);
    }
}
