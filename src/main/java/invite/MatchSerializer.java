/*
 * Encodes a Lineup into a flat byte array and back. There are two forms: a short 11-slot form, and
 * a 23-slot form that also carries a link id. ByteBuffer's default big-endian order is used, each
 * name char takes two bytes, and reading mirrors writing step by step. A truncated header or slot
 * is skipped rather than thrown on.
 */
package invite;

import app.activity.AppContainer;
import app.activity.CardParser;
import app.cards.Card;
import app.cards.CardSet;
import app.cards.Player;
import app.draft.Lineup;
import app.draft.RewardRegistry;

import java.nio.ByteBuffer;

// Layout: name length byte, name chars, [link id], then per slot a card id int and a position index byte
public class MatchSerializer {
    private static CardSet readHeader(AppContainer container, ByteBuffer buffer) {
        if (!buffer.hasRemaining()) return null;
        int len = buffer.get() & 0xFF;
        // If the declared length is longer than the remaining data, the position moves to the end,
        // so every later read finds nothing left and all slots stay empty.
        if (buffer.remaining() < len * 2) {
            buffer.position(buffer.limit());
            return null;
        }
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) chars[i] = buffer.getChar();
        // An empty buffer yields a null set; otherwise the name is resolved through the league
        // lookup.
        return container.getLeagues().lookup(String.valueOf(chars));
    }

    public static byte[] serializeMatch(Lineup lineup) {
        String name = lineup.getSquadInfo().name;
        // For a three-letter name this is 1 + 6 + 11*5 = 62 bytes: one length byte, two bytes per
        // char, and five bytes per slot (a four-byte card id plus a position byte).
        ByteBuffer buffer = ByteBuffer.allocate(1 + name.length() * 2 + 11 * 5);
        buffer.put((byte) name.length());
        for (int i = 0; i < name.length(); i++) buffer.putChar(name.charAt(i));
        for (int i = 0; i < 11; i++) {
            Player player = lineup.getPlayer(i);
            int cardId = player.getCardId();
            String position = player.getPosition();
            buffer.putInt(cardId);
            // A player with no position is written as -1, which readSlot turns back into a null
            // position.
            buffer.put((byte) (position != null ? Lineup.indexOfPosition(position) : -1));
        }
        return buffer.array();
    }

    public static byte[] serializeMatchWithScore(Lineup lineup) {
        String name = lineup.getSquadInfo().name;
        // For a three-letter name this is 1 + 6 + 4 + 23*5 = 126 bytes; the extra four bytes hold
        // the link id.
        ByteBuffer buffer = ByteBuffer.allocate(1 + name.length() * 2 + 4 + 23 * 5);
        buffer.put((byte) name.length());
        for (int i = 0; i < name.length(); i++) buffer.putChar(name.charAt(i));
        buffer.putInt(lineup.getClubLinkId());
        for (int i = 0; i < 23; i++) {
            Player player = lineup.getPlayer(i);
            int cardId = player.getCardId();
            String position = player.getPosition();
            buffer.putInt(cardId);
            buffer.put((byte) (position != null ? Lineup.indexOfPosition(position) : -1));
        }
        return buffer.array();
    }

    private static void readSlot(ByteBuffer buffer, AppContainer container, Lineup lineup, int index) {
        // A slot needs five bytes and is skipped when fewer remain. A card id not found in the
        // data store also leaves the slot unset.
        if (buffer.remaining() < 5) return;
        int cardId = buffer.getInt();
        byte positionIndex = buffer.get();
        Card card = container.getDataStore().findCard(cardId);
        String position = positionIndex != -1 ? Lineup.getPositionLabel(positionIndex) : null;
        if (card != null) lineup.setPlayer(index, CardParser.copyCard(card, 0, true, position));
    }

    public static Lineup deserializeMatch(AppContainer container, byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        CardSet supported = readHeader(container, buffer);
        Lineup lineup = new Lineup(supported, false);
        for (int i = 0; i < 11; i++) readSlot(buffer, container, lineup, i);
        return lineup;
    }

    public static Lineup deserializeMatchWithScore(AppContainer container, byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        CardSet supported = readHeader(container, buffer);
        Lineup lineup = new Lineup(supported, true);
        lineup.setExtendedFormula(true);
        // With no link id present, the lineup is returned with only its header set and no players.
        if (buffer.remaining() < 4) return lineup;
        int linkId = buffer.getInt();
        lineup.setLink(RewardRegistry.findEntry(linkId));
        for (int i = 0; i < 23; i++) readSlot(buffer, container, lineup, i);
        lineup.setLink(RewardRegistry.findEntry(linkId));
        return lineup;
    }
}
