/*
 * Declares three suspending localization calls: fetch a layout for a request, list the supported
 * languages, and set the language. Each follows the Kotlin suspend convention, delivering its
 * typed result through the continuation and returning either that value or the suspension marker.
 */
package app.network;

import com.seldedex.holos.data.model.request.GetLayoutRequest;
import com.seldedex.holos.data.model.request.SetLanguageRequest;
import com.seldedex.holos.data.model.response.GetSupportedLanguagesResponse;
import com.seldedex.holos.data.model.response.SetLanguage;
import com.seldedex.holos.data.model.response.layout.HolosLayout;

import java.util.List;

public interface LocalizationApi {
  Object getLayout(GetLayoutRequest getLayoutRequest,
      kotlin.coroutines.Continuation<? super HolosLayout> $completion);

  Object getSupportedLanguages(kotlin.coroutines.Continuation<? super List<GetSupportedLanguagesResponse.Language>> $completion);

  Object setLanguage(SetLanguageRequest setLanguageRequest,
      kotlin.coroutines.Continuation<? super SetLanguage> $completion);
}
