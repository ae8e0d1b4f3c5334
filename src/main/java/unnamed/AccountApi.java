package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.zensaza.traffic.bean.Cash;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.DeviceInfoBuilder;
import com.obraren.tool.network.NetworkService;
import com.obraren.tool.network.response.IResponse;

import java.util.Iterator;

public class AccountApi {
    public static final String PRIMARY_BASE_URL = StringDecoder.decode("");
    public static final String SECONDARY_BASE_URL = StringDecoder.decode("");
    
    // Get user info
    public static void fetchUserInfo(IResponse<UserInfo> callback) {
        ServiceEntry request = NetworkService.getFallbackService(
            DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")));
        request.execute(callback);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
    
    // Login with JSON params
    public static void loginWithParams(JSONObject jsonObject, IResponse<LoginResultBean> callback) {
        StringDecoder.decode("");
        ServiceEntry request = NetworkService.getFallbackService(DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")));
        for (Iterator<String> iterator = jsonObject.keySet().iterator(); iterator.hasNext();) {
            String s = iterator.next();
            request.addParam(s, jsonObject.getString(s));
        }
        request.execute(callback);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        }


    public static void fetchData(IResponse callback) {
        ServiceEntry request = NetworkService.getFallbackService(
            DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")));
        request.execute(callback);

        if ( Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }
    
    // Get cash info
    public static void fetchCash(IResponse<Cash> callback) {
        ServiceEntry request = NetworkService.getFallbackService(
            DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")));
        request.execute(callback);

        if ( System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
    
    // Request with two parameters
    public static void postWithTwoParams(String click, String whether, IResponse callback) {
        ServiceEntry request = NetworkService.getFallbackService(
            DeviceInfoBuilder.buildApiUrl(StringDecoder.decode("")));
        request.addParam(StringDecoder.decode(""), click)
               .addParam(StringDecoder.decode(""), whether)
               .execute(callback);

        for (int i = 0; i < 10; i++) {

        }
    }
}
