/*
 * Declares a binder interface that turns a LatLng into a wrapped camera update object.
 */
package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactory extends IInterface {
   IObjectWrapper createCameraUpdate(LatLng cameraUpdate);
}
