/*
 * Shows a fixed menu of eight pack categories laid out as four cells with two buttons each.
 * setupView looks up the cells and buttons, then bindAllItems asks the host for the menu items and
 * binds them by position. The first item becomes the lightning round button; the rest become pack
 * category buttons showing their first pack's picture. Taps go back to the host, which opens the
 * chosen category or the lightning round.
 */
package app.belvelin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smoqgames.belvelin23.R;

import app.activity.BaseFragment;
import app.util.ViewUtils;

import java.util.List;

public class PackMenuFragment extends BaseFragment {
    protected PackMenuHost host;
    protected RecyclerView recyclerView;
    /**
     * Four cells of two buttons give the eight slots that bindAllItems fills.
     */
    ViewGroup cell1;
    ViewGroup cell2;
    ViewGroup cell3;
    ViewGroup cell4;
    ViewGroup cell1Button1;
    ViewGroup cell1Button2;
    ViewGroup cell2Button1;
    ViewGroup cell2Button2;
    ViewGroup cell3Button1;
    ViewGroup cell3Button2;
    ViewGroup cell4Button1;
    ViewGroup cell4Button2;

    public static PackMenuFragment newInstance(PackMenuHost host) {
        PackMenuFragment fragment = new PackMenuFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_packs_menu, container, false);

        return viewGroup;
    }


    @Override
    public void setupView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        cell1 = rootView.findViewById(R.id.cell1);
        cell2 = rootView.findViewById(R.id.cell2);
        cell3 = rootView.findViewById(R.id.cell3);
        cell4 = rootView.findViewById(R.id.cell4);


        // Every cell layout repeats the ids button1 and button2, so each button is looked up
        // inside its own cell rather than from the root.
        cell1Button1 = cell1.findViewById(R.id.button1);
        cell1Button2 = cell1.findViewById(R.id.button2);
        cell2Button1 = cell2.findViewById(R.id.button1);
        cell2Button2 = cell2.findViewById(R.id.button2);
        cell3Button1 = cell3.findViewById(R.id.button1);
        cell3Button2 = cell3.findViewById(R.id.button2);
        cell4Button1 = cell4.findViewById(R.id.button1);
        cell4Button2 = cell4.findViewById(R.id.button2);


        bindAllItems();
    }

    private void bindAllItems() {
        // Expects at least eight items in this exact order. PackMenuPresenter builds exactly eight
        // with the lightning round first, and any shorter list throws on get.
        List<PackMenuItem> menuItemList = host.getMenuItems();
        bindLightingCell(cell1Button1, menuItemList.get(0), R.drawable.lightning_round);
        bindPackCell(cell1Button2, menuItemList.get(1));
        bindPackCell(cell2Button1, menuItemList.get(2));
        bindPackCell(cell2Button2, menuItemList.get(3));
        bindPackCell(cell3Button1, menuItemList.get(4));
        bindPackCell(cell3Button2, menuItemList.get(5));
        bindPackCell(cell4Button1, menuItemList.get(6));
        bindPackCell(cell4Button2, menuItemList.get(7));
    }

    private void bindMenuItem(ViewGroup root, final PackMenuItem item) {
        ((TextView) root.findViewById(R.id.name)).setText(item.getTitleRes());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item kind is checked at click time; pack items pass their type and title so
                // the list screen can show the same heading.
                if (item.isLightingRoundItem()) {
                    host.onLightingRoundSelected();
                } else {
                    host.onPackSelected(item.getPackType(), item.getTitleRes());
                }
            }
        });
    }

    private void bindPackCell(ViewGroup root, PackMenuItem packMenuItem) {
        bindMenuItem(root,packMenuItem);
        // A category with no packs keeps its title and click handler but gets no picture.
        if (packMenuItem.getPacks() == null) {
            return;
        }

        // The picture comes from the first pack's short name; lists from PackMenuPresenter are
        // never empty, because a list is only created when a pack is added to it.
        ViewUtils viewUtils = new ViewUtils(activity);

        ((ImageView) root.findViewById(R.id.pack)).setImageDrawable(
                viewUtils.loadDrawableByName(packMenuItem.getPacks().get(0).shortName));
    }

    /**
     * The lightning cell ignores its packs and shows the given drawable.
     */
    private void bindLightingCell(ViewGroup root, PackMenuItem packMenuItem, int drawableRes) {
        bindMenuItem(root,packMenuItem);
        ((ImageView) root.findViewById(R.id.pack)).setImageResource(drawableRes);
    }


    /**
     * Implemented by PackMenuPresenter.
     */
    public interface PackMenuHost {

        void onPackSelected(PackType packType, int title);

        void onLightingRoundSelected();

        List<PackMenuItem> getMenuItems();

    }
}
