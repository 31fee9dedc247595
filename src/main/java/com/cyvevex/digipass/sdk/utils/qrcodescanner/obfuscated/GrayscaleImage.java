package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated;

import android.graphics.Rect;
import android.media.Image;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Holds the first (luminance) plane of a camera image.
 *
 */
public class GrayscaleImage implements Serializable {

    private byte[] data;
    private int width;
    private int height;
    private final int rowStride;

    private static final int MAX_PIXELS = 900000;

    public GrayscaleImage(Image yuv) {
        width = yuv.getWidth();
        height = yuv.getHeight();
        rowStride = yuv.getPlanes()[0].getRowStride();

        ByteBuffer buffer = yuv.getPlanes()[0].getBuffer();
        buffer.rewind();
        data = new byte[buffer.remaining()];
        buffer.get(data);
    }

    public final byte[] getData() {
        return data;
    }
    public final int getWidth() {
        return width;
    }
    public final int getHeight() {
        return height;
    }

    /**
     * Crops and scales the image according to the given rectangle.
     * @param rect cropping region in which the desired part of the image is located. The rectangle is adjusted to match a possible scaling.
     */
    public final void cropAndScale(Rect rect) {
        int scale = 1;
        int scaledPixels = rect.width() * rect.height();
        int n = 1;
        while (scaledPixels / (n*n) > MAX_PIXELS) {
            n *= 2;
            scale = n;
        }

        rect.top -= rect.top % scale;
        rect.left -= rect.left % scale;
        rect.right -= rect.right % scale;
        rect.bottom -= rect.bottom % scale;

        width = rect.width()/scale;
        height = rect.height()/scale;
        byte[] croppedData = new byte[width*height];

        int idx = 0;
        for (int i = rect.top; i < rect.bottom; i += scale) {
            int line = i * rowStride;
            for (int j = rect.left; j < rect.right; j += scale) {
                croppedData[idx++] = data[line + j];
            }
        }
        data = croppedData;
    }
}
