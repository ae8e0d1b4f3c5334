/*
 * Turns an IBinder into a DeviceTokenInterface: when the binder offers a local implementation
 * under the service descriptor it is returned as is, and otherwise the binder is wrapped in a
 * DeviceIdServiceProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdServiceStub extends Binder implements DeviceTokenInterface {
  public static DeviceTokenInterface getDefaultImpl() {
    return DeviceIdServiceProxy.defaultImpl;
  }

  public static DeviceTokenInterface asInterface(IBinder binder) {
    // A null binder gives null, not a proxy.
    if (null == binder) {
      return null;
    }

    IInterface deviceTokenInterface
        = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
    if (null != deviceTokenInterface
        && deviceTokenInterface instanceof DeviceTokenInterface) {
      return (DeviceTokenInterface) deviceTokenInterface;
    } else {
      return new DeviceIdServiceProxy(binder);
    }
  }
}
