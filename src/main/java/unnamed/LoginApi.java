/*
 * Sends a token login through the fallback network service. The endpoint path and both parameter
 * names are decoded strings, token and extra are added as given, and the IResponse callback
 * receives the outcome.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.network.response.IResponse;

/**
 * 账号接口：用已有 token 登录（账号密码等参数登录见 AccountApi.loginWithParams）
 */
public class LoginApi {
    public static void loginByToken(String token, String extra, IResponse callback) {
        NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), token)
                .addParam(StringDecoder.decode(""), extra)
                .execute(callback);
    }
}
