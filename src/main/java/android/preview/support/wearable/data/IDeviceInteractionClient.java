/*
 * Defines a Binder interface with three one-way calls: a presence query that carries a callback
 * and a Bundle, a request to open an action window with a Bundle and a callback, and a request to
 * close it. On the calling side, Proxy writes each call's arguments into a Parcel and sends it
 * with FLAG_ONEWAY, so the caller does not wait and nothing is returned except through callbacks.
 * On the receiving side, Stub.onTransact reads the arguments back in the same order and calls the
 * abstract methods. asInterface decides which side a caller talks to. The write order in Proxy and
 * the read order in onTransact must stay in step for each transaction code.
 */
package android.preview.support.wearable.data;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceInteractionClient extends IInterface {
    public void isDevicePresent(final IPresenceCallback cb, final Bundle payload) throws RemoteException;

    public void openActionWindow(final Bundle requestParams, final IActionWindowCallback
            callback) throws RemoteException;

    public void closeActionWindow(final Bundle requestParams) throws RemoteException;

    public static abstract class Stub extends Binder implements IDeviceInteractionClient {

        /**
         * Interface token: Proxy writes it first in every Parcel, onTransact checks it with
         * enforceInterface, and INTERFACE_TRANSACTION returns it.
         */
        private static final java.lang.String DESCRIPTOR =
                "android.preview.support.wearable.data.IDeviceInteractionClient";

        public Stub(){
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // in-process callers skip the Parcel round trip.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * FIRST_CALL_TRANSACTION is 1, so the three codes are 1, 2 and 3; each must be distinct
         * for the switch in onTransact.
         */
        static final int TRANSACTION_isDevicePresent = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_openActionWindow =  2;
        static final int TRANSACTION_closeActionWindow = 3;

        /**
         * Returns null for a null binder, returns the object itself when the binder lives in this
         * process, and otherwise wraps the binder in a Proxy.
         */
        public static IDeviceInteractionClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && iinterface instanceof IDeviceInteractionClient) {
                return (IDeviceInteractionClient) iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isDevicePresent: {
                    // The token must be checked before any argument is read, because it comes
                    // first in the Parcel.
                    data.enforceInterface(DESCRIPTOR);
                    final IPresenceCallback cb;
                    // For this code the callback binder comes before the Bundle, matching the
                    // write order in Proxy.isDevicePresent.
                    cb = IPresenceCallback.Stub.asInterface(data.readStrongBinder());
                    Bundle requestParams;
                    // A leading 0 marks a null Bundle, and any other value means Bundle contents
                    // follow; for example, Proxy writes 1 and then the Bundle.
                    if (data.readInt() == 0) {
                        requestParams = null;
                    } else {
                        requestParams = Bundle.CREATOR.createFromParcel(data);
                    }
                    isDevicePresent(cb, requestParams);
                    return true;
                }
                case TRANSACTION_openActionWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    final Bundle requestParams;
                    // Here the Bundle comes first and the callback second, the reverse of
                    // isDevicePresent; swapping either side would misread the Parcel.
                    requestParams = data.readInt() != 0 ?
                            Bundle.CREATOR.createFromParcel(data) :
                            null;
                    final IActionWindowCallback callback;
                    callback = IActionWindowCallback.Stub.asInterface(data.readStrongBinder());
                    openActionWindow(requestParams, callback);
                    return true;
                }
                case TRANSACTION_closeActionWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    final Bundle requestParams;
                    requestParams = data.readInt() != 0 ?
                            Bundle.CREATOR.createFromParcel(data) :
                            null;
                    // No reply is written because every Proxy call is one-way and passes a null
                    // reply Parcel.
                    closeActionWindow(requestParams);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy
                implements IDeviceInteractionClient {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void isDevicePresent(final IPresenceCallback cb, final Bundle payload)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which Stub.asInterface turns back
                    // into null on the receiving side.
                    data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (payload != null) {
                        data.writeInt(1);
                        payload.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the remote method to
                    // run, so errors raised inside it do not reach this caller.
                    remote.transact(TRANSACTION_isDevicePresent, data, null, IBinder
                            .FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public void openActionWindow(Bundle requestParams,
                IActionWindowCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (requestParams != null) {
                        data.writeInt(1);
                        requestParams.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback is written after the Bundle to match the read order in
                    // onTransact.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_openActionWindow, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void closeActionWindow(Bundle requestParams)
                throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (requestParams != null) {
                        data.writeInt(1);
                        requestParams.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_closeActionWindow, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
