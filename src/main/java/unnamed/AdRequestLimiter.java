package unnamed;

import com.obraren.step_obraren.StringDecoder;

public interface AdRequestLimiter {
    String tag = StringDecoder.decode("");

    int sendEvent(String moduleName, String action, String detail, boolean report, boolean immediate);

    void reportEvent(String module, String entrance, String serialNumber, int code, String message);


    void reportError(String module, String entrance, String serialNumber);
}
