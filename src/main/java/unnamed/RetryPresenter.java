/*
 * Loads a step count and passes it to a progress callback. A failed request is retried until six
 * attempts in total have failed, and then onComplete is called. On a separate path, loadContent
 * fetches a text, joins it with the type, encrypts it and sends it off by key; a non-null reply
 * posts an ad-core event message. Every request is asynchronous, so results arrive only through
 * the IResponse callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.utils.CipherUtils;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.tool.network.response.IResponse;

public class RetryPresenter implements MainTabContract {

    private final ProgressCallback callback;

    /**
     * Counts attempts made so far, starting at 1 for the first call to loadData. A success does
     * not reset it, so later failures on the same instance share what is left of the retry budget.
     */
    private int retryCount = 1;


    public RetryPresenter(Context context, ProgressCallback callback) {

        this.callback = callback;
    }


    public void loadData() {

        RequestHelper.requestCount(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // A successful count goes straight to onStep with no null check on the callback.
                handleCount(integer);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Every failure, whatever its code, goes to the retry logic.
                retryLoad();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void handleCount(Integer count) {
        callback.onStep(count);

        for (int i = 0; i < 10; i++) {

        }
    }


    public void loadContent(final int type) {

        // A failed text request is ignored, so nothing is encrypted or reported.
        RequestHelper.requestText(new IResponse<String>() {
            @Override
            public void onSuccess(String s) {
                handleText(type, s);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFailure(String code, String msg) {


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void handleText(int type, String s) {
        // Null or empty text is skipped, so nothing is sent.
        if (!TextUtils.isEmpty(s)) {
            try {
                String separator = StringDecoder.decode("");
                // The plaintext is the type, then the decoded separator, then the text, encrypted
                // with a decoded key. Any exception is printed and the result is not reported.
                String result = CipherUtils.getInstance().encrypt(type + separator + s, StringDecoder.decode(""));
                reportResult(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    // Retries the count request up to five more times before reporting completion.
    private void retryLoad() {

        // Trace: the first failure sees 1 and raises it to 2, and so on, until the failure at 6
        // takes the else branch. That makes six loadData attempts before onComplete.
        if (retryCount < 6) {
            retryCount += 1;
            loadData();
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }


    private void reportResult(String result) {

        // The encrypted string is sent as the request key. A failed request is ignored.
        RequestHelper.requestByKey(result, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                handleObject(object);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFailure(String code, String msg) {


                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            private void handleObject(JSONObject object) {
                // Only a non-null reply posts the event; its contents are not read.
                if (object != null) {
                    AdCoreFacade.postEventMessage(StringDecoder.decode(""), StringDecoder.decode(""));
                }


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });


        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

}
