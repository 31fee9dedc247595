package app.barcode;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpt;

import remote.RemoteCallback;

/**
 * Binder interface, so newSession can throw RemoteException when the remote side fails.
 */
public interface SessionService extends IInterface {
    BarcodeScannerProxy newSession(RemoteCallback remoteCallback, zzpt options) throws RemoteException;
}
