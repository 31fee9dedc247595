/*
 * Client-side Binder proxy that asks a remote creator for a barcode detector. newNativeDetector
 * writes the callback binder and a zzad options parcelable, transacts, and wraps the returned
 * binder as a NativeBarcodeDetectorProxy.
 */
package app.barcode;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzad;

import ipc.RemoteServiceProxy;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeBarcodeDetectorCreatorProxy extends RemoteServiceProxy implements NativeBarcodeDetectorCreator {
    public NativeBarcodeDetectorCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator", 1);
    }

    @Override
    public final NativeBarcodeDetectorProxy newNativeDetector(IObjectWrapper remoteCallback, zzad options) throws RemoteException {
        NativeBarcodeDetectorProxy detector;
        Parcel data = obtainParcel();
        int marker = Constants.MARKER;
        data.writeStrongBinder(remoteCallback);
        // The 1 marks a non-null parcelable ahead of the options, following the AIDL convention;
        // options must not be null, or writeToParcel throws.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = transactForResult(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            detector = null;
        } else {
            // queryLocalInterface returns an object only for a local binder registered under this
            // descriptor. Such an object is reused if it is already a NativeBarcodeDetectorProxy;
            // otherwise a new proxy wraps the binder, and a null binder yields a null detector.
            IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (localInterface instanceof NativeBarcodeDetectorProxy) {
                detector = (NativeBarcodeDetectorProxy) localInterface;
            } else {
                detector = new NativeBarcodeDetectorProxy(readStrongBinder);
            }
        }
        reply.recycle();
        return detector;
    }
}
