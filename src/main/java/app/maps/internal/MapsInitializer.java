package app.maps.internal;

import android.os.IInterface;

import maps.IBitmapDescriptorFactory;
import wrapper.RemoteCallback;

public interface MapsInitializer extends IInterface {
   void initialize(RemoteCallback context);

   /**
    * Returns the IBitmapDescriptorFactory from the remote side.
    */
   IBitmapDescriptorFactory getMapViewDelegate();

   CameraUpdateFactory getCameraUpdateFactoryDelegate();

   MapFragmentDelegate createMapFragmentDelegate(RemoteCallback fragment);
}
