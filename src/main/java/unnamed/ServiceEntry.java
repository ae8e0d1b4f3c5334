package unnamed;

import com.obraren.tool.network.core.RequestDispatcher;
import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

/**
 * 一个待发出的请求：方法、地址、请求头和参数，交给 RequestDispatcher 发出
 */
public class ServiceEntry {
    private final int method;
    private final String url;
    private final HashMap<String, String> headers = new HashMap<>();
    private final HashMap<String, Object> params = new HashMap<>();

    public ServiceEntry(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public ServiceEntry addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public ServiceEntry getByKey(String key, Object value) {
        headers.put(key, String.valueOf(value));
        return this;
    }

    public <T> RequestHandle request(IResponse<T> response) {
        return execute(response);
    }

    public <T> RequestHandle execute(IResponse<T> response) {
        return execute(null, response);
    }

    public <T> RequestHandle execute(RequestExecutor executor, IResponse<T> response) {
        return RequestDispatcher.getInstance().dispatch(executor, new HttpResult(method, url, headers, params), response);
    }
}
