package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import ipc.ParcelUtils;
import remote.RemoteProxy;
import wrapper.ObjectWrapper;

public final class CameraUpdateFactoryProxy extends RemoteProxy implements CameraUpdateFactory {
   public CameraUpdateFactoryProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 2);
   }

   @Override
   public final ObjectWrapper createCameraUpdate(LatLng latLng) {
      Parcel obtain = this.obtainParcel();
      ParcelUtils.writeParcelable(obtain, latLng);
      // zoom level
      obtain.writeFloat(15.0F);
      obtain = this.transactForResult(obtain, 9);
      // The result binder must be read before the reply parcel is recycled.
      ObjectWrapper update = ObjectWrapper.Stub.asInterface(obtain.readStrongBinder());
      obtain.recycle();
      return update;
   }
}
