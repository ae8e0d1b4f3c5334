/*
 * Turns an IBinder into a DeviceIdInterface. asInterface prefers a local implementation registered
 * under the interface descriptor, and otherwise wraps the binder in a DeviceIdProxy. A null binder
 * gives null, and getDefaultImpl returns the proxy's static default.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdStub extends Binder implements DeviceIdInterface {


    public static DeviceIdInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
        return localInterface != null && (localInterface instanceof DeviceIdInterface) ? (DeviceIdInterface) localInterface : new DeviceIdProxy(binder);
    }

    public static DeviceIdInterface getDefaultImpl() {
        return DeviceIdProxy.sDefaultImpl;
    }
}
