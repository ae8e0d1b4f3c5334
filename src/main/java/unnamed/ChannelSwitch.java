/*
 * Keeps three static flags that hold the results of three asynchronous requests made through
 * ApiRequests. runChecks starts all three requests, and each request's callback writes its result
 * into one of the flags. The status request sets currentState as received, the device-id request
 * stores the negation of its result in lastInverted, and the POST status request sets lastStored.
 * Only currentState can be read from outside, through getCurrentState. A caller therefore sees a
 * fetched value only after runChecks has been called and the status callback has finished.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

public class ChannelSwitch {

    /**
     * Starts as false and changes only when the status request succeeds, so a failed request never
     * changes it.
     */
    private static boolean currentState;
    /**
     * Holds the opposite of the device-id response: a response of true stores false. It keeps its
     * last value when that request fails.
     */
    private static boolean lastInverted = false;
    /**
     * Takes the POST status result on success and goes back to false on failure, so a failed
     * request clears an earlier true.
     */
    private static boolean lastStored = false;

    private static final String label = com.obraren.step_obraren.StringDecoder.decode("");

    /**
     * Starts the three requests one after another without waiting for replies. Each one finishes
     * in its own callback, so when this returns none of the flags is sure to be updated yet.
     */
    public static void runChecks() {
        fetchState();
        fetchInvertedState();
        fetchStoredState();
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
    }

    /**
     * Returns whatever the status callback last stored, which is false if that callback has not
     * yet succeeded.
     */
    public static boolean getCurrentState() {
        boolean wooo = currentState;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
        return wooo;
    }

    private static void fetchState() {
        ApiRequests.requestStatus(new IResponse() {
            @Override
            public void onSuccess(Object result) {
                // The result is cast to Boolean, so any other type throws ClassCastException here
                // before any state changes.
                handleResult((Boolean) result);
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
            }

            public void handleResult(Boolean aBoolean) {
                com.obraren.step_obraren.StringDecoder.decode("");
                String buildString = com.obraren.step_obraren.StringDecoder.decode("") + aBoolean;
                // A null result throws NullPointerException when it is unboxed here, and
                // currentState keeps its previous value.
                currentState = aBoolean;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
    }

    private static void fetchInvertedState() {
        ApiRequests.requestWithDeviceId(new IResponse() {
            @Override
            public void onSuccess(Object result) {
                handleResult((Boolean) result);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            public void handleResult(Boolean aBoolean) {
                com.obraren.step_obraren.StringDecoder.decode("");
                String buildResult = com.obraren.step_obraren.StringDecoder.decode("") + !aBoolean;
                // The flag is stored inverted: a response of false makes lastInverted true. A null
                // response throws when it is negated and leaves the flag unchanged.
                lastInverted = !aBoolean;
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                String failureCode = com.obraren.step_obraren.StringDecoder.decode("");
                String failureMessage = com.obraren.step_obraren.StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private static void fetchStoredState() {
        ApiRequests.requestStatusPost(new IResponse() {
            @Override
            public void onSuccess(Object result) {
                handleResult((Boolean) result);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            public void handleResult(Boolean aBoolean) {
                com.obraren.step_obraren.StringDecoder.decode("");
                String storedMsg = com.obraren.step_obraren.StringDecoder.decode("") + aBoolean;
                // A null result throws NullPointerException when it is unboxed, and lastStored
                // keeps its previous value.
                lastStored = aBoolean;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                String failureCode = com.obraren.step_obraren.StringDecoder.decode("");
                String failureMessage = com.obraren.step_obraren.StringDecoder.decode("");
                // This is the only failure handler that writes state: a failed POST request forces
                // lastStored back to false.
                lastStored = false;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
            }
        });
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
    }
}
