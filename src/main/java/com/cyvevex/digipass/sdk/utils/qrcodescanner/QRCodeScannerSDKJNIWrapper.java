package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

/**
 * QRCode JNI wrapper
 * 
 */
public class QRCodeScannerSDKJNIWrapper {

    /**
     * Exposes the native <code>PredecodeCrontoImage</code>.
     * 
     * @param imageData
     *            The prepared picture of the CrontoSign code as a byte array.
     * @param imageWidth
     *            Width of the image.
     * @param imageHeight
     *            Height of the image.
     * @return The QRCodeScanner result <code>QRCodeScannerSDKJNIResult</code>
     */
    public static native QRCodeScannerSDKJNIResult PredecodeCrontoImage(byte[] imageData, int imageWidth, int imageHeight);

    /**
     * Exposes the native <code>DecodeQRImage</code>.
     * 
     * @param imageData
     *            The prepared picture of the QR code as a byte array.
     * @param imageWidth
     *            Width of the image.
     * @param imageHeight
     *            Height of the image.
     * @return The QRCodeScanner result <code>String</code>
     */
    public static native String DecodeQRImage(byte[] imageData, int imageWidth, int imageHeight);

    /**
     * get the decrypted otp data from CryptogramImage
     * @param imageData
     *            The prepared picture of the CrontoSign code as a byte array.
     * @param imageWidth
     *            Width of the image.
     * @param imageHeight
     *            Height of the image.
     * @return <code>String</code> value of decrypted data (otp data)
     */
    @SneakyThrows
    public static String DecodeCrontoImage(byte[] imageData, int imageWidth, int imageHeight) {
        int keyLength = 16;
        byte[] key = new byte[keyLength];
        byte[] iv = new byte[keyLength];
        final QRCodeScannerSDKJNIResult res;

        // JNI call for PredecodeCrontoImage
        res = QRCodeScannerSDKJNIWrapper.PredecodeCrontoImage(imageData, imageWidth, imageHeight);
        if (res != null) {
            byte[] processedCrontoImage = null;
            try {
                processedCrontoImage = res.getProcessedCrontoImage();

                final SecretKeySpec keySpec = new SecretKeySpec(key, 0, keyLength, "AES");
                final IvParameterSpec ivSpec = new IvParameterSpec(iv);
                final Cipher cipher;
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                byte[] decryptedCrontoImage = cipher.doFinal(processedCrontoImage);

                int offset = 0;
                int decryptedDataSize; // get the actual length of decrypted data, stored at the start
                // code point == 25 case containes 1 byte for length value
                if (res.getCodePoints() == 25) {
                    decryptedDataSize = decryptedCrontoImage[offset] & 0xff;
                    offset += 1;
                } else { // other code points contain 2 bytes for length value
                    decryptedDataSize = (((decryptedCrontoImage[offset] & 0xff) << 8) + (decryptedCrontoImage[offset + 1] & 0xff));
                    offset += 2;
                }
                // Extract data given its size
                decryptedCrontoImage = java.util.Arrays.copyOfRange(decryptedCrontoImage, offset, offset + decryptedDataSize);
                return bytesToHex(decryptedCrontoImage);
            } catch (Exception exception) {
                throw exception;
            }
        }
        return null;
    }

    /**
     * Convert byte array to string.
     * @param data
     *            the byte array to be converted
     * @return the String data
     */
    public static String bytesToHex(final byte[] data) {

        final StringBuilder stringBuilder = new StringBuilder();
        for (final byte currentByte : data) {
            String hexa = Integer.toHexString(currentByte & 0xff).toUpperCase();
            if (hexa.length() % 2 == 1) {
                hexa = "0".concat(hexa);
            }
            stringBuilder.append(hexa);
        }
        return stringBuilder.toString().toUpperCase();
    }
}
