package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import wrapper.ObjectWrapper;

/**
 * Builds camera updates from a position alone. The proxy supplies the zoom itself.
 */
public interface CameraUpdateFactory extends IInterface {
   ObjectWrapper createCameraUpdate(LatLng cameraUpdate);
}
