/*
 * Defines a one-method Binder interface that delivers a presence result, an action type plus an
 * optional extras Bundle, across processes. Stub is the receiving side: a service object
 * subclasses it and implements presenceResult, and onTransact unpacks incoming parcels into that
 * call. asInterface gives a caller either the Stub itself, when it lives in the same process, or a
 * Proxy that packs the arguments into a Parcel and sends them one-way. The Proxy writes the
 * interface token, the int, a presence flag and the Bundle, and the Stub must read them in exactly
 * that order.
 */
package android.preview.support.wearable.data;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IActionWindowCallback extends IInterface {

    void presenceResult(int actionType, Bundle extrasBundle) throws RemoteException;

    abstract class Stub extends Binder implements IActionWindowCallback {
        private static final String DESCRIPTOR =
                "android.preview.support.wearable.data.IActionWindowCallback";

        /**
         * The only code handled besides INTERFACE_TRANSACTION; any other code falls through to
         * Binder.onTransact.
         */
        static final int TRANSACTION_presenceResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // attachInterface lets queryLocalInterface find this object, which is how asInterface
            // avoids creating a Proxy within one process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IActionWindowCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IActionWindowCallback) {
                return (IActionWindowCallback) iin;
            }
            return new Proxy(obj);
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
                case TRANSACTION_presenceResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int actionType = data.readInt();
                    Bundle extrasBundle;
                    // A leading 0 marks a null Bundle, and any other value means a Bundle follows.
                    if (0 != data.readInt()) {
                        extrasBundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extrasBundle = null;
                    }

                    presenceResult(actionType, extrasBundle);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IActionWindowCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void presenceResult(int actionType, Bundle extrasBundle)
                    throws RemoteException {

                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(actionType);
                    if (extrasBundle != null) {
                        _data.writeInt(1);
                        extrasBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY sends without waiting for the receiver, which is why no reply
                    // Parcel is passed.
                    mRemote.transact(Stub.TRANSACTION_presenceResult, _data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
