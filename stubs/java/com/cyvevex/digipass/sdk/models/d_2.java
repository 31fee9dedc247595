// Stand-in for the vendor token SDK's exception carrying a return code (the SDK is served by no
// registry); a() is the code, as TlvCodec, ResponseGenerator and VascoDigipass read it.
package com.cyvevex.digipass.sdk.models;

public class d_2 extends Exception {
    private final int code;

    public d_2(int code) {
        super("Error " + code);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
