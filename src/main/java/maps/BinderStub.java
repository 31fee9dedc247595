/*
 * Base for the service side of a Binder interface. It registers itself under a descriptor, sends
 * system transaction codes to Binder's default handling, and checks the interface token on app
 * codes before passing them to handleTransaction.
 */
package maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
  
  public BinderStub(String descriptor) {
    super();
    // attachInterface lets queryLocalInterface return this object to callers in the same process.
    attachInterface(this,descriptor);
  }
  
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws  RemoteException {
    // Codes above 0xFFFFFF lie outside the app call range, so Binder's own handling gets them
    // first.
    if (code > 0xFFFFFF) {
      if (super.onTransact(code,data,reply,flags)) {
        return true;
      }
    } else {
      // enforceInterface throws SecurityException when the caller's interface token doesn't match
      // this descriptor.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return handleTransaction(code,data,reply);
  }
  
  @Override
  public final IBinder asBinder() {
    return this;
  }
  
  public boolean handleTransaction(int code, Parcel data, Parcel reply) {
    throw null;
  }
}
