/*
 * Static helpers that take a CardOptionsHost and never read it. noOpDialogAction and hideDialog
 * have empty bodies, getNullCard returns null, and the four boolean checks all return false.
 * getDecodedText returns StringDecoder.decode applied to a fixed byte array.
 */
package app.club;

import app.activity.DialogHelper;
import app.packs.CollectionCard;

import text2.StringDecoder;

public final class CardActionStubsKt {
    public static void noOpDialogAction(CardOptionsPanel.CardOptionsHost $this$noOpDialogAction, DialogHelper dialogHelper) {
    }

    public static CollectionCard getNullCard(CardOptionsPanel.CardOptionsHost $this$nullCard) {
        return null;
    }

    public static void hideDialog(CardOptionsPanel.CardOptionsHost $this$hideDialog) {
    }

    public static boolean isCardLocked(CardOptionsPanel.CardOptionsHost $this$isCardLocked) {
        return false;
    }

    public static boolean isDismissAllowed(CardOptionsPanel.CardOptionsHost $this$isDismissAllowed) {
        return false;
    }

    public static boolean isPriceEditable(CardOptionsPanel.CardOptionsHost $this$isPriceEditable) {
        return false;
    }

    public static boolean isSellBlocked(CardOptionsPanel.CardOptionsHost $this$isSellBlocked) {
        return false;
    }

    /**
     * The result depends only on the constant bytes, so every host gets the same string.
     */
    public static String getDecodedText(CardOptionsPanel.CardOptionsHost $this$getText) {
        return StringDecoder.decode(new byte[]{-54, 71, -112, 98, 74, 94, -82, -114, -71, 104, 39, -35, -81, 3, 6, 72});
    }
}
