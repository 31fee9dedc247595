/*
 * Decodes a camera Image with a native library, trying a color decoder and then a grayscale QR
 * decoder as the mode bits allow. Both paths use the full frame, and the first non-null text is
 * returned together with the type of decoder that produced it. Failures surface as scanner
 * exceptions carrying an error code and are rethrown unchecked.
 */
package app.qrcode;

import android.graphics.Rect;
import android.media.Image;

import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKException;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKJNIWrapper;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.GrayscaleImage;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.YuvImageConverter;

public final class QrDecoder {
    public QrDecoder() {
    }

    public static QrDecoder.DecodeResult decode(Image image, int mode) {
        try {
            try {
                // The runtime ignores repeated loads of an already loaded library, so calling this
                // for every frame does not load it again.
                System.loadLibrary("QRCronto");

                // Mode is a bitmask: 2 selects the color path, 1 the grayscale path, and 3 both,
                // with color tried first. A mode of 0 or above 3 is rejected with -4507.
                if (mode >= 1 && mode <= 3) {
                    if (image == null) {
                        throw new QRCodeScannerSDKException(-4505, (Throwable)null);
                    } else {
                        int decoderType = -1;
                        String content = null;
                        if ((mode & 2) == 2) {
                            YuvImageConverter converter = new YuvImageConverter(image, new Rect(0, 0, image.getWidth(), image.getHeight()));
                            content = QRCodeScannerSDKJNIWrapper.DecodeCrontoImage(converter.rgbData, converter.width, converter.height);
                            if (content != null) {
                                decoderType = 2;
                            }
                        }

                        // Runs only when the color path was skipped or found nothing, so with mode
                        // 3 a color hit skips the grayscale attempt.
                        if (content == null && (mode & 1) == 1) {
                            GrayscaleImage converter1 = new GrayscaleImage(image);
                            converter1.cropAndScale(new Rect(0, 0, image.getWidth(), image.getHeight()));
                            content = QRCodeScannerSDKJNIWrapper.DecodeQRImage(converter1.getData(), converter1.getWidth(), converter1.getHeight());
                            if (content != null) {
                                decoderType = 1;
                            }
                        }

                        return new QrDecoder.DecodeResult(content, decoderType);
                    }
                } else {
                    throw new QRCodeScannerSDKException(-4507, (Throwable)null);
                }
            } catch (QRCodeScannerSDKException e) {
                throw e;
            } catch (Exception | UnsatisfiedLinkError e) {
                throw new QRCodeScannerSDKException(-4505, e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it in the method signature
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * decoderType is 2 for the color path, 1 for grayscale, and -1 when nothing decoded, in which
     * case text is null.
     */
    public static final class DecodeResult {
        public int decoderType;
        public String text;

        public DecodeResult(String content, int type) {
            this.text = content;
            this.decoderType = type;
        }
    }
}
