/*
 * Resolves codes entered by the user without a server call. findCode first looks in a table of
 * game codes that carry no reward. It then tries user-bound reward codes, made of a base code, a
 * separator and the first five characters of a hash of the base code plus the upper-cased
 * uniqueId. The base code picks the entry, and the full text must equal what buildCode gives for
 * that user. Both tables are rebuilt on every call, so callers get new entry objects each time.
 */
package com.solvenix.dogefut23.app;

import androidx.annotation.Keep;

import app.activity.CoinSource;
import app.packs.PackType;
import app.util.HashUtils;
import text2.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import rewards.CurrencyReward;
import rewards.PackReward;
import rewards.Reward;

public class CodesUtils {

    /**
     * Entries are keyed by their code, so a repeated code replaces the earlier entry.
     */
    private static void addCoinsCode(Map<String, CodeEntry> codeEntryMap, String code, int coins) {
        CodeEntry codeEntry = new CodeEntry(code, GameCodeKind.REWARD, false, new CurrencyReward(coins, CoinSource.FROM_CODES));
        codeEntryMap.put(codeEntry.code, codeEntry);
    }

    private static void addPackCode(Map<String, CodeEntry> codeEntryMap, String code, PackType packType) {
        CodeEntry codeEntry = new CodeEntry(code, GameCodeKind.REWARD, false, new PackReward(packType));
        codeEntryMap.put(codeEntry.code, codeEntry);
    }

    /**
     * amount is set after construction to override the default of 1.
     */
    private static void addPackCodeWithAmount(Map<String, CodeEntry> codeEntryMap, String code, PackType packType, int amount) {
        CodeEntry codeEntry = new CodeEntry(code, GameCodeKind.REWARD, false, new PackReward(packType));
        codeEntry.amount = amount;
        codeEntryMap.put(codeEntry.code, codeEntry);
    }

    /**
     * With a null uniqueId only game codes can match, since reward codes need the id to check the
     * hash.
     */
    public static CodeEntry findCode(String fullCode,String uniqueId) {
        CodeEntry gameEntry = getGameCodes().get(fullCode);
        if(gameEntry!=null) {
            return gameEntry;
        }
        if(uniqueId ==null) {
            return null;
        }
        // Reward codes carry a per-user hash suffix after the separator
        int separatorPos = fullCode.indexOf(StringDecoder.decode(new byte[]{}));

        // Text without a separator cannot be a reward code.
        if(separatorPos==-1) {
            return null;
        }

        // indexOf gives the first separator, so for base plus separator plus hash the prefix is
        // the base code used as the table key.
        String codeWithoutHash = fullCode.substring(0, separatorPos);
        CodeEntry codeEntry = getRewardCodes().get(codeWithoutHash);

        if(codeEntry==null) {
            return null;
        }
        // The expected code is rebuilt for this user and compared ignoring case, so a code shown
        // through buildUpperCaseCode or typed in lower case still matches.
        String hashForUniqueId = buildCode(codeWithoutHash, uniqueId);
        if(hashForUniqueId.equalsIgnoreCase(fullCode)) {
            return codeEntry;
        }
        return null;
    }

    /**
     * Same as buildCode but fully upper-cased. uniqueId must be non-null and is upper-cased before
     * hashing, so its case never changes the suffix.
     */
    public static String buildUpperCaseCode(String code, String uniqueId) {
        return ((code + StringDecoder.decode(new byte[]{}))+(HashUtils.hash(code+uniqueId.toUpperCase())).substring(0,5)).toUpperCase();
    }

    public static String buildCode(String code,String uniqueId) {
        return (code + StringDecoder.decode(new byte[]{}))+(HashUtils.hash(code+uniqueId.toUpperCase())).substring(0,5);
    }

    /**
     * Each entry here has a null reward; callers act on its kind instead.
     */
    public static Map<String, CodeEntry> getGameCodes() {
        Map<String, CodeEntry> codeEntryMap = new HashMap<>();
        CodeEntry uidCodeEntry = new CodeEntry(StringDecoder.decode(new byte[]{}), CodesUtils.GameCodeKind.UID, false, null);
        codeEntryMap.put(uidCodeEntry.code, uidCodeEntry);

        CodeEntry installCodeEntry = new CodeEntry(StringDecoder.decode(new byte[]{}), CodesUtils.GameCodeKind.INSTALL, false, null);
        codeEntryMap.put(installCodeEntry.code, installCodeEntry);

        CodeEntry verCodeEntry = new CodeEntry(StringDecoder.decode(new byte[]{}), CodesUtils.GameCodeKind.VERSION, false, null);
        codeEntryMap.put(verCodeEntry.code, verCodeEntry);

        CodeEntry testUpdCodeEntry = new CodeEntry(StringDecoder.decode(new byte[]{}), CodesUtils.GameCodeKind.TESTUPDATE, false, null);
        codeEntryMap.put(testUpdCodeEntry.code, testUpdCodeEntry);
        return codeEntryMap;
    }

    /**
     * Coin codes give 50000 or 25000; pack codes give PLUS_84, and the last gives PLUS_83 with
     * amount 2.
     */
    public static Map<String, CodeEntry> getRewardCodes() {
        Map<String, CodeEntry> codeEntryMap = new HashMap<>();
        addCoinsCode(codeEntryMap, StringDecoder.decode(new byte[]{}), 50000);
        addCoinsCode(codeEntryMap, StringDecoder.decode(new byte[]{}), 25000);
        addPackCode(codeEntryMap, StringDecoder.decode(new byte[]{}), PackType.PLUS_84);
       addPackCode(codeEntryMap, StringDecoder.decode(new byte[]{}), PackType.PLUS_84);
        addPackCode(codeEntryMap, StringDecoder.decode(new byte[]{}), PackType.PLUS_84);
        addPackCode(codeEntryMap, StringDecoder.decode(new byte[]{}), PackType.PLUS_84);
        addPackCodeWithAmount(codeEntryMap, StringDecoder.decode(new byte[]{}), PackType.PLUS_83, 2);

        return codeEntryMap;
    }

    @Keep
    public static enum GameCodeKind {
        REWARD, INSTALL, UID, VERSION, TESTUPDATE
    }

    /**
     * Local entries are always built with singleUse false; server entries set it from the reply.
     * The constructor is package-private, so entries are created only in this package.
     */
    public static class CodeEntry {
        public String code;
        public GameCodeKind kind;
        public boolean singleUse;
        public Reward reward;
        public int amount =1;

        CodeEntry(String code, CodesUtils.GameCodeKind kind, boolean singleUse, Reward reward) {
            this.code = code;
            this.kind = kind;
            this.singleUse = singleUse;
            this.reward = reward;
        }
    }
}
