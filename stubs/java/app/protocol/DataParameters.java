// Stand-in for the vendor token SDK's response parameters of one application (the SDK is served by
// no registry): the flags ResponseGenerator reads to compute a response.
package app.protocol;

public final class DataParameters {
    public boolean calendarMode;
    public boolean chained;
    public boolean checkDigitMode;
    public boolean counter;
    public byte fillHigh;
    public byte fillLow;
    public boolean finalEncrypt;
    public boolean foldHalves;
    public boolean hashMode;
    public byte keyType;
    public boolean mirror;
    public boolean noCounter;
    public boolean numeric;
    public byte padCount;
    public boolean padded;
    public boolean reversed;
    public boolean strict;
    public boolean timeDivide;
    public boolean timeLeft;
    public boolean timeRight;
    public byte timeStep;
    public boolean updateRecord;
    public boolean usesTime;
    public boolean xorFirst;
    public boolean xorSecond;
}
