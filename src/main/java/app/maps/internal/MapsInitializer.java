/*
 * Declares the entry points of a remote maps service: initializing it with a wrapped context, and
 * getting the bitmap-descriptor factory, the camera-update factory and a fragment delegate for a
 * wrapped fragment.
 */
package app.maps.internal;

import android.os.IInterface;

import maps.IBitmapDescriptorFactory;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapsInitializer extends IInterface {
   void initialize(IObjectWrapper context);

   IBitmapDescriptorFactory getMapViewDelegate();

   CameraUpdateFactory getCameraUpdateFactoryDelegate();

   MapFragmentDelegate createMapFragmentDelegate(IObjectWrapper fragment);
}
