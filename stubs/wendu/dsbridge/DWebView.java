/*
 * Stand-in for DSBridge-Android (wendu.dsbridge, not served): a WebView whose page calls native
 * methods by name. The page calls _dsbridge.call(name, '{"data":..., "_dscbstub":"cb"}'); the
 * method of that name on the registered object ("namespace.name" for a named object; objects added
 * with addJavascriptInterface(Object) answer beside the one set, the last added first) is invoked
 * with the data (a JSONObject where the method takes one) and, where it takes a CompletionHandler
 * as well, a handler that hands each result to the page's function cb. The answer to the call is
 * '{"code":0,"data":...}', or code -1 when no such method exists or it fails.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final List<Object> added = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /**
     * Private here, while DSBridge's addJavascriptObject is public.
     */
    private void addJavascriptObject(Object object, String namespace) {
        if (object != null) objects.put(namespace == null ? "" : namespace, object);
    }

    public void setJavascriptInterface(Object object) {
        addJavascriptObject(object, "");
    }

    public void addJavascriptInterface(Object object) {
        if (object != null) added.add(0, object);
    }

    public boolean checkMethod(String name) {
        return find(name) != null;
    }

    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> super.evaluateJavascript(script, null));
        }
    }

    private Object[] find(String name) {
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        List<Object> targets = new ArrayList<>();
        if (dot < 0) targets.addAll(added);
        targets.add(objects.get(dot < 0 ? "" : name.substring(0, dot)));
        String method = name.substring(dot + 1);
        for (Object target : targets) {
            if (target == null) continue;
            for (Method m : target.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes(); // DSBridge asks for (data) or (data, handler)
                if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)
                        && (types.length < 2 || types.length == 2 && types[1] == CompletionHandler.class)) {
                    return new Object[]{target, m};
                }
            }
        }
        return null;
    }

    private String call(String methodName, String argStr) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", -1);
            Object[] found = find(methodName);
            if (found == null) return answer.toString();
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Method method = (Method) found[1];
            Class<?>[] types = method.getParameterTypes();
            Object data = args.opt("data");
            if (types.length > 0 && types[0] == JSONObject.class && !(data instanceof JSONObject)) {
                data = data == null || data == JSONObject.NULL ? new JSONObject() : new JSONObject(String.valueOf(data));
            } else if (types.length > 0 && types[0] == String.class && data != null) {
                data = String.valueOf(data);
            }
            Object ret;
            if (types.length == 2) {
                ret = method.invoke(found[0], data, new Handler2(args.optString("_dscbstub")));
            } else if (types.length == 1) {
                ret = method.invoke(found[0], data);
            } else {
                ret = method.invoke(found[0]);
            }
            answer.put("code", 0);
            if (ret != null) answer.put("data", ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer.toString();
    }

    private class Handler2 implements CompletionHandler<Object> {
        private final String callback;

        Handler2(String callback) {
            this.callback = callback;
        }

        private void send(Object value, boolean complete) {
            if (callback == null || callback.isEmpty()) return;
            JSONObject message = new JSONObject();
            try {
                message.put("code", 0);
                message.put("data", value == null ? JSONObject.NULL : value);
                message.put("complete", complete);
            } catch (Exception ignored) {
            }
            // DSBridge runs cb with only the data and deletes window.cb after complete; this stub
            // passes cb the whole message as a quoted JSON string and never deletes cb.
            evaluateJavascript("try{" + callback + "(" + JSONObject.quote(message.toString()) + ");}catch(e){}");
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}
