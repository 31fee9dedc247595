/*
 * Holds three untyped slots whose contents depend on kind, which each constructor sets. Kind 0
 * holds an intent's data, action and type; 1 an image loader and reference counter; 3 a snapshot,
 * its clone and a snapshot list; 4 two sized buffers; 5 a settings request; 6 a stored session; 11
 * and 12 descriptor data. Methods cast the slots to the types they need, so calling one on a
 * holder of another kind can throw ClassCastException. Only toString and clone switch on kind
 * themselves, and the static helpers build request headers and query parameters without using any
 * instance.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.barcode.FragmentCategoriesTabBinding;
import app.barcode.ViewFinder;

import bitmap.BitmapResource;

import okhttp3.internal.connection.RealCall;

import coil.ImageLoader;

import com.cyteto.mobile.sdk.android.IPConfiguration;

import crash.SetFlagResult;
import crash.SizedBuffer;

import descriptors.ClassifierDescriptor;

import com.bumptech.glide.load.engine.Resource;

import gif.GifDrawable;

import okhttp3.OkHttpClient;
import net.jalvovia.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import app.livedata.SingleEventLiveData;

import load.Options;

import moduleinstall.OrdersFragmentBinding;

import network.HttpRequest;
import network.HttpResponse;

import org.json.JSONObject;

import parcel.ParcelWriter;

import pool.BitmapPool;

import net.dorveza.RedirectInterceptor;

import refcount.ReferenceCounter;

import requests.RequestFactory;

import resolve.DescriptorResolver;

import session.SessionHolder;

import session2.RedirectCallback;
import session2.ResultEmitter;
import session2.SessionCallback;
import session2.SessionResult;
import session2.StringEmitter;

import settings.SettingsRequest;

import state.Snapshot;

import transcode.Transcoder;

public final class TaggedHolder implements Transcoder {

    // Selects which role this holder plays; the meaning of the three slots depends on it.
    public int kind;

    public Object first;

    public Object second;

    public Object third;

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kinds other than 4 get two empty snapshots and an empty list; kind 4 gets buffers of
        // 1024 and 8192 and leaves second null.
        if (kind != 4) {
            this.first = new Snapshot("", 0L, null);
            this.second = new Snapshot("", 0L, null);
            this.third = new ArrayList();
            return;
        }
        this.second = null;
        this.first = new SizedBuffer(1024);
        this.third = new SizedBuffer(8192);
    }

    public TaggedHolder(Intent intent) {
        // Kind 0: the slots hold the intent's data URI, action and MIME type, which toString
        // prints.
        this(intent.getData(), intent.getAction(), intent.getType(), 0);
    }

    public TaggedHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The request gets fixed client headers plus device and app values taken from settingsRequest;
     * putHeader leaves out any of these values that are null.
     */
    public static void applyHeaders(HttpRequest request, SettingsRequest settingsRequest) {
        putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settingsRequest.googleAppId);
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.2.6");
        putHeader(request, "Accept", "application/json");
        putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settingsRequest.deviceModel);
        putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settingsRequest.osBuildVersion);
        putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settingsRequest.osDisplayVersion);
        // The provider is cast to SetFlagResult, so any other provider type throws
        // ClassCastException.
        putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", ((SetFlagResult) settingsRequest.installationIdProvider).getInstallationId());
    }

    public static void putHeader(HttpRequest request, String key, String value) {
        // Skipping null keeps null values out of the header map; an empty string is still stored.
        if (value != null) {
            request.headers.put(key, value);
        }
    }

    public static HashMap buildQueryParams(SettingsRequest settingsRequest) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", settingsRequest.buildVersion);
        hashMap.put("display_version", settingsRequest.displayVersion);
        hashMap.put("source", Integer.toString(settingsRequest.source));
        String instance = settingsRequest.instanceId;
        // TextUtils.isEmpty treats both null and "" as empty, so instance is added only when it
        // has text. The other three keys are always present, with source as its decimal text (3
        // becomes "3").
        if (!TextUtils.isEmpty(instance)) {
            hashMap.put("instance", instance);
        }
        return hashMap;
    }

    /**
     * Needs a session cached in third, such as one stored by loadSession, with a non-null session
     * id; without one it returns null and sends nothing.
     */
    public final SingleEventLiveData completeSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        OrdersFragmentBinding ordersFragmentBinding = (OrdersFragmentBinding) this.third;
        if (ordersFragmentBinding != null && ((String) ordersFragmentBinding.fourth) != null) {
            SessionHolder sessionHolder = (SessionHolder) this.first;
            Intrinsics.checkNotNull(ordersFragmentBinding);
            // Throws NullPointerException if first is null rather than holding a SessionHolder.
            sessionHolder.getClass();
            SingleEventLiveData<SessionResult> singleEventLiveData = new SingleEventLiveData<>();
            ResultEmitter resultEmitter = new ResultEmitter(singleEventLiveData);
            // The target is the stored complete-session URL, a slash and the session id; for
            // example, base "u" and id "abc" give "u/abc".
            String str = (String) ordersFragmentBinding.fifth + "/" + ((String) ordersFragmentBinding.fourth);
            Request.Builder builder = new Request.Builder();
            builder.url(str);
            Request request = builder.build();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(new RedirectInterceptor(String.valueOf(IPConfiguration.i.getInstance().e)));
            // The call runs asynchronously, and its outcome reaches the returned LiveData later
            // through SessionCallback and ResultEmitter, so callers must observe it.
            new RealCall(new OkHttpClient(clientBuilder), request, false).enqueue(new SessionCallback(resultEmitter));
            return singleEventLiveData;
        }
        return null;
    }

    public final SingleEventLiveData fetchRedirect(Context context, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ((SessionHolder) this.first).getClass();
        SingleEventLiveData<String> singleEventLiveData = new SingleEventLiveData<>();
        StringEmitter stringEmitter = new StringEmitter(singleEventLiveData);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // With both redirect flags off, a 3xx response is not followed and reaches
        // RedirectCallback as it is.
        clientBuilder.followRedirects = false;
        clientBuilder.followSslRedirects = false;
        OkHttpClient client = new OkHttpClient(clientBuilder);
        new RealCall(client, request, false).enqueue(new RedirectCallback(stringEmitter));
        return singleEventLiveData;
    }

    public final ConstraintLayout getRoot() {
        // Casts first, so this works only when that slot holds a ConstraintLayout.
        return (ConstraintLayout) this.first;
    }

    public final OrdersFragmentBinding loadSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        IPConfiguration.i.getInstance().getClass();
        // The preferences file is named by second, which the SessionHolder constructor sets to
        // "imsession".
        SharedPreferences sharedPreferences = context.getSharedPreferences((String) this.second, 0);
        // Only session_id decides whether a session exists; the other four values default to ""
        // when missing.
        if (sharedPreferences.contains("session_id")) {
            OrdersFragmentBinding ordersFragmentBinding = new OrdersFragmentBinding();
            ordersFragmentBinding.fourth = sharedPreferences.getString("session_id", "");
            ordersFragmentBinding.fifth = sharedPreferences.getString("complete_session_url", "");
            ordersFragmentBinding.third = sharedPreferences.getString("wa_link", "");
            ordersFragmentBinding.second = sharedPreferences.getString("telegram_link", "");
            ordersFragmentBinding.first = sharedPreferences.getString("viber_link", "");
            // Caches the loaded session in third so completeSession can use it.
            this.third = ordersFragmentBinding;
            return ordersFragmentBinding;
        }
        // Without a stored session id, returns whatever is already cached, which is null on a new
        // kind 6 holder because that constructor leaves third unset.
        return (OrdersFragmentBinding) this.third;
    }

    public final JSONObject parseSettingsResponse(HttpResponse response) {
        JSONObject json;
        // In the kind 5 layout, third holds the logger and second the request URL.
        int code = response.code;
        ((ViewFinder) this.third).logMessage("Settings response code was: " + code);
        // Only 200 to 203 count as success; for example, 204 or 404 is logged and returns null
        // without the body being read.
        if (code != 200 && code != 201 && code != 202 && code != 203) {
            ViewFinder logger = (ViewFinder) this.third;
            String message = ParcelWriter.startBuilder("Settings request failed; (status: ", code, ") from ").append((String) this.second).toString();
            // 6 is the value of Log.ERROR, the level Log.e writes at, so the message is logged
            // only when the logger allows errors.
            if (logger.canLog(6)) {
                Log.e("FirebaseCrashlytics", message, null);
            }
            return null;
        }
        String body = response.body;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            ((ViewFinder) this.third).logWithCause(FragmentCategoriesTabBinding.newBuilder("Failed to parse settings JSON from ").append((String) this.second).toString(), e);
            ((ViewFinder) this.third).logWithCause("Settings response " + body, null);
            // A body that cannot be parsed is logged with its cause and its raw text, then yields
            // null, the same result as a failed status.
            json = null;
        }
        return json;
    }

    @Override
    public final String toString() {
        // Only kind 0 has its own format, and null slots are skipped; for example, action "a"
        // alone gives "NavDeepLinkRequest{ action=a }". Other kinds use Object's format.
        switch (this.kind) {
            case 0:
                StringBuilder builder = FragmentCategoriesTabBinding.newBuilderOf("NavDeepLinkRequest", "{");
                if (((Uri) this.first) != null) {
                    builder.append(" uri=");
                    builder.append(String.valueOf((Uri) this.first));
                }
                if (((String) this.second) != null) {
                    builder.append(" action=");
                    builder.append((String) this.second);
                }
                if (((String) this.third) != null) {
                    builder.append(" mimetype=");
                    builder.append((String) this.third);
                }
                builder.append(" }");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 3: {
                // The Snapshot constructor gives the copy a clone of the cloned first snapshot and
                // a fresh list, and each listed snapshot is cloned into that list, so the copy
                // holds clones rather than the original's snapshots.
                TaggedHolder copy = new TaggedHolder(((Snapshot) this.first).clone());
                for (Snapshot snapshot : (List<Snapshot>) this.third) {
                    ((List) copy.third).add(snapshot.clone());
                }
                return copy;
            }
            default:
                return super.clone();
        }
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        // A bitmap drawable is wrapped as a BitmapResource using the pool in first and handed to
        // the transcoder in second. A GIF drawable goes unchanged to the transcoder in third, and
        // any other drawable gives null.
        if (drawable instanceof BitmapDrawable) {
            return ((Transcoder) this.second).transform(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.first), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((Transcoder) this.third).transform(resource, options);
        }
        return null;
    }

    public TaggedHolder(ImageLoader imageLoader, ReferenceCounter referenceCounter) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(referenceCounter, "referenceCounter");
        this.first = imageLoader;
        this.second = referenceCounter;
        this.third = null;
    }

    public TaggedHolder(String url, RequestFactory requestFactory) {
        this(url, requestFactory, 0);
    }

    public TaggedHolder(String url, RequestFactory requestFactory, int marker) {
        ViewFinder logger = ViewFinder.instance;
        this.kind = 5;
        // Kind 5: a null url is rejected before any slot is set, and the shared ViewFinder
        // instance becomes the logger in third.
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.third = logger;
        this.first = requestFactory;
        this.second = url;
    }

    public TaggedHolder(kotlin.reflect.jvm.internal.impl.load.kotlin.a_2 binaryLoader, DescriptorResolver resolver) {
        this.kind = 12;
        this.first = binaryLoader;
        this.second = resolver;
        // Kind 12: third starts as an empty ConcurrentHashMap, which supports concurrent access
        // from several threads.
        this.third = new ConcurrentHashMap();
    }

    public TaggedHolder(SessionHolder sessionHolder) {
        this.kind = 6;
        this.first = sessionHolder;
        // Kind 6: second names the SharedPreferences file that loadSession reads, and third stays
        // null until a session is loaded.
        this.second = "imsession";
    }

    public TaggedHolder(ClassifierDescriptor classifierDescriptor, List list, TaggedHolder taggedHolder) {
        this.kind = 11;
        Intrinsics.checkNotNullParameter(classifierDescriptor, "classifierDescriptor");
        Intrinsics.checkNotNullParameter(list, "arguments");
        this.first = classifierDescriptor;
        this.second = list;
        this.third = taggedHolder;
    }

    public TaggedHolder(Snapshot snapshot) {
        // Kind 3: second starts as a clone of the snapshot, and third as an empty snapshot list
        // that clone copies entry by entry.
        this.kind = 3;
        this.first = snapshot;
        this.second = snapshot.clone();
        this.third = new ArrayList();
    }
}
