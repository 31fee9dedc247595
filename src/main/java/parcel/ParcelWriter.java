package parcel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.core2.OperationResult;
import app.network.NetworkError;
import kotlin.jvm.internal.Intrinsics;

/**
 * Small helpers the generated and data classes share: joining texts, the navigation arguments'
 * bundle checks, and posting an error result.
 */
public final class ParcelWriter {

    private ParcelWriter() {
    }

    // --- texts ---------------------------------------------------------------------------------

    /** A builder holding the given parts in order (null as "null", as string concatenation does). */
    public static StringBuilder startBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder builder(Object... parts) {
        return startBuilder(parts);
    }

    public static StringBuilder startToString(Object... parts) {
        return startBuilder(parts);
    }

    /** The given parts joined in order. */
    public static String concat(Object... parts) {
        return startBuilder(parts).toString();
    }

    public static String concatAll(Object... parts) {
        return concat(parts);
    }

    public static String buildMessage(Object... parts) {
        return concat(parts);
    }

    public static String concatMessage(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String merge(Object... parts) {
        return concat(parts);
    }

    /** [prefix] put before [text]. */
    public static String prepend(String prefix, Object text) {
        return prefix + text;
    }

    /** [text] with [pad] put before it. */
    public static String padLeft(String text, String pad) {
        return pad + text;
    }

    /** Appends the rest of the parts to [builder] and returns the whole text. */
    public static String appendAndFinish(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendFieldsAndClose(StringBuilder builder, Object... parts) {
        return appendAndFinish(builder, parts);
    }

    /** Throws as Kotlin does for a null non-null parameter; the arguments are value, name pairs. */
    public static void checkNotNullParameters(Object value1, String name1, Object value2, String name2,
            Object value3, String name3) {
        Intrinsics.checkNotNullParameter(value1, name1);
        Intrinsics.checkNotNullParameter(value2, name2);
        Intrinsics.checkNotNullParameter(value3, name3);
    }

    // --- navigation arguments ------------------------------------------------------------------

    /**
     * Whether [bundle] (the parameter [name], never null) holds [key]; the arguments class's class
     * loader reads the bundle, so its Parcelable values can be read back.
     */
    public static boolean hasArgument(Bundle bundle, String name, Class<?> argsClass, String key) {
        Intrinsics.checkNotNullParameter(bundle, name);
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }

    public static boolean containsArgument(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }

    public static boolean hasKey(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }

    public static boolean containsKey(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }

    public static boolean checkArgumentKey(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }

    public static boolean hasRequiredArgument(Bundle bundle, String name, Class<?> argsClass, String key) {
        return hasArgument(bundle, name, argsClass, key);
    }

    // --- results -------------------------------------------------------------------------------

    /** Posts [error] to [liveData] as an error result. */
    @SuppressWarnings("unchecked")
    public static <T> void postError(NetworkError error, MutableLiveData<OperationResult<T>> liveData) {
        liveData.postValue((OperationResult<T>) new OperationResult.Error(error));
    }

    public static <T> void postErrorTo(NetworkError error, MutableLiveData<OperationResult<T>> liveData) {
        postError(error, liveData);
    }
}
