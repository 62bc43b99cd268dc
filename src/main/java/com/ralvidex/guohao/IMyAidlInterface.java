/*
 * Declares the three calls HybridActivity makes on AidlService, plus a Stub base class that
 * registers itself under a fixed descriptor string. asInterface uses that descriptor to get the
 * local object back from a binder. The descriptor passed to attachInterface and the one looked up
 * in asInterface are the same constant, so they always agree.
 */
package com.ralvidex.guohao;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ralvidex.guohao.eventbus.BaseAidlEvent;

/**
 * The calls HybridActivity makes on AidlService. The service runs in the app's process, so the binder is
 * used directly.
 */
public interface IMyAidlInterface extends IInterface {

    void setCount(int count) throws RemoteException;

    void postEvent(BaseAidlEvent event) throws RemoteException;

    void sendMessage(String identify, String reMarkName) throws RemoteException;

    abstract class Stub extends Binder implements IMyAidlInterface {
        private static final String DESCRIPTOR = "com.ralvidex.guohao.IMyAidlInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface on this binder
            // returns it.
            attachInterface(this, DESCRIPTOR);
        }

        public static IMyAidlInterface asInterface(IBinder binder) {
            // A null binder gives null. A binder whose local interface was not attached under
            // DESCRIPTOR also makes queryLocalInterface return null, so the result is null in that
            // case too.
            return binder == null ? null : (IMyAidlInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
