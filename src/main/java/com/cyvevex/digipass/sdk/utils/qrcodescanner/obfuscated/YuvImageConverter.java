/*
 * Converts a camera YUV image into interleaved RGB bytes for a cropped region, shrinking by a
 * power-of-two factor when the full frame exceeds a pixel budget. The constructor copies the
 * planes into YuvPlanes, picks the scale, snaps the caller's Rect to it, then averages each block
 * into one pixel.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated;

import android.graphics.Rect;
import android.media.Image;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * This class is responsible for taking an Android Image object and converting it into an RGB data array.
 * It also downscales the image and crops it into the output data.
 */
public final class YuvImageConverter {
    /**
     * Holds copies of the Y, U and V bytes plus the strides needed to index them, so the pixel
     * loop reads plain arrays.
     */
    public static class YuvPlanes implements Serializable {
        private final byte[] yBytes;
        private final byte[] uBytes;
        private final byte[] vBytes;
        private final int chromaPixelStride;
        private final int chromaRowStride;
        private final int yRowStride;
        private final int width;
        private final int height;

        public YuvPlanes(Image yuv) {
            ByteBuffer yBuffer = yuv.getPlanes()[0].getBuffer();
            ByteBuffer uBuffer = yuv.getPlanes()[1].getBuffer();
            ByteBuffer vBuffer = yuv.getPlanes()[2].getBuffer();

            yBytes = new byte[yBuffer.remaining()];
            yBuffer.rewind();
            yBuffer.get(yBytes);

            uBytes = new byte[uBuffer.remaining()];
            uBuffer.rewind();
            uBuffer.get(uBytes);

            vBytes = new byte[vBuffer.remaining()];
            vBuffer.rewind();
            vBuffer.get(vBytes);

            // Both chroma strides come from plane 2 and are also used to index the U plane.
            chromaPixelStride = yuv.getPlanes()[2].getPixelStride();
            chromaRowStride = yuv.getPlanes()[2].getRowStride();
            yRowStride = yuv.getPlanes()[0].getRowStride();
            width = yuv.getWidth();
            height = yuv.getHeight();
        }
    }

    public byte[] rgbData;
    public int width;
    public int height;

    private static final int MAX_PIXELS = 1000000;

    public YuvImageConverter(Image yuv, Rect options) {
        YuvPlanes yuvPlanes = new YuvPlanes(yuv);
        int w = yuvPlanes.width;
        int h = yuvPlanes.height;
        int scaledPixels = w * h;
        int n = 1;
        // Doubles n until the full frame's pixel count over n squared fits the budget; 1920x1080
        // gives 2073600, too many, while 2073600/4 = 518400 fits, so scale is 2.
        while (scaledPixels / (n*n) > MAX_PIXELS) {
            n *= 2;
        }

        int scale = n;
        // Rounds each edge down to a multiple of scale, changing the caller's Rect in place; with
        // scale 2 a left of 101 becomes 100.
        options.top -= options.top % scale;
        options.left -= options.left % scale;
        options.right -= options.right % scale;
        options.bottom -= options.bottom % scale;

        height = options.height()/scale;
        width = options.width()/scale;
        rgbData = new byte[width*height*3];

        int right = options.right;
        int bottom = options.bottom;
        int left = options.left;
        int top = options.top;

        int rgbIdx = 0;
        for (int i = top; i < bottom; i += scale) {
            for (int j = left; j < right; j += scale) {
                int[] rgb = new int[3];
                for (int m = i; m < i+scale; m++) {
                    for (int n2 = j; n2 < j+scale; n2++) {
                        int chromaPixelStride = yuvPlanes.chromaPixelStride;
                        int chromaRowStride = yuvPlanes.chromaRowStride;
                        int yRowStride = yuvPlanes.yRowStride;

                        // Chroma is stored at half resolution in both directions, so the column
                        // and row are halved before the strides apply.
                        int chromaOffset = n2 / 2 * chromaPixelStride + m / 2 * chromaRowStride;
                        int yOffset = m * yRowStride + n2;
                        int y = yuvPlanes.yBytes[yOffset];
                        int v = yuvPlanes.vBytes[chromaOffset];
                        int u = yuvPlanes.uBytes[chromaOffset];

                        // Turns signed Java bytes into unsigned luma 0..255 and chroma centred on
                        // zero, -128..127.
                        y = y < 0 ? y + 256 : y;
                        u = u < 0 ? u + 128 : u - 128;
                        v = v < 0 ? v + 128 : v - 128;

                        // Shift sums approximate the usual YUV to RGB weights: 1.40625 v for red,
                        // 0.34375 u and 0.71875 v for green, 1.765625 u for blue, each clamped to
                        // 0..255.
                        int r = y + v + (v >> 2) + (v >> 3) + (v >> 5);
                        r = r < 0 ? 0 : r > 255 ? 255 : r;

                        int g = y - (u >> 2) - (u >> 4) - (u >> 5) - (v >> 1) - (v >> 3) - (v >> 4) - (v >> 5);
                        g = g < 0 ? 0 : g > 255 ? 255 : g;

                        int b = y + u + (u >> 1) + (u >> 2) + (u >> 6);
                        b = b < 0 ? 0 : b > 255 ? 255 : b;

                        rgb[0] += r;
                        rgb[1] += g;
                        rgb[2] += b;
                    }
                }

                // Averages the scale*scale samples of the block; with scale 1 this is the pixel
                // itself.
                int r = rgb[0] / (scale*scale);
                int g = rgb[1] / (scale*scale);
                int b = rgb[2] / (scale*scale);

                // Pixels go row by row as R, G, B triples; the byte cast keeps values above 127 as
                // their unsigned bit pattern.
                rgbData[3*rgbIdx] = (byte)r;
                rgbData[3*rgbIdx + 1] = (byte)g;
                rgbData[3*rgbIdx + 2] = (byte)b;
                rgbIdx++;
            }
        }
    }
}
