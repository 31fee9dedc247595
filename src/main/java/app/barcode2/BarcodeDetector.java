/*
 * Wraps barcode recognition setup: the constructor copies a value from the given zzbc into a fresh
 * RecognitionOptions, and static tables hold fixed numeric settings. Its static helper builds a
 * zzap result from a q_2 payload plus a value pulled out of a product-type string by a regular
 * expression.
 */
package app.barcode2;

import android.content.Context;

import app.proto.s_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzap;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbc;
import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.RecognitionOptions;

import proto.messages.q_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BarcodeDetector extends s_2 {
    public final Context context;
    public BarhopperV3 detector;
    public final RecognitionOptions options = new RecognitionOptions();
    public static final double[][] scaleRanges;
    public static final int[] barSizes;

    public BarcodeDetector(Context context, zzbc config) {
        this.context = context;
        options.a(config.a);
    }

    /**
     * Returns null when pay or productType is null; otherwise regex must compile and hold at least
     * one capturing group, because group(1) is read from the first match. With regex id=(\d+) and
     * productType "x id=42" the last argument is "42"; with no match it is null.
     */
    public static zzap toBarcodeResult(q_2 pay, String productType, String regex) {
        if (pay == null || productType == null) {
            return null;
        }

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(productType);

        return new zzap(pay.v(), pay.t(), pay.l(),
                pay.m(), pay.o(), pay.u(), pay.y(),
                m.find() ? m.group(1) : null);
    }

    static {
        scaleRanges = new double[][]{{0.075, (double)1}, {0.1, (double)1}, {0.125, (double)1}, {0.2, (double)2}, {0.2, 0.5}, {0.15, (double)1}, {0.2, (double)1}, {0.25, (double)1}, {0.35, (double)2}, {0.35, 0.5}, {0.35, (double)3}, {0.35, 0.3333}, {0.3, (double)1}, {0.4, (double)1}, {0.5, (double)1}, {0.5, (double)2}, {0.5, 0.5}, {0.5, (double)3}, {0.5, 0.3333}, {0.6, (double)1}, {0.8, (double)1}, {(double)1, (double)1}, {0.65, (double)2}, {0.65, 0.5}, {0.65, (double)3}, {0.65, 0.3333}, {(double)1, (double)1}, {0.8, (double)2}, {0.8, 0.5}, {0.8, (double)3}, {0.8, 0.3333}, {(double)1, (double)1}, {0.95, (double)2}, {0.95, 0.5}, {0.95, (double)3}, {0.95, 0.3333}};
        barSizes = new int[]{5, 7, 7, 7, 5, 5};
    }
}
