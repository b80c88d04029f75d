/*
 * Sends market requests to remote functions and hands back the results: creating a listing,
 * changing a listing's status, buying, finalizing a sale, loading the user's own sale items and
 * looking up minimum prices. Each public method first checks that a user id was stored and that
 * the network is available; if either check fails, it answers its callback with null straight
 * away. Otherwise it builds a map payload and sends it through the FunctionsClient. A static
 * completion method then turns the finished Task into the callback's value. Every Task listener is
 * registered with the activity, so callbacks arrive on the activity's terms.
 */
package app.market;

import android.app.Activity;
import android.util.Log;

import app.activity.FunctionsClient;
import app.activity.PrefsStore;
import app.util.JsonMapper;
import com.solvenix.dogefut23.app.MainActivity;
import com.solvenix.dogefut23.market.model.BuyItemResult;
import com.solvenix.dogefut23.market.model.FinalizeSellResult;
import com.solvenix.dogefut23.market.model.MySaleItem;
import com.google.android.gms.tasks.Task;
import com.smoqgames.belvelin23.R;
import text2.StringDecoder;
import app.toast.Toaster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketClient {

    /**
     * Created once in the constructor; every remote call in this class goes through this single
     * client.
     */
    private FunctionsClient cloudFunctions;
    /**
     * Cast to MainActivity in showNotLoggedIn, createListing, sendBuy and sendMinPrice, so a
     * different Activity subclass would throw ClassCastException there. It also scopes every
     * completion listener.
     */
    private Activity activity;
    /**
     * Read only in the constructor. If a user signs in after this instance was built, the instance
     * still sees the old value, and each guard keeps treating null as not signed in.
     */
    private String userId;
    private String profileName;

    public MarketClient(Activity activity, PrefsStore prefsStore) {
        this.activity = activity;
        this.userId = prefsStore.getUserToken();
        this.profileName = prefsStore.getSanitizedUserId();

        this.cloudFunctions = new FunctionsClient();
    }

    /**
     * Shows the not-logged-in toast and then opens the sign-in dialog. Every public method calls
     * it before answering its callback with null.
     */
    private void showNotLoggedIn() {
        Toaster.make((MainActivity) activity, R.string.not_logged, 1).show();
        ((MainActivity) activity).showSignInDialog();
    }

    /**
     * The callback runs synchronously with null when there is no user id or no network. Otherwise
     * it runs later from deliverIntegerResult, so null alone cannot tell a refused request from a
     * failed call.
     */
    public void createListingRequest(int nr, int price, String token, final IntegerCallback origCallback) {
        if (userId == null) {
            showNotLoggedIn();
            origCallback.onResult(null);
            return;
        }
        if (!MarketActions.isNetworkAvailable(activity)) {
            origCallback.onResult(null);
            return;
        }
        createListing(nr, price, token, origCallback);
    }

    /**
     * Builds a six-entry payload holding the number, price, token, user id, a derived hash and the
     * activity's package check, then sends it as an integer-returning call.
     */
    private void createListing(int nr, int price, String token, final IntegerCallback origCallback) {
        Map<String, Object> createListingData = new HashMap<>();
        createListingData.put(StringDecoder.decode(new byte[]{}), nr);
        createListingData.put(StringDecoder.decode(new byte[]{}), price);
        createListingData.put(StringDecoder.decode(new byte[]{}), token);
        createListingData.put(StringDecoder.decode(new byte[]{}), userId);
        // chooseHashByGcd hashes the token directly, so a null token throws NullPointerException
        // here, before any request is sent.
        createListingData.put(StringDecoder.decode(new byte[]{}), chooseHashByGcd(token));
        createListingData.put(StringDecoder.decode(new byte[]{}), ((MainActivity) activity).getPackageMatch());

        Task<Integer> addListening = cloudFunctions.callInteger(StringDecoder.decode(new byte[]{}), createListingData);

        addListening.addOnCompleteListener(activity, task1 -> deliverIntegerResult(origCallback, addListening, task1));
    }

    /**
     * Returns either ddd, the hash of userId followed by token, or ccc, the hash of token followed
     * by userId. result starts as ddd. Only the first branch can switch it to ccc. The second
     * branch runs only when aa equals bb, so its subtraction loop never executes and result stays
     * ddd. userId must be non-null, which createListingRequest guarantees.
     */
    private int chooseHashByGcd(String token) {
        int aaa = hashWithSalt(this.userId);
        int bbb = hashWithSalt(token);
        int ccc = hashOf(token + this.userId);
        int ddd = hashOf(this.userId + token);
        int a2 = hashOf(token + this.userId.toUpperCase());
        int b2 = hashOf(this.userId.toLowerCase() + token);

        int result = ddd;
        int aa = aaa;
        int bb = bbb;

        // hashWithSalt ends in abs, which is negative only for Integer.MIN_VALUE, so this branch
        // is taken only when the user id's salted hash wraps to that value. For example, a
        // hashCode of Integer.MIN_VALUE ends there.
        if (aaa < 0) {
            // binary GCD
            int shift = 0;
            while (((aa | bb) & 1) == 0) {
                aa >>= 1;
                bb >>= 1;
                shift++;
            }

            while((aa & 1) == 0){
                aa >>=1;
            }

            do {
                while ((bb & 1) == 0) {
                    bb >>= 1;
                }
                if (aa > bb) {
                    int temp = aa;
                    aa = bb;
                    bb = temp;
                }
                bb = bb - aa;

            } while (bb != 0);

            // The shift counts the factors of two that were removed in the first loop. Shifting
            // back restores them, and the sign of the outcome chooses between ddd and ccc.
            int gcd = aa << shift;
            result = gcd >= 0 ? ddd : ccc;
        } else if (aa == bb) {
            // Euclidean algorithm
            while (aa != bb) {
                if (aa > bb) {
                    aa -= bb;
                } else {
                    bb -= aa;
                }
            }
            result = ddd;
        }

        return result;
    }

    /**
     * Integer.MIN_VALUE comes back unchanged, because its negation overflows to itself.
     */
    private int abs(int i) {
        return i < 0 ? -i : i;
    }

    private int hashOf(String s) {
        int h = s.hashCode();

        return h;
    }

    /**
     * Takes abs, adds 5 and takes abs again, twice over. For a hashCode of 7 or -7: abs gives 7, 7
     * plus 5 gives 12, 12 plus 5 gives 17. Near the int limits the additions can wrap, which is
     * how a negative result can appear.
     */
    private int hashWithSalt(String s) {
        int mod = 5;
        return abs(abs(abs(hashOf(s)) + mod) + mod);
    }

    /**
     * Follows the same guard order as createListingRequest: login, then network, then the remote
     * call. The flag is sent as given.
     */
    public void updateListingStatus(String token, boolean flag, final IntegerCallback origCallback) {
        if (userId == null) {
            showNotLoggedIn();
            origCallback.onResult(null);
            return;
        }
        if (!MarketActions.isNetworkAvailable(activity)) {
            origCallback.onResult(null);
            return;
        }

        sendListingUpdate(token, flag, origCallback);
    }

    private void sendListingUpdate(String token, boolean flag, final IntegerCallback origCallback) {
        Map<String, Object> updateListingStatusData = new HashMap<>();
        updateListingStatusData.put(StringDecoder.decode(new byte[]{}), token);
        updateListingStatusData.put(StringDecoder.decode(new byte[]{}), flag);
        updateListingStatusData.put(StringDecoder.decode(new byte[]{}), userId);
        Task<Integer> task = cloudFunctions.callInteger(StringDecoder.decode(new byte[]{}), updateListingStatusData);

        // deliverResultCode receives the original task and the listener's task. They are the same
        // Task, so both read the same outcome.
        task.addOnCompleteListener(activity, task1 -> deliverResultCode(origCallback, task, task1));
    }

    /**
     * On success it passes on the server's integer unchanged. On failure it logs the exception and
     * passes null, so the caller sees the same null as it would for a refused request.
     */
    private static void deliverResultCode(IntegerCallback origCallback, Task<Integer> task, Task<Integer> task1) {
        Integer error = null;
        if (task1.isSuccessful()) {
            Integer result = task.getResult();
            error = result;
        } else {
            Exception e = task1.getException();
            Log.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + e.toString());
        }

        origCallback.onResult(error);
    }


    /**
     * The item is read only after both guards pass, so a null item is harmless when the user is
     * signed out or offline. After that, sendBuy dereferences it.
     */
    public void buyItem(int id, int price, final BuyItemCallback origCallBack, CounterStats item) {
        if (userId == null) {
            showNotLoggedIn();
            origCallBack.onResult(null);
            return;
        }
        if (!MarketActions.isNetworkAvailable(activity)) {
            origCallBack.onResult(null);
            return;
        }

        sendBuy(id, price, origCallBack, item);
    }

    /**
     * Sends price, id and user id together with all sixteen counters of the CounterStats, a fixed
     * 595 and the activity's package check. The response comes back as a map.
     */
    private void sendBuy(int id, int price, final BuyItemCallback origCallBack, CounterStats item) {
        Map<String, Object> buyItemData = new HashMap<>();
        buyItemData.put(StringDecoder.decode(new byte[]{}), price);
        buyItemData.put(StringDecoder.decode(new byte[]{}), id);

        buyItemData.put(StringDecoder.decode(new byte[]{}), userId);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterA);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterB);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterC);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterD);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterE);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterF);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterG);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterH);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterI);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterJ);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterK);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterL);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterM);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterN);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterO);
        buyItemData.put(StringDecoder.decode(new byte[]{}), item.counterP);
        buyItemData.put(StringDecoder.decode(new byte[]{}), 595);
        buyItemData.put(StringDecoder.decode(new byte[]{}), ((MainActivity) activity).getPackageMatch());

        cloudFunctions.callMap(StringDecoder.decode(new byte[]{}), buyItemData)
                .addOnCompleteListener(activity, task -> deliverBuyResult(origCallBack, task));
    }

    /**
     * Only a successful call is converted, through JsonMapper, into a BuyItemResult. A failed call
     * gives null without logging.
     */
    private static void deliverBuyResult(BuyItemCallback origCallBack, Task<Map<String, Object>> task) {
        BuyItemResult data = null;
        if (task.isSuccessful()) {
            Map<String, Object> fbData = task.getResult();
            data = JsonMapper.convert(fbData, BuyItemResult.class);
        }

        origCallBack.onResult(data);
    }

    public void finalizeSell(String token, final FinalizeSellCallback origCallBack) {
        if (userId == null) {
            showNotLoggedIn();
            origCallBack.onResult(null);
            return;
        }
        if (!MarketActions.isNetworkAvailable(activity)) {
            origCallBack.onResult(null);
            return;
        }

        sendFinalizeSell(token, origCallBack);
    }

    /**
     * needsLogin is true only on the signed-out path. An offline device reports null with false,
     * so callers can tell the two apart.
     */
    public void fetchMinPrice(int id, int min, final PriceCallback origCallBack) {
        boolean notLogged = false;
        if (userId == null) {
            notLogged = true;
            showNotLoggedIn();
            origCallBack.onResult(null, notLogged);
            return;
        }
        if (!MarketActions.isNetworkAvailable(activity)) {
            origCallBack.onResult(null, notLogged);
            return;
        }

        sendMinPrice(id, min, origCallBack);
    }

    /**
     * Guards as the other entry points do; the result arrives through deliverSaleItems.
     */
    public void loadSaleItems(SaleItemsCallback origCallback) {
        if (userId == null) {
            showNotLoggedIn();
            origCallback.onResult(null);
            return;
        }
        if (!MarketActions.isNetworkAvailable(activity)) {
            origCallback.onResult(null);
            return;
        }
        sendLoadSaleItems(origCallback);
    }

    /**
     * Reports needsLogin as true only when no user id is stored. Offline and remote-failure paths
     * pass false.
     */
    public void updatePrices(Map<Integer, Integer> map, PricesCallback origCallback) {
        boolean notLogged = false;
        if (userId == null) {
            notLogged = true;
            showNotLoggedIn();
            origCallback.onResult(null, notLogged);
            return;
        }
        if (!MarketActions.isNetworkAvailable(activity)) {
            origCallback.onResult(null, notLogged);
            return;
        }
        sendUpdatePrices(map, origCallback);
    }

    /**
     * Only the ids and the user id are sent; the caller's prices stay in this method's local list
     * for mergeMinPrices to use. idList2 and priceList are filled in the same pass over the entry
     * set, so index i in both lists refers to the same map entry.
     */
    private void sendUpdatePrices(Map<Integer, Integer> map, PricesCallback origCallback) {
        Map<String, Object> idsList = new HashMap<>();

        List<Integer> priceList = new ArrayList<>();
        List<Integer> idList2 = new ArrayList<>();

        for (Map.Entry<Integer, Integer> idPrice : map.entrySet()) {
            idList2.add(idPrice.getKey());
            priceList.add(idPrice.getValue());
        }
        idsList.put(StringDecoder.decode(new byte[]{}), idList2);
        idsList.put(StringDecoder.decode(new byte[]{}), userId);
        cloudFunctions.callMap(StringDecoder.decode(new byte[]{}), idsList)
                .addOnCompleteListener(activity, task -> mergeMinPrices(idList2, priceList, origCallback, task));
    }

    /**
     * Reads the server's list by position, so it must have at least idList.size() elements, or get
     * throws IndexOutOfBoundsException. Each nonzero server price below the caller's price is
     * raised to it. For example, with a caller price of 100, a server value of 80 becomes 100 and
     * 130 stays 130.
     */
    private static void mergeMinPrices(List<Integer> idList, List<Integer> priceList, PricesCallback origCallback, Task<Map<String, Object>> task) {
        if (task.isSuccessful()) {
            Map<Integer, Integer> results = new HashMap<>();
            Map<String, Object> fbData = task.getResult();
            List<Integer> priceList2 = (List<Integer>) fbData.get(StringDecoder.decode(new byte[]{}));

            for (int i = 0; i < idList.size(); i++) {
                Integer idPrice = priceList2.get(i);

                if (idPrice != null) {
                    if (idPrice != 0) {
                        int min = priceList.get(i);
                        if (idPrice < min) {
                            idPrice = min;
                        }
                    }
                }

                Integer id = idList.get(i);

                // A zero from the server is treated like a missing price, so the result map holds
                // the id with a null value rather than 0.
                if (idPrice == null || idPrice == 0) {
                    idPrice = null;
                }
                results.put(id, idPrice);
            }
            origCallback.onResult(results, false);
            return;
        }
        origCallback.onResult(null, false);
    }

    private void sendLoadSaleItems(SaleItemsCallback saleItemsCallback) {
        Map<String, Object> loadItemsData = new HashMap<>();
        loadItemsData.put(StringDecoder.decode(new byte[]{}), userId);
        cloudFunctions.callMap(StringDecoder.decode(new byte[]{}), loadItemsData)
                .addOnCompleteListener(activity, task -> deliverSaleItems(saleItemsCallback, task));
    }

    /**
     * Each returned map is converted to a MySaleItem in list order. An empty server list yields an
     * empty collection, while a failed call yields null.
     */
    private static void deliverSaleItems(SaleItemsCallback saleItemsCallback, Task<Map<String, Object>> task) {
        if (task.isSuccessful()) {
            Map<String, Object> fbData = task.getResult();

            List<Map<String, Object>> items = (List<Map<String, Object>>) fbData.get(StringDecoder.decode(new byte[]{}));

            List<MySaleItem> saleItems = new ArrayList<>();
            for (Map<String, Object> fbItem : items) {
                MySaleItem saleItem = JsonMapper.convert(fbItem, MySaleItem.class);

                saleItems.add(saleItem);
            }

            saleItemsCallback.onResult(saleItems);
        } else {
            saleItemsCallback.onResult(null);
        }
    }

    /**
     * Sends only the token and the user id; the reply is a map that deliverSellResult converts.
     */
    private void sendFinalizeSell(String token, final FinalizeSellCallback origCallBack) {
        Map<String, Object> finalizeSellData = new HashMap<>();
        finalizeSellData.put(StringDecoder.decode(new byte[]{}), token);
        finalizeSellData.put(StringDecoder.decode(new byte[]{}), userId);
        Task<Map<String, Object>> task = cloudFunctions.callMap(StringDecoder.decode(new byte[]{}), finalizeSellData);
        task.addOnCompleteListener(activity, task1 -> deliverSellResult(task, origCallBack, task1));
    }

    /**
     * Converts the reply to a FinalizeSellResult only on success. Failure gives null without
     * logging.
     */
    private static void deliverSellResult(Task<Map<String, Object>> task, FinalizeSellCallback callBack, Task<Map<String, Object>> task1) {
        FinalizeSellResult data = null;
        if (task1.isSuccessful()) {
            Map<String, Object> fbData = task.getResult();
            data = JsonMapper.convert(fbData, FinalizeSellResult.class);
        }

        callBack.onResult(data);
    }

    /**
     * id is not sent. It stays local and acts as the floor in clampPrice, while min and the
     * package check make up the payload.
     */
    private void sendMinPrice(int id, int min, final PriceCallback origCallBack) {
        Map<String, Object> finders = new HashMap<>();
        finders.put(StringDecoder.decode(new byte[]{}), min);
        finders.put(StringDecoder.decode(new byte[]{}), ((MainActivity) activity).getPackageMatch());

        cloudFunctions.callInteger(StringDecoder.decode(new byte[]{}), finders)
                .addOnCompleteListener(activity, task2 -> clampPrice(id, origCallBack, task2));
    }

    /**
     * A null or zero price, or one already at least id, passes through unchanged. A lower price is
     * raised to id. For example, with id 150, a server value of 120 becomes 150 and 200 stays 200.
     */
    private static void clampPrice(int id, PriceCallback origCallBack, Task<Integer> task2) {
        if (task2.isSuccessful()) {
            Integer minprice = task2.getResult();
            boolean notLogged = false;
            if (minprice == null || minprice == 0 || minprice >= id) {

            } else {
                minprice = id;
            }
            origCallBack.onResult(minprice, notLogged);
        } else {

            Exception e = task2.getException();

            Log.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + e.toString());

            origCallBack.onResult(null, false);
        }
    }

    /**
     * Reads the result from addListening, the same Task the listener was given. A failure is
     * logged and reported as null.
     */
    private static void deliverIntegerResult(IntegerCallback origCallback, Task<Integer> addListening, Task<Integer> task1) {
        Integer error = null;
        if (task1.isSuccessful()) {
            Integer result = addListening.getResult();
            error = result;
        } else {
            Exception e = task1.getException();
            Log.e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + e.toString());
        }

        origCallback.onResult(error);
    }

    /**
     * Receives the server's integer, or null when the request was refused or failed.
     */
    public interface IntegerCallback {

        void onResult(Integer response);
    }

    public interface SaleItemsCallback {
        void onResult(Collection<MySaleItem> saleItem);
    }

    public interface FinalizeSellCallback {
        void onResult(FinalizeSellResult response);
    }

    /**
     * needsLogin lets a caller prompt for sign-in instead of treating a null price as a failed
     * lookup.
     */
    public interface PriceCallback {
        void onResult(Integer price, boolean needsLogin);
    }

    public interface BuyItemCallback {
        void onResult(BuyItemResult buyItemResult);
    }

    /**
     * The map's keys are the ids that were requested. A null value means the server had no nonzero
     * price for that id.
     */
    public interface PricesCallback {
        void onResult(Map<Integer, Integer> minPrices, boolean needsLogin);
    }
}
