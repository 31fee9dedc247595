/*
 * Implements ResourcesRepository by passing each call straight to ResourcesApi: one fetches
 * resource version info keyed by string, the other downloads a resources archive as a raw response
 * body.
 */
package app.resources3;

import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfo;

import java.util.Map;

import app.resources.network.ResourcesApi;

import repository.ResourcesRepository;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public final class ResourcesRepositoryImpl implements ResourcesRepository {
    public final ResourcesApi api;

    public ResourcesRepositoryImpl(ResourcesApi resourcesApi) {
        this.api = resourcesApi;
    }

    @Override
    public final Object getResourcesVersions(String value, Continuation<? super Map<String, ResourcesVersionInfo>> continuation) {
        return this.api.fetchVersions(value, continuation);
    }

    @Override
    public final Object downloadResources(String value, Continuation<? super ResponseBody> continuation) {
        return this.api.fetchZipArchive(value, continuation);
    }
}
