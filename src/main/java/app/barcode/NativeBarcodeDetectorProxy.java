/*
 * Client-side Binder proxy for a remote barcode detector: detectBarcodes sends a callback binder
 * and a zzaj request, then reads the reply as an array of zzq.
 */
package app.barcode;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzaj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzq;

import ipc.RemoteServiceProxy;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeBarcodeDetectorProxy extends RemoteServiceProxy {
    public NativeBarcodeDetectorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 1);
    }

    public final zzq[] detectBarcodes(IObjectWrapper remoteCallback, zzaj request) throws RemoteException {
        Parcel data = obtainParcel();
        int marker = Constants.MARKER;
        data.writeStrongBinder(remoteCallback);
        data.writeInt(1);
        request.writeToParcel(data, 0);
        Parcel reply = transactForResult(data, 1);
        // createTypedArray builds each element with zzq.CREATOR and returns null if the reply
        // carries a negative length.
        zzq[] results = reply.createTypedArray(zzq.CREATOR);
        reply.recycle();
        return results;
    }
}
