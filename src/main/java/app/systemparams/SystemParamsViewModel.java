/*
 * View model for system parameters that keeps the QuariTiaRepository passed to it, after checking
 * that every one of its five constructor arguments is non-null.
 */
package app.systemparams;

import app.core2.AppDispatchers;
import app.core2.LanguagePreferences;
import app.tallavan.QuariTiaRepository;
import app.viewmodel.ResourceViewModel;

import com.seldedex.holos.data.local.dao.SystemParamsDao;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class SystemParamsViewModel extends ResourceViewModel {

    public final QuariTiaRepository repository;

    public SystemParamsViewModel(QuariTiaRepository repository, AppDispatchers dispatchers, LanguagePreferences languageUtil,
                                 SystemParamsDao systemParamsDao, Moshi moshi) {
        super();
        // Each check throws and names the parameter, so construction with any null argument fails
        // before the field is assigned.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(languageUtil, "languageUtil");
        Intrinsics.checkNotNullParameter(systemParamsDao, "systemParamsDao");
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        this.repository = repository;
    }

}
