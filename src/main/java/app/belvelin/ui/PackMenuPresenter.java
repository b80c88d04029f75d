package app.belvelin.ui;

import androidx.fragment.app.Fragment;

import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.lighting.LightingRoundPresenter;
import com.smoqgames.belvelin23.R;

import app.cards.IndexedList;
import app.nav.Screen;
import app.nav.ScreenRules;
import app.packs.SetupConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackMenuPresenter implements Screen, PackMenuFragment.PackMenuHost {
    private MainActivity activity;

    public PackMenuPresenter(MainActivity activity) {
        this.activity = activity;

    }

    private PackMenuItem buildMenuItem(PackType packType, int title, Map<PackType, List<SetupConfig>> packsMap) {
        return new PackMenuItem(packType, title, packsMap.get(packType));
    }

    @Override
    public boolean hidesMainBar() {
        return ScreenRules.isFloating(this);
    }

    @Override
    public boolean hidesChevronBar() {
        return ScreenRules.isSticky(this);
    }

    @Override
    public boolean isRestorable() {
        return ScreenRules.isPoppable(this);
    }

    @Override
    public boolean isDuplicateOf(Screen other) {
        return ScreenRules.isSameKind(this, other);
    }


    @Override
    public Fragment getFragment() {
        return PackMenuFragment.newInstance(this);
    }

    @Override
    public void onPackSelected(PackType packType, int titleRes) {
        activity.pushDialog(new PackListPresenter(activity, packType, titleRes));
    }

    @Override
    public void onLightingRoundSelected() {

        activity.pushDialog(new LightingRoundPresenter(activity));
    }

    @Override
    public List<PackMenuItem> getMenuItems() {
        List<PackMenuItem> packMenuItems = new ArrayList<>();
        List<SetupConfig> lightingRoundpackConfigs = new ArrayList<>();

        IndexedList indexedList = activity.getAppComponent().getModeStore();

        Map<PackType, List<SetupConfig>> packsMap = new HashMap<>();

        for (SetupConfig packConfig : (List<SetupConfig>) indexedList.getItems()) {
            if (packConfig.picture != null && !packConfig.locked) {
                List<SetupConfig> packs = packsMap.get(packConfig.picture);
                if (packs == null) {
                    packs = new ArrayList<>();
                    packsMap.put(packConfig.picture, packs);
                }
                packs.add(packConfig);
            }
        }

        lightingRoundpackConfigs.add((SetupConfig) indexedList.getByKey(app.packs.PackType.SILVER.getValue()));

        packMenuItems.add(new PackMenuItem(R.string.lighting_round, lightingRoundpackConfigs));
        packMenuItems.add(buildMenuItem(PackType.CLASSIC_PACK, R.string.menu_classics_packs, packsMap));
        packMenuItems.add(buildMenuItem(PackType.PLUS_PACK, R.string.menu_plus_npacks, packsMap));
        packMenuItems.add(buildMenuItem(PackType.EVENT_PACK, R.string.menu_league_packs, packsMap));
        packMenuItems.add(buildMenuItem(PackType.NATION_PACK, R.string.manu_nation_packs, packsMap));
        packMenuItems.add(buildMenuItem(PackType.ATTRIBUTES_PACK, R.string.menu_position_packs, packsMap));
        packMenuItems.add(buildMenuItem(PackType.SPECIAL_PACK, R.string.menu_special_packs, packsMap));
        packMenuItems.add(buildMenuItem(PackType.PLAYER_PICK, R.string.menu_player_npicks, packsMap));

        return packMenuItems;
    }

    @Override
    public boolean consumesBack() {
        return ScreenRules.isTransparent(this);
    }
}
