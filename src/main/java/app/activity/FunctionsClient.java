/*
 * Wraps a Firebase Functions instance so callers can invoke a named HTTPS callable with a map of
 * arguments. They get back a Task holding either the whole response map or one integer field from
 * it. Both call methods chain continueWith onto the call, so extraction runs only after the call
 * completes and inside the returned Task. logError formats a failure, adding status code and
 * details when it is a FirebaseFunctionsException.
 */
package app.activity;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.Map;

public class FunctionsClient {

    public static final String functionName = text2.StringDecoder.decode(new byte[]{});
    private FirebaseFunctions functions;

    public FunctionsClient() {
        // The single-string getInstance overload selects the instance by region or custom domain,
        // here taken from functionName.
        this.functions = FirebaseFunctions.getInstance(functionName);
    }

    public FunctionsClient(FirebaseFunctions functions) {
        // Skips the default lookup and uses the given instance as is.
        this.functions = functions;
    }

    private static Map extractMap(Task<HttpsCallableResult> task) {
        // getResult throws if the call failed, so a failed call becomes a failed continuation Task
        // instead of a map.
        HttpsCallableResult result = task.getResult();
        return (Map) result.getData();
    }

    private static Integer extractInteger(Task<HttpsCallableResult> task) {
        HttpsCallableResult result = task.getResult();
        Map data = (Map) result.getData();
        // A missing key gives null. A numeric value that is not an Integer, such as a Long, throws
        // ClassCastException inside the continuation.
        Integer resultInt = (Integer) data.get(text2.StringDecoder.decode(new byte[]{}));
        return resultInt;
    }

    public Task<Map<String, Object>> callMap(String name, Map<String, Object> map){
        return functions.getHttpsCallable(name).
                call(map).
                continueWith(task -> {
            return extractMap(task);
        });
    }

    public Task<Integer> callInteger(String name, Map<String, Object> map){
        return functions.getHttpsCallable(name).
                call(map).
                continueWith(task -> {
                    return extractInteger(task);
                });
    }

    public void logError(Exception e) {
        // Functions errors carry a status code and optional server details, and both are logged.
        // Any other exception is logged through its toString.
        if (e instanceof FirebaseFunctionsException) {
            FirebaseFunctionsException ffe = (FirebaseFunctionsException) e;
            FirebaseFunctionsException.Code code = ffe.getCode();
            Object details = ffe.getDetails();
            Log.e(text2.StringDecoder.decode(new byte[]{}), text2.StringDecoder.decode(new byte[]{})+code+text2.StringDecoder.decode(new byte[]{})+details);
        } else {
            Log.e(text2.StringDecoder.decode(new byte[]{}), text2.StringDecoder.decode(new byte[]{})+e);
        }
    }
}
