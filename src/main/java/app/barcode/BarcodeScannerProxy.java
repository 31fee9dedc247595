/*
 * Binds an IBinder to the IBarcodeScanner interface descriptor and adds no calls of its own.
 */
package app.barcode;

import android.os.IBinder;

import ipc.RemoteServiceProxy;

public final class BarcodeScannerProxy extends RemoteServiceProxy {
    public BarcodeScannerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScanner", 1);
    }
}
