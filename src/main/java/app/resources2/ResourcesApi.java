/*
 * Declares a resource download from a given URL and a lookup, by API key, of resource version info
 * keyed by string; each call takes a completion parameter.
 */
package app.resources2;

import com.seldedex.mbanking.resources.module.network.entities.response.ResourcesVersionInfo;

import java.util.Map;

import coroutines.c;

import net.jalvovia.a0_2;

public interface ResourcesApi {
  Object downloadResources(String url, c<? super a0_2> $completion);

  Object getResourcesVersions(String apiKey,
      c<? super Map<String, ResourcesVersionInfo>> $completion);
}
