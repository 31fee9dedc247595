package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import maps.BinderStub;
import com.google.android.gms.maps.GoogleMap;

public abstract class OnMapReadyCallbackStub extends BinderStub {
   public OnMapReadyCallbackStub() {
      super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
      if(code == 1) {
         IBinder binder = data.readStrongBinder();
         GoogleMapDelegate delegate;
         if(binder == null) {
            delegate = null;
         } else {
            // Binders from the same process yield the local object, and others go through a proxy.
            // A null binder still reaches onMapReady, as a GoogleMap over null.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            delegate = local instanceof GoogleMapDelegate ? (GoogleMapDelegate)local : new GoogleMapDelegateProxy(binder);
         }
         ((com.google.android.gms.maps.a_2)this).a.onMapReady(new GoogleMap(delegate));
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
