/*
 * Defines a Binder interface for asking a remote service for an ID string and whether the ID is
 * supported. Its Stub.asInterface returns an in-process implementation when the binder has one,
 * and otherwise wraps the binder in a Proxy2 that marshals each call through Parcels.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    String getId() throws RemoteException;

    boolean isSupported() throws RemoteException;

    public static abstract class Stub extends Binder implements DeviceIdInterface  {
        public Stub(){
        }
        /**
         * Returns null for a null binder. A local object is used only if it implements this
         * interface, so any other binder gets a new Proxy2.
         */
        public static DeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                return iInterface != null && iInterface instanceof DeviceIdInterface ? (DeviceIdInterface) iInterface : new Proxy2(binder);
            }
        }
        private static class Proxy2 implements DeviceIdInterface {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Sends code 1 with only the interface token, rethrows any exception the service wrote
             * into the reply, then reads the ID string. Both Parcels are recycled in finally, even
             * when transact throws.
             */
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Follows the same pattern as getId but uses code 3. Any nonzero int in the reply
             * counts as true.
             */
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
