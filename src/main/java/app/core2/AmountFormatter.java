package app.core2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.math.BigDecimal;
import java.util.List;

import amounts.FormatDecimalPartKt;
import amounts.FormatIntegerPartKt;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.AmountExtKt;
import extensions.FormatAmountPrimaryKt;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.TextStreamsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Helpers the screens and view models share: amounts written the app's way ("1.234,56", or split
 * into the whole part and the decimals), coroutines started in a scope, short lists, the Koin
 * module of a feature and the loading shimmer.
 */
public final class AmountFormatter {

    public AmountFormatter() {
    }

    /**
     * Starts block in scope. Bit 1 of flags stands for "no context given" (the scope's own is
     * used), bit 2 for "no start given" (started at once).
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        CoroutineContext launchContext = (flags & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart launchStart = (flags & 2) != 0 || start == null ? CoroutineStart.DEFAULT : start;
        return BuildersKt.launch(scope, launchContext, launchStart, block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        return launch(scope, context, start, block, flags);
    }

    public static Job J0(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        return launch(scope, context, start, block, flags);
    }

    /** "1.234,56"; null is 0. */
    public static String formatAmount(Double amount) {
        return AmountExtKt.formatAmount(amount);
    }

    public static String formatAmount(BigDecimal amount) {
        return AmountExtKt.formatAmount(amount);
    }

    public static String format(Double amount) {
        return AmountExtKt.formatAmount(amount);
    }

    public static String format(BigDecimal amount) {
        return AmountExtKt.formatAmount(amount);
    }

    /** The whole part with dots for grouping: "1.234" for 1234.56. */
    public static String formatIntegerPart(Double amount) {
        return FormatIntegerPartKt.formatIntegerPart(amount);
    }

    public static String integerPart(Double amount) {
        return FormatIntegerPartKt.formatIntegerPart(amount);
    }

    public static String formatInt(Double amount) {
        return FormatIntegerPartKt.formatIntegerPart(amount);
    }

    /** A rate list's unit (1, 100) as its whole number. */
    public static String formatUnit(Double unit) {
        return FormatIntegerPartKt.formatIntegerPart(unit);
    }

    public static String formatWholePart(Double amount) {
        return FormatIntegerPartKt.formatIntegerPart(amount);
    }

    /** The decimals with their comma: ",56" for 1234.56. */
    public static String formatDecimalPart(Double amount) {
        return FormatDecimalPartKt.formatDecimalPart(amount);
    }

    public static String decimalPart(Double amount) {
        return FormatDecimalPartKt.formatDecimalPart(amount);
    }

    public static String formatDecimal(Double amount) {
        return FormatDecimalPartKt.formatDecimalPart(amount);
    }

    public static String formatFractionPart(Double amount) {
        return FormatDecimalPartKt.formatDecimalPart(amount);
    }

    /** The large first part of a split amount: "1.234" for 1234.5. */
    public static String formatPrimary(double amount) {
        return FormatAmountPrimaryKt.formatAmountPrimary(amount);
    }

    /** The smaller second part of a split amount: ",50" for 1234.5. */
    public static String formatSecondary(Double amount) {
        return FormatAmountSecondaryKt.formatAmountSecondary(amount);
    }

    public static <T> List<T> listOf(T[] items) {
        return ArraysKt.asList(items);
    }

    public static <T> List<T> asList(T[] items) {
        return ArraysKt.asList(items);
    }

    public static <T> List<T> R0(T[] items) {
        return ArraysKt.asList(items);
    }

    public static <T> List<T> listOfItems(T[] items) {
        return ArraysKt.asList(items);
    }

    public static <T> List<T> mutableListOfItems(T[] items) {
        return ArraysKt.toMutableList(items);
    }

    public static <T> List<T> toList(T[] items) {
        return ArraysKt.toList(items);
    }

    /** Thrown when an indexed loop passes Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** The failed outcome (a Result's value) that carries the exception. */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object T(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** The day offset of a page: index × step. */
    public static long multiply(int index, int step) {
        return (long) index * step;
    }

    /** A Koin module declared by the given function. */
    public static Module module(Function1 declaration) {
        return ModuleDSLKt.module(false, declaration);
    }

    /** Shows the loading placeholder and starts its shimmer. */
    public static void startShimmer(ShimmerFrameLayout shimmer) {
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
    }

    /** Stops the placeholder's shimmer and hides it. */
    public static void stopShimmer(ShimmerFrameLayout shimmer) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    /** The span from start to end, as the range's first and last. */
    public static IntRange spanRange(int start, int end) {
        return new IntRange(start, end);
    }

    /** Makes the views visible. */
    public static void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void revealContent(View... views) {
        showViews(views);
    }

    /** Paints the activity's status bar with the colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        SetStatusBarColorKt.setStatusBarColor(activity, colorRes);
    }

    /** The file's extension with its dot (".mp4"), or "" when its name has none. */
    public static String getMimeType(DocumentFile file) {
        String name = file.getName();
        if (name == null || name.lastIndexOf('.') < 0) {
            return "";
        }
        return name.substring(name.lastIndexOf('.'));
    }

    /** Completes the task with the result when the status is a success, else with its API exception. */
    public static <T> void setResultOrApiException(Status status, T result, TaskCompletionSource<T> taskSource) {
        TaskUtil.setResultOrApiException(status, result, taskSource);
    }

    /** The rest of the reader's text. */
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }

    /** The in-app review manager of Google Play. */
    public static ReviewManager createReviewManager(Context context) {
        return ReviewManagerFactory.create(context);
    }

    /** The picture behind the content URI, or null when it cannot be opened or decoded. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return input != null ? BitmapFactory.decodeStream(input) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The bytes behind the content URI, or null when it cannot be opened. */
    public static byte[] readPath(Context context, Uri uri) {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return input != null ? ByteStreamsKt.readBytes(input) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
