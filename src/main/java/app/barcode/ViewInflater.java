package app.barcode;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.lang.annotation.Annotation;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import result.CryptoResult;

/**
 * Helpers the adapters, arguments and toString methods share: inflating item views and building
 * strings part by part (each part appended in the order given).
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /** Inflates {@code layoutId} with the context of {@code parent} into {@code root}. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    private static StringBuilder join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static StringBuilder newBuilder(Object... parts) {
        return join(parts);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(Object... parts) {
        return join(parts);
    }

    public static StringBuilder startBuilder(Object... parts) {
        return join(parts);
    }

    public static StringBuilder concatParts(Object... parts) {
        return join(parts);
    }

    public static StringBuilder concatToBuilder(Object... parts) {
        return join(parts);
    }

    public static StringBuilder toBuilder(Object start) {
        return join(start);
    }

    /** Appends the parts to {@code sb}. */
    public static void appendFields(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
    }

    public static void appendAll(StringBuilder sb, Object... parts) {
        appendFields(sb, parts);
    }

    /** Appends the parts to {@code sb} and gives the whole string. */
    public static String appendFieldAndBuild(StringBuilder sb, Object... parts) {
        appendFields(sb, parts);
        return sb.toString();
    }

    public static String finishXml(StringBuilder sb, Object... parts) {
        return appendFieldAndBuild(sb, parts);
    }

    public static String formatWithInt(String text, int value) {
        return text + value;
    }

    /** Shows the parts joined, for example an amount, " " and a currency. */
    public static void setJoinedText(Object first, String separator, Object second, TextView textView) {
        textView.setText(join(first, separator, second).toString());
    }

    public static void setFormattedText(Object first, String separator, Object second, TextView textView) {
        setJoinedText(first, separator, second, textView);
    }

    /** A bundle of two keyed values. */
    public static Bundle bundleOf(String key1, Object value1, String key2, Object value2) {
        return BundleKt.bundleOf(new Pair<>(key1, value1), new Pair<>(key2, value2));
    }

    public static Bundle createBundle(String key1, Object value1, String key2, Object value2) {
        return bundleOf(key1, value1, key2, value2);
    }

    /** Reads one element with {@code creator} into {@code list}; gives the next index. */
    public static <T> int readItem(Parcelable.Creator<T> creator, Parcel parcel, List<T> list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }

    /** The builder of an encoder's next field, once the previous field's properties are done. */
    public static CryptoResult builderFor(Map<Class<?>, Annotation> previous) {
        return new CryptoResult();
    }
}
