/*
 * Resource loader whose version lookup never contacts the client: fetchVersionInfo returns the
 * Success singleton at once, whatever request and continuation it is given.
 */
package resources;

import android.content.Context;

import com.seldedex.mbanking.resources.module.network.entities.request.GetResourcesVersionInfo;
import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfoResult;

import app.resources.ResourcesClient;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultResourcesLoader extends ResourcesLoader {
    public DefaultResourcesLoader(Context context, ResourcesClient resourcesClientNetwork, String resourcesName) {
        super(context, resourcesClientNetwork, resourcesName);
        // These checks run after the superclass constructor, which makes the same checks first.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resourcesName, "resourcesName");
    }

    @Override
    public final Object fetchVersionInfo(GetResourcesVersionInfo getResourcesVersionInfo, Continuation<? super ResourcesVersionInfoResult> continuation) {
        // Returning a value directly instead of suspending lets the calling coroutine go on at
        // once with a success result.
        return ResourcesVersionInfoResult.Success.INSTANCE;
    }
}
