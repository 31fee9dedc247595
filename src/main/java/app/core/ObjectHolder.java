/*
 * Wraps one untyped object whose concrete type depends on the constructor, and implements several
 * unrelated listener, supplier and wrapper interfaces over it. Each interface method casts holder
 * to the type it expects, so only the methods that match the constructor used will work; any other
 * throws ClassCastException. The no-argument constructor's latch serves the three task callbacks.
 * The kind-14 Vector serves the element accessors, and the kind-8 TaskSource serves markCancelled.
 * Other methods turn a response Bundle into a registration id, wrap loaded resources as drawables,
 * and read flag overrides from a file on debug builds.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzhz;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.format.DateTimeFormatterBuilder;

import analytics.AnalyticsLogger;
import app.remote.ServiceClient;
import client.ServiceInterface;
import connection.IdleConnectionPool;
import app.metadata.Container;
import drawable.DrawableResource;
import elements.Element;
import engine.LoadedResource;
import events.BundleEventLogger;
import load.LoadOptions;
import phenotype.FlagStore;
import phenotype.HermeticOverrides;
import phenotype.OverridesSupplier;
import registry.RegisteredService;
import registry.ServiceRegistry;
import scheduling.JobRunner;
import tasks.CompletionListener;
import tasks.FailureListener;
import tasks.ReviewTask;
import tasks.SuccessListener;
import tasks.TaskContinuation;
import tasks.TaskHandle;
import tasks.TaskSource;
import transcode.ResourceWrapper;

public final class ObjectHolder implements ResourceWrapper, OverridesSupplier, SuccessListener, FailureListener, CompletionListener, BundleEventLogger, TaskContinuation, Container {
    // The wrapped object; its type depends on the constructor used
    public Object holder;

    /**
     * The kind code picks what is stored: 1 looks up a registered service, 6 a HashMap, 8 a
     * TaskSource, 13 a formatter built for the default locale, 14 a Vector, and 15 an idle
     * connection pool timed in minutes. Any other code, such as 0, gets an ArrayDeque.
     */
    public ObjectHolder(int kind) {
        super();
        switch (kind) {
            case 1:
                holder = (RegisteredService) ServiceRegistry.get(RegisteredService.class);
                return;
            case 6:
                holder = new HashMap();
                return;
            case 8:
                holder = new TaskSource();
                return;
            case 13: {
                Locale locale = Locale.getDefault();
                org.threeten.bp.format.a_2 formatConstant = org.threeten.bp.format.a_2.h;
                DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
                builder.f("d");
                holder = builder.o(locale);
                return;
            }
            case 14:
                holder = new Vector();
                return;
            case 15:
                setTimeUnit(TimeUnit.MINUTES);
                return;
            default:
                holder = new ArrayDeque();
                return;
        }
    }

    public ObjectHolder(Resources own) {
        super();
        holder = own;
    }

    /**
     * A Resources argument binds to the more specific constructor above; every other reference,
     * such as a Context, AnalyticsLogger or ServiceClient, lands here.
     */
    public ObjectHolder(Object cache) {
        super();
        holder = cache;
    }

    public ObjectHolder() {
        super();
        // With a count of one, the first of onSuccess, onFailure or onComplete releases any
        // waiters, and later calls leave the latch at zero.
        holder = new CountDownLatch(1);
    }

    public ObjectHolder(TimeUnit timeUnit) {
        super();
        setTimeUnit(timeUnit);
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) holder).countDown();
    }

    @Override
    public final void onFailure(Exception ex) {
        ((CountDownLatch) holder).countDown();
    }

    @Override
    public final void onComplete() {
        ((CountDownLatch) holder).countDown();
    }

    public final int getInt() {
        // Works only after the kind-14 constructor, since the cast needs a Vector.
        return ((Vector) holder).size();
    }

    public final Element get(int index) {
        // An index outside 0 to size minus one throws ArrayIndexOutOfBoundsException.
        return (Element) ((Vector) holder).elementAt(index);
    }

    public final void set(Element cache) {
        ((Vector) holder).addElement(cache);
    }

    @Override
    public final void logEvent(Bundle param) {
        ((AnalyticsLogger) holder).logEvent("clx", "_ae", param);
    }

    private final void setTimeUnit(TimeUnit timeUnit) {
        // Both kind 15 and the TimeUnit constructor end here, so the pool always runs on the
        // shared JobRunner.
        IdleConnectionPool pool = new IdleConnectionPool(JobRunner.shared, timeUnit);
        holder = pool;
    }

    public final ServiceInterface getValue() {
        return (ServiceInterface) ((ServiceClient) holder).getService();
    }

    public final void markCancelled() {
        ReviewTask tag = (ReviewTask) ((TaskSource) holder).task;

        // The check and the update happen under the task's lock, so only the first caller marks it
        // complete with a null result; later calls, or calls on an already completed task, return
        // without notifying anyone.
        synchronized (tag.lock) {
            boolean completed = tag.complete;

            if (completed) {
                return;
            }

            tag.complete = true;
            tag.result = null;
        }

        // Listeners are flushed outside the lock, and because of the early return this happens at
        // most once per task.
        tag.listeners.flush(tag);
    }

    @Override
    public final Object parseRegistrationId(TaskHandle task) {
        try {
            // Keys are tried in order: registration_id, then unregistered, then error.
            Bundle resultData = (Bundle) task.getResult(IOException.class);

            if (resultData != null) {
                String string = resultData.getString("registration_id");

                if (string == null) {
                    string = resultData.getString("unregistered");

                    if (string == null) {
                        string = resultData.getString("error");

                        // For example, a bundle holding only error=RST fails with
                        // INSTANCE_ID_RESET, while error=TIMEOUT fails with TIMEOUT itself.
                        if ("RST".equals(string)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }

                        if (string != null) {
                            throw new IOException(string);
                        }

                        String obj = resultData.toString();
                        // The extra 21 characters are the length of the "Unexpected response: "
                        // prefix.
                        StringBuilder sb = new StringBuilder(obj.length() + 21);
                        sb.append("Unexpected response: ");
                        sb.append(obj);
                        Log.w("FirebaseMessaging", sb.toString(), new Throwable());

                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }

                return string;
            } else {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable undeclared) {
            // Lets the checked IOException leave this method although it declares none;
            // sneakyThrow never returns, so this throw is never reached.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final LoadedResource wrap(LoadedResource output, LoadOptions options) {
        // The cast runs before the null check, so holder must be Resources even when output is
        // null.
        Resources resources = (Resources) holder;

        if (output == null) {
            return null;
        }

        return new DrawableResource(resources, output);
    }

    @Override
    public final Object loadHermeticOverrides() {
        // Holder must be a Context.
        Context context = (Context) holder;
        Object flagState = FlagStore.shared;
        String buildType = Build.TYPE;
        String buildTags = Build.TAGS;
        zzhz result;

        // Overrides are only read on eng or userdebug builds signed with dev or test keys
        if (!buildType.equals("eng") && !buildType.equals("userdebug") || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
            result = zzhz.c();
        } else {
            // On API 24 and later the file is read from device-protected storage, which is
            // available before the user unlocks the device.
            if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
                context = context.createDeviceProtectedStorageContext();
            }

            // Disk reads and writes are allowed on this thread only while the file is read; the
            // finally block restores the previous policy.
            StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();

            try {
                StrictMode.allowThreadDiskWrites();
                zzhz overridesFile;
                File file = null;

                try {
                    // getDir creates the private directory if it does not exist. If it throws,
                    // file stays null and is handled as a missing file.
                    file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                } catch (RuntimeException e) {
                    Log.e("HermeticFileOverrides", "no data dir", e);
                }

                if (file != null && file.exists()) {
                    overridesFile = zzhz.d(file);
                } else {
                    overridesFile = zzhz.c();
                }

                if (overridesFile.b()) {
                    File overridesPath = (File) overridesFile.a();
                    HermeticOverrides overrides;

                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(overridesPath)));

                        try {
                            HashMap hashMap = new HashMap();
                            HashMap map = new HashMap();

                            while (true) {
                                String line = reader.readLine();

                                if (line == null) {
                                    break;
                                }

                                String[] parts;

                                // The limit of three keeps extra spaces in the value: "g f%20x a
                                // b" gives group g, flag "f x" and value "a b". Empty lines and
                                // lines with fewer than two spaces are logged and skipped.
                                if ((parts = line.split(" ", 3)).length != 3) {
                                    Log.e("HermeticFileOverrides", line.length() != 0 ? "Invalid: ".concat(line) : new String("Invalid: "));
                                } else {
                                    // Only the flag name and the value are URL-decoded; the group
                                    // name is kept as written.
                                    String groupName = new String(parts[0]);
                                    String flagName = Uri.decode(new String(parts[1]));
                                    // Decoded values are looked up by their raw text, so a value
                                    // repeated on many lines is decoded once.
                                    String cached = (String) map.get(parts[2]);

                                    String value;

                                    if ((value = cached) == null) {
                                        String rawValue = new String(parts[2]);
                                        String decoded = Uri.decode(rawValue);

                                        // Decoded values are cached unless they are long and differ from the raw text
                                        if (decoded.length() < 1024 || decoded == rawValue) {
                                            map.put(rawValue, decoded);
                                        }

                                        value = decoded;
                                    }

                                    if (!hashMap.containsKey(groupName)) {
                                        hashMap.put(groupName, new HashMap());
                                    }

                                    ((Map) hashMap.get(groupName)).put(flagName, value);
                                }
                            }

                            String path = overridesPath.toString();
                            // The extra seven characters are the length of "Parsed ".
                            StringBuilder sb = new StringBuilder(path.length() + 7);
                            sb.append("Parsed ");
                            sb.append(path);
                            Log.i("HermeticFileOverrides", sb.toString());
                            overrides = new HermeticOverrides(hashMap);
                        } catch (Throwable e) {
                            // Close errors are ignored here, so the original failure is the one
                            // rethrown.
                            try {
                                reader.close();
                            } catch (Throwable unused) {
                            }

                            throw e;
                        }

                        reader.close();
                    } catch (IOException e) {
                        // Failures to open, read or close the file reach the caller unchecked.
                        throw new RuntimeException(e);
                    }

                    result = zzhz.d(overrides);
                } else {
                    result = zzhz.c();
                }
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        }

        return result;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable passes through unchanged;
        // at the call site T is inferred as an unchecked type, so no throws clause is needed.
        throw (T) thrown;
    }
}
