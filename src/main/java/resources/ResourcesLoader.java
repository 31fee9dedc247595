/*
 * Abstract base for resource loaders. It keeps the Android context, the network client, the
 * resource set name, and a shared-preferences helper made from the context. Subclasses provide
 * fetchVersionInfo, which takes a continuation and returns either the result or a suspension
 * marker.
 */
package resources;

import android.content.Context;

import com.seldedex.mbanking.resources.module.network.entities.request.GetResourcesVersionInfo;
import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfoResult;
import com.seldedex.mbanking.resources.utils.cache.ResourcesSdkSharedPreferences;

import app.resources.ResourcesClient;

import coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResourcesLoader {

    public final Context context;

    /**
     * Not null-checked, so it may be null.
     */
    public final ResourcesClient client;

    public final String resourcesName;

    public final ResourcesSdkSharedPreferences preferences;

    public ResourcesLoader(Context context, ResourcesClient resourcesClientNetwork, String resourcesName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resourcesName, "resourcesName");
        this.context = context;
        this.client = resourcesClientNetwork;
        this.resourcesName = resourcesName;
        // Each loader builds its own preferences helper from the context it was given.
        this.preferences = new ResourcesSdkSharedPreferences(context);
    }

    /**
     * Implementations get the request and the continuation that resumes the caller.
     */
    public abstract Object fetchVersionInfo(GetResourcesVersionInfo getResourcesVersionInfo, Continuation<? super ResourcesVersionInfoResult> continuation);
}
