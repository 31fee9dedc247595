/*
 * Client-side proxy for the IBarcodeScannerCreator binder interface. newSession writes a callback
 * binder and scanner options into a parcel, sends transaction 1, and wraps the returned binder as
 * a BarcodeScannerProxy.
 */
package app.barcode;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpt;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.RemoteServiceProxy;

public final class BarcodeScannerCreatorProxy extends RemoteServiceProxy implements BarcodeScannerCreator {
    public BarcodeScannerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator", 1);
    }

    @Override
    public final BarcodeScannerProxy newSession(IObjectWrapper remoteCallback, zzpt scannerOptions) throws RemoteException {
        BarcodeScannerProxy proxy;
        Parcel data = obtainParcel();
        int i = Constants.marker;
        data.writeStrongBinder(remoteCallback);
        // The 1 ahead of the options follows the AIDL convention that marks a parcelable as
        // present.
        data.writeInt(1);
        scannerOptions.writeToParcel(data, 0);
        Parcel reply = transact(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder in the reply yields a null scanner, which callers must handle.
        if (readStrongBinder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            // The local object is reused when the scanner runs in the same process; otherwise the
            // binder is wrapped in a new proxy.
            proxy = queryLocalInterface instanceof BarcodeScannerProxy ? (BarcodeScannerProxy) queryLocalInterface : new BarcodeScannerProxy(readStrongBinder);
        }
        reply.recycle();
        return proxy;
    }
}
