package app.sbc;

import com.solvenix.dogefut23.app.MainActivity;

import app.activity.AppContainer;
import app.cards.Card;
import app.nav.Screen;
import app.packs.BelveLinScreen;
import rewards.ItemReward;
import text2.StringDecoder;

import java.util.Arrays;

/**
 * Opens the reward of an SBC slot, either as a reward screen or, for an
 * {@link ItemReward}, as the pack-opening screen of the rewarded card.
 */
public class SbcNavigation {

    /**
     * Opens the reward of {@code config} on {@code activity}. The reward is
     * granted before any screen is shown.
     *
     * @param listMode {@code true} to show the reward screen; {@code false} to
     *                 open the rewarded card in the pack-opening screen, or the
     *                 reward objective screen for any other reward
     */
    public static void open(SbcConfig config, MainActivity activity, boolean listMode) {
        AppContainer appComponent = activity.getAppComponent();
        config.reward.grant(activity);

        Screen next;
        if (listMode) {
            next = new SbcReward(
                    activity,
                    config.maxValue,
                    resolveTitle(activity, config),
                    Arrays.asList(config.reward));
        } else {
            if (!(config.reward instanceof ItemReward)) {
                activity.pushDialog(new RewardObjective(activity, Arrays.asList(config.reward)));
                return;
            }
            BelveLinScreen belveLinScreen = new BelveLinScreen(
                    activity,
                    appComponent.getDataStore().findCard(((ItemReward) config.reward).getCardId()));
            next = belveLinScreen;
            belveLinScreen.setEnabled(false);
        }

        activity.pushDialog(next);
    }

    /** Resolves the card name for {@code cardId}, failing loudly if it's missing from the data store. */
    private static String lookupCardName(MainActivity activity, int cardId) {
        Card card = activity.getAppComponent().getDataStore().findCard(cardId);
        if (card == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}) + cardId);
        }
        return card.getLastName(activity.getAppComponent().getDealer().isAllowed(card.playerId));
    }

    /**
     * Resolves the display title for an SBC slot: explicit resource id, then
     * explicit name, then - for an ItemReward - the rewarded card's own name,
     * then the raw key as a last resort.
     */
    public static String resolveTitle(MainActivity activity, SbcConfig config) {
        if (config.minValue != 0) {
            return activity.getString(config.minValue);
        }
        if (config.name != null) {
            return config.name;
        }
        if (config.reward instanceof ItemReward) {
            return lookupCardName(activity, ((ItemReward) config.reward).getCardId());
        }
        return config.key;
    }
}
