/*
 * Static helpers that each send one sign-related request through NetworkService, handing the
 * caller's IResponse to receive the result. Two of them use the fallback service and two use the
 * plain service. Each address is built from decoded strings, and two of them are passed through
 * DeviceInfoBuilder.buildApiUrl first.
 */
package unnamed;

import android.os.Build;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.NetworkChecker;

public class SignRequestHelper {

    public static void submitSignResponse(IResponse<SignResponseData> response) {
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .request(response);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void submitSignRewardResponse(IResponse<SignDialogRewardResData> response) {
        String url;
        // NetworkChecker.isCarrierMatch chooses between two base strings, and the same decoded
        // path is appended in either case.
        if (NetworkChecker.isCarrierMatch()) {
            url = StringDecoder.decode("");
        } else {
            url = StringDecoder.decode("");
        }
        NetworkService.getFallbackService(url + StringDecoder.decode(""))
                .request(response);


        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Takes a raw IResponse, so the response type is not checked at compile time.
     */
    public static void submitPlainResponse(IResponse response) {
        NetworkService
                .getService(StringDecoder.decode(""))
                .request(response);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void submitFlaggedResponse(boolean isSigned, IResponse<String> response) {

        // The isSigned flag is appended to the decoded path as its text, "true" or "false", before
        // buildApiUrl runs.
        NetworkService.getService(
                DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("") + isSigned)
        ).request(response);


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }
}
