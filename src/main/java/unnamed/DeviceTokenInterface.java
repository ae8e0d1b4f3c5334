/*
 * Declares Binder calls that return a token, a per-key token, and a value looked up by key.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface DeviceTokenInterface extends IInterface {

    String queryValue(String key) throws RemoteException;

    String getToken() throws RemoteException;

    String getTokenFor(String key) throws RemoteException;
}
