/*
 * Client side of IBitmapDescriptorFactory over a remote IBinder. toBitmapDescriptor writes the
 * bitmap into a request parcel, sends it with code 6 and wraps the strong binder in the reply as
 * an IObjectWrapper handle. The reply parcel is recycled before the handle is returned.
 */
package maps;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.ParcelUtils;
import ipc.RemoteServiceProxy;

public final class BitmapDescriptorFactoryProxy extends RemoteServiceProxy implements IBitmapDescriptorFactory {
  
  public BitmapDescriptorFactoryProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 2);
  }
  
  @Override
  public final IObjectWrapper toBitmapDescriptor(Bitmap bitmap) {
    Parcel data = obtainParcel();
    ParcelUtils.writeParcelable(data, bitmap);
    Parcel reply = transactForResult(data, 6);
    IObjectWrapper descriptor = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return descriptor;
  }
}
