/*
 * Marker operations carried across a Binder boundary, where icons and callbacks travel as
 * IObjectWrapper handles and equality is checked by the remote side.
 */
package maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IMarkerDelegate extends IInterface {
  void setInfoWindowAdapter(IObjectWrapper callback);

  LatLng getPosition();

  int getZIndex();

  boolean isVisible();

  IObjectWrapper getIcon();

  void setIcon(IObjectWrapper icon);

  boolean equalsRemote(IMarkerDelegate other);

  void remove();

  void showInfoWindow();

  void setVisible(boolean visible);
}
