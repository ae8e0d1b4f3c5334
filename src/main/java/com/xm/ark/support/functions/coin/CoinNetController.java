/*
 * Sends the coin service's POST requests, which read configuration and user balances, create
 * coins, and add or subtract amounts. Lookups send a plain JSON body, through the inherited
 * requestBuilder or, for getUserCoinInfo, through SecurityNetRequest. The add and subtract calls
 * do more before sending. They round the amount to three decimals with roundHalfUpCoin and attach
 * a value from nextNonce. Then they encrypt the whole body with AESUtils and send only the
 * ciphertext inside an outer object. nonceBase is the one piece of state these calls share, and
 * each request method catches build errors and prints them, so no listener fires in that case.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {
    /**
     * Running counter that feeds nextNonce. It changes only there and in the constructor.
     */
    private long nonceBase;

    protected CoinNetController(Context context) {
        super(context);
        // Seeded with the current time plus a random UUID's hash, so instances created in the same
        // millisecond almost surely start from different values.
        this.nonceBase = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    /**
     * Adds the current System.nanoTime() to the running base and returns the sum. For example, a
     * base of 1000 with readings of 50 and then 70 yields 1050 and then 1120. Long addition wraps
     * silently on overflow.
     */
    private long nextNonce() {
        nonceBase += System.nanoTime();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nonceBase;
    }

    /**
     * The body is an empty JSON object, so the server gets only the path and whatever the builder
     * adds.
     */
    public void getCoinConfigList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Sends stype as the only body field.
     */
    public void getCoinConfig(String stype, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), stype);
            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {

        }
        return decode;
    }

    /**
     * Uses SecurityNetRequest with mContext instead of the inherited builder, but the body itself
     * is sent unencrypted.
     */
    public void getUserCoinInfo(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), userId);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(data)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal form, and HALF_UP then rounds it. For
     * example, 1.2345 becomes 1.235 and 5.0 becomes 5.000, which keeps three digits when printed.
     * NaN or infinite input throws NumberFormatException, which the request methods' catch blocks
     * absorb.
     */
    public BigDecimal roundHalfUpCoin(double input) {
        BigDecimal bigDecimal = BigDecimal.valueOf(input).setScale(3, BigDecimal.ROUND_HALF_UP);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bigDecimal;
    }


    /**
     * Same body as getUserCoinInfo, but it goes through the inherited requestBuilder rather than
     * SecurityNetRequest.
     */
    public void getUserCoinDetailInfo(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends coinType and userId as plain fields, without rounding, nonce or encryption.
     */
    public void generateCoin(String userId, int coinType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), coinType);
            data.put(StringDecoder.decode(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null amount leaves the amount field out entirely instead of sending zero.
     */
    public void addCoin(String userId, int coinType, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), coinType);
            if (amount != null) {
                // The rounded amount is sent as a string such as "2.500", not as a JSON number.
                String a1 = roundHalfUpCoin(amount.doubleValue()).toString();
                data.put(StringDecoder.decode(""), a1);
            }
            data.put(StringDecoder.decode(""), userId);
            // The nonce goes into the body before encryption, so two calls with identical
            // arguments still produce different ciphertexts.
            data.put(StringDecoder.decode(""), nextNonce());
            StringDecoder.decode("");
            String content = StringDecoder.decode("") + data.toString();
            // The whole data object is encrypted, and the outer param object carries only the
            // ciphertext field.
            String cipher = AESUtils.encrypt(data.toString());
            param.put(StringDecoder.decode(""), cipher);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Extended add that packs the extra values into the same encrypted body. amountYuan is sent as
     * a raw double without rounding and is left out when null. String arguments that are null are
     * also left out, because org.json's put removes the key for a null value.
     */
    public void addCoin(String userId, int coinType, Double amount, String communication, Double amountYuan, String accountType, String sku, String identity, String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), coinType);
            if (amount != null) {
                String a1 = roundHalfUpCoin(amount.doubleValue()).toString();
                data.put(StringDecoder.decode(""), a1);
            }
            data.put(StringDecoder.decode(""), communication);
            if (amountYuan != null) {
                data.put(StringDecoder.decode(""), amountYuan.doubleValue());
            }
            data.put(StringDecoder.decode(""), identity);
            data.put(StringDecoder.decode(""), accountType);
            data.put(StringDecoder.decode(""), type);
            data.put(StringDecoder.decode(""), sku);
            data.put(StringDecoder.decode(""), userId);
            data.put(StringDecoder.decode(""), nextNonce());
            StringDecoder.decode("");
            String content = StringDecoder.decode("") + data.toString();
            String cipher = AESUtils.encrypt(data.toString());
            param.put(StringDecoder.decode(""), cipher);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the same encrypted, nonce-stamped body as the short addCoin, but sends it to the
     * subtract path.
     */
    public void subtractCoin(String userId, int coinType, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""), coinType);
            if (amount != null) {
                String a1 = roundHalfUpCoin(amount.doubleValue()).toString();
                data.put(StringDecoder.decode(""), a1);
            }
            data.put(StringDecoder.decode(""), userId);
            data.put(StringDecoder.decode(""), nextNonce());
            String cipher = AESUtils.encrypt(data.toString());
            param.put(StringDecoder.decode(""), cipher);
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
