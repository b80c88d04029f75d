/*
 * Builds a new list of ten reward entries in a fixed order on each call, so a caller may change
 * its copy without affecting later calls. Each entry is made from two decoded strings, a boolean,
 * and either a count with a pack type or a coin amount. List order matches the order of the add
 * calls, so reordering the statements reorders the result.
 */
package app.activity;

import android.content.Context;

import app.packs.PackType;
import text2.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class UclFragmentFactory {
    public static List<FutureCodeReward> defaultProducts(Context applicationContext) {

        List<FutureCodeReward> products = new ArrayList<>();
        // Pack entries pass a count and a PackType, while coin entries pass only an amount, so two
        // constructor overloads are used.
        FutureCodeReward planReward = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true, 1, PackType.PLUS_85);
        products.add(planReward);
        FutureCodeReward coinReward = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true,  30000);
        products.add(coinReward);
        FutureCodeReward planReward2 = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true, 1, PackType.PLUS_84);
        products.add(planReward2);

        // Variables are reused: each reassignment creates a new object after the previous one is
        // already in the list, so earlier entries are unaffected.
        coinReward = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true, 25000);
        products.add(coinReward);
        planReward2 = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true, 1, PackType.PLUS_83);
        products.add(planReward2);
        FutureCodeReward planReward3 = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true, 2, PackType.PLUS_84);
        products.add(planReward3);
        FutureCodeReward coinReward2 = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true, 50000);
        products.add(coinReward2);
        planReward2 = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true, 1, PackType.PLUS_83);
        products.add(planReward2);
        planReward3 = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), true, 1, PackType.PLUS_84);
        products.add(planReward3);
        // The only entry built with false as its third argument; the other nine pass true.
        FutureCodeReward planReward4 = new FutureCodeReward(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), false, 2, PackType.PLUS_83);
        products.add(planReward4);

        return products;
    }
}
