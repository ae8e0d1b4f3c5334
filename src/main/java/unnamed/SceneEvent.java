/*
 * Event with an int type and a NamedValue payload, both passed to BaseEvent.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class SceneEvent extends BaseEvent<NamedValue> {

    public SceneEvent(int type, NamedValue data) {
        super(type, data);
    }
}
