/*
 * Event that carries an integer code and a message, both passed straight to BaseEvent.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class AdEvent extends BaseEvent {

    public AdEvent(int code, String msg) {
        super(code, msg);
    }

}
