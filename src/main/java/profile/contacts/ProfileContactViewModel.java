/*
 * View model for the profile contact screen that starts the client data request and turns lists of
 * JSON strings into LinksList objects. getBizData launches work in the view model's own coroutine
 * scope on the main dispatcher, with the body built by GetBizDataBlockKt.getBizDataLaunch from
 * this view model and the request, so the work is cancelled when the view model is cleared.
 * parseLinks is independent of that flow and can be called on its own.
 */
package profile.contacts;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import app.viewmodel.ResourceViewModel;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.GetBizDataBlockKt;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.ContactData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetBizClientDataSOG;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetBizClientDataSOGResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.LinksList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import profile2.ProfileRepository;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileContactViewModel extends ResourceViewModel<List<? extends ContactData>> {

    public final ProfileRepository repository;

    public final AppDispatchers dispatchers;

    public final SingleEventLiveData<OperationResult<List<GetBizClientDataSOGResponse>>> responseLiveData;



    /**
     * Both dependencies are checked up front, so a null one fails at construction rather than
     * inside a launched coroutine.
     */
    public ProfileContactViewModel(ProfileRepository repository, AppDispatchers dispatchers) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.repository = repository;
        this.dispatchers = dispatchers;
        this.responseLiveData = new SingleEventLiveData<>();
    }

    /** Requests the client's biz data; the result arrives on responseLiveData. */
    public final void getBizData(GetBizClientDataSOG request) {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, GetBizDataBlockKt.getBizDataLaunch(this, request), 2);
    }

    /**
     * Returns null when json is null and an empty list when json is empty; each string is parsed
     * separately with a Moshi adapter built anew on every call, a parse that yields null is
     * skipped, and malformed JSON ends the whole call with an exception from Moshi.
     */
    public final ArrayList<LinksList> parseLinks(List<String> json) throws IOException {
        ArrayList<LinksList> links = null;
        JsonAdapter adapter = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build().adapter(LinksList.class);
        if (json != null) {
            links = new ArrayList<>();
            for (String linkJson : json) {
                LinksList link = (LinksList) adapter.fromJson(linkJson);
                if (link != null) {
                    links.add(link);
                }
            }
        }
        return links;
    }
}
