/*
 * Defines a one-way Binder callback that reports an int result together with an optional Bundle.
 * It is the callback type that IDeviceInteractionClient.isDevicePresent carries. Proxy writes the
 * interface token, then the result, then a 0/1 flag, and then the Bundle if the flag is 1.
 * Stub.onTransact reads these back in the same order and calls presenceResult. asInterface returns
 * the local Stub when the binder is in-process, and otherwise a Proxy.
 */
package android.preview.support.wearable.data;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPresenceCallback extends IInterface {

    void presenceResult(final int result, final Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IPresenceCallback {

        private static final java.lang.String DESCRIPTOR = "android.preview.support.wearable" +
                ".data.IPresenceCallback";

        public Stub(){
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * This is the only call code, so the switch handles just this code and
         * INTERFACE_TRANSACTION.
         */
        static final int TRANSACTION_presenceResult = IBinder.FIRST_CALL_TRANSACTION;

        public static IPresenceCallback asInterface(IBinder binder){
            if(null == binder){
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local implementation is used directly, so same-process callbacks bypass
            // marshalling.
            if(null != iinterface && iinterface instanceof IPresenceCallback){
                return (IPresenceCallback)iinterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder(){
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel request, Parcel reply, int flags) throws
                RemoteException {
            switch(code){
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_presenceResult:{
                    request.enforceInterface(DESCRIPTOR);
                    Bundle requestParams;
                    // The result int must be read before the Bundle flag, because Proxy writes it
                    // first.
                    int result = request.readInt();
                    // A flag of 0 yields a null Bundle, and any nonzero flag is followed by the
                    // Bundle contents.
                    requestParams =  request.readInt() != 0 ? Bundle.CREATOR.createFromParcel
                            (request) :
                            null;
                    presenceResult(result, requestParams);
                    return true;
                }
            }
            return super.onTransact(code, request, reply, flags);
        }

        private static class Proxy implements IPresenceCallback {

            private IBinder remote;

            Proxy(IBinder binder){
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void presenceResult(final int result, final Bundle payload) throws RemoteException {
                Parcel request = Parcel.obtain();
                try{
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeInt(result);
                    if (payload != null) {
                        request.writeInt(1);
                        payload.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    // The call is one-way with a null reply, so it returns at once and no result
                    // comes back to the sender.
                    remote.transact(TRANSACTION_presenceResult, request, null, IBinder
                            .FLAG_ONEWAY);
                } finally{
                    // The Parcel is released in finally whether or not transact succeeds.
                    request.recycle();
                }
            }
        }
    }
}
