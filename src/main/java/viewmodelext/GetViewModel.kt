package viewmodelext

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel
import viewmodel.ViewModelFactory
import kotlin.reflect.KClass

/**
 * The view model of [clazz] that Koin keeps in the store [owner] gives (the fragment's own, or
 * its activity's for a shared one), made from the caller's Koin scope on first use.
 */
@OptIn(KoinInternalAPI::class)
fun <T : ViewModel> getViewModel(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    clazz: KClass<T>,
    owner: () -> ViewModelFactory,
    parameters: (() -> Any)?,
): T = resolveViewModel(clazz, owner().store, null, CreationExtras.Empty, qualifier, callbacks.getKoinScope(),
    parameters?.let { { it() as ParametersHolder } })
