/*
 * Declares the map operations called on a map delegate: clearing, adding markers, applying a
 * style, and reading UI settings. It also registers the camera, click, info-window and
 * location-source callbacks. setMapStyle reports success as a boolean.
 */
package app.maps.internal;

import android.os.IInterface;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import maps.IMarkerDelegate;
import map.OnCameraChangeListener;
import map.OnMapClickListener;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface GoogleMapDelegate extends IInterface {
   void clear();

   void setInfoWindowAdapter(IObjectWrapper d);

   void setLocationSource(IObjectWrapper d);

   IMarkerDelegate addMarker(MarkerOptions markeroptions);

   boolean setMapStyle(MapStyleOptions s);

   UiSettingsDelegate getUiSettings();

   void setOnCameraChangeListener(OnCameraChangeListener OnCameraChange);

   void setOnMapClickListener(OnMapClickListener OnMapClick);
}
