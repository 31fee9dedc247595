package maps;

import android.graphics.Bitmap;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Turns a Bitmap into a descriptor, returned as an IObjectWrapper handle.
 */
public interface IBitmapDescriptorFactory extends IInterface {
  IObjectWrapper toBitmapDescriptor(Bitmap bitmap);

}
