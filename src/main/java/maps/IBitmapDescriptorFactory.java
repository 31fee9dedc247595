package maps;

import android.graphics.Bitmap;
import android.os.IInterface;

import dynamic.IWrapper;

/**
 * Turns a Bitmap into a descriptor, returned as an IWrapper handle.
 */
public interface IBitmapDescriptorFactory extends IInterface {
  IWrapper toBitmapDescriptor(Bitmap bitmap);

}
