package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class TextEvent extends BaseEvent<String> {

    /**
     * 构造方法
     *
     * @param eventCode 事件码
     * @param data      事件的数据
     */
    public TextEvent(int eventCode, String data) {
        super(eventCode, data);
    }
}
