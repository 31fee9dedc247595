package app.resources3;

import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfo;

import java.util.Map;

import app.resources.network.ResourcesApi;

import repository.ResourcesRepository;

import coroutines.c;

import net.jalvovia.a0_2;

/**
 * Passes each call straight to the API, so its results and failures reach the caller unchanged.
 */
public final class ResourcesRepositoryImpl implements ResourcesRepository {
    public final ResourcesApi api;

    public ResourcesRepositoryImpl(ResourcesApi resourcesApi) {
        this.api = resourcesApi;
    }

    @Override
    public final Object getResourcesVersions(String value, c<? super Map<String, ResourcesVersionInfo>> continuation) {
        return this.api.fetchVersions(value, continuation);
    }

    @Override
    public final Object downloadResources(String value, c<? super a0_2> continuation) {
        return this.api.fetchZipArchive(value, continuation);
    }
}
