package maps;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import dynamic.IWrapper;
import dynamic.RemoteCallback;

/**
 * Marker operations on a remote delegate. equalsRemote asks the remote side to do the comparison.
 */
public interface IMarkerDelegate extends IInterface {
  void setInfoWindowAdapter(RemoteCallback callback);

  LatLng getPosition();

  int getZIndex();

  boolean isVisible();

  IWrapper getIcon();

  void setIcon(IWrapper icon);

  boolean equalsRemote(IMarkerDelegate other);

  void remove();

  void showInfoWindow();

  void setVisible(boolean visible);
}
