/*
 * Sends a LatLng across a binder to a remote camera-update factory and returns the update it hands
 * back, wrapped as an IObjectWrapper.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import ipc.ParcelUtils;
import ipc.RemoteServiceProxy;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdateFactoryProxy extends RemoteServiceProxy implements CameraUpdateFactory {
   public CameraUpdateFactoryProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 2);
   }

   @Override
   public final IObjectWrapper createCameraUpdate(LatLng latLng) {
      Parcel obtain = this.obtainParcel();
      ParcelUtils.writeParcelable(obtain, latLng);
      // zoom level
      obtain.writeFloat(15.0F);
      // Transaction code 9 carries the point and then the fixed zoom. The reply's strong binder
      // becomes the returned wrapper, and the reply is recycled only after it has been read.
      obtain = this.transactForResult(obtain, 9);
      IObjectWrapper update = IObjectWrapper.Stub.asInterface(obtain.readStrongBinder());
      obtain.recycle();
      return update;
   }
}
