package maps;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import dynamic.IWrapper;
import ipc.BaseProxy;

public final class BitmapDescriptorFactoryProxy extends BaseProxy implements IBitmapDescriptorFactory {
  
  public BitmapDescriptorFactoryProxy(IBinder iBinder) {
    // The descriptor string must match the remote side exactly, or enforceInterface rejects every
    // call.
    super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 2);
  }
  
  @Override
  public final IWrapper toBitmapDescriptor(Bitmap bitmap) {
    Parcel data = obtainData();
    ParcelCodec.writeParcelable(data, bitmap);
    // Code 6 selects this method on the remote interface; the reply is recycled after its binder
    // is read.
    Parcel reply = transactAndReadReply(data, 6);
    IWrapper descriptor = IWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return descriptor;
  }
}
