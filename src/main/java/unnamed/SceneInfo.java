/*
 * Holds a scene's source id, source name, offer type and extra info in plain mutable fields, and
 * turns part of them into JSON. toJson writes only the source id and offer type, so the source
 * name and extra info are stored but never appear in its output.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.web.appOffer.constant.AppOfferType;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneInfo {
    private String sourceId;
    private String sourceName;
    /**
     * Starts as a decoded constant, so toJson writes an offer type even if setOfferType is never
     * called, while the other fields start null.
     */
    private String offerType = StringDecoder.decode("");
    private String extraInfo;

    public String getExtraInfo() {
        String sb = extraInfo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return sb;
    }

    public void setExtraInfo(String sb) {
        extraInfo = sb;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public String getSourceId() {
        String sourceId = this.sourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return sourceId;
    }

    public String getSourceName() {
        String sourceName = this.sourceName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Builds a new object on each call under decoded keys; a JSONException from put is swallowed,
     * so the caller may get an object holding only the entries added before the failure.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), sourceId);
            jsonObject.put(StringDecoder.decode(""), offerType);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return jsonObject;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * The AppOfferType annotation names the values callers should pass, but the setter stores any
     * string without checking it.
     */
    public void setOfferType(@AppOfferType String type) {
        this.offerType = type;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
