/*
 * Binder interface that opens a BarcodeScannerProxy session from a wrapped callback and zzpt
 * options. Calls may throw RemoteException.
 */
package app.barcode;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpt;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionService extends IInterface {
    BarcodeScannerProxy newSession(IObjectWrapper remoteCallback, zzpt options) throws RemoteException;
}
