package unnamed;

import com.sdk.engine.UUIDType;

public interface UuidCallback {
    /**
     * @param code   对应的 code
     * @param uuid   对应的内容
     */
    void onSdkEvent(@UUIDType int code, String uuid);
}
