/*
 * Plain mutable holder that the native PredecodeCrontoImage call fills and that DecodeCrontoImage
 * reads back.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

/**
 * Container class for the native decoding operation
 * 
 */
public class QRCodeScannerSDKJNIResult {
    /**
     * DecodeCrontoImage reads a one-byte length prefix when this is 25 and a two-byte prefix
     * otherwise.
     */
    public int codePoints;
    public byte[] processedCrontoImage;

    public int getCodePoints() {
        return codePoints;
    }

    public byte[] getProcessedCrontoImage() {
        return processedCrontoImage;
    }

    public void setCodePoints(int codePoints) {
        this.codePoints = codePoints;
    }

    public void setProcessedCrontoImage(byte[] processedCrontoImage) {
        this.processedCrontoImage = processedCrontoImage;
    }
}
