package viewmodelext

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import viewmodel.ViewModelFactory
import kotlin.reflect.KClass

/**
 * The view model of [clazz] that the store [owner] gives keeps (the fragment's own, or its
 * activity's for a shared one), made by the caller's Koin on first use.
 */
fun <T : ViewModel> getViewModel(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    clazz: KClass<T>,
    owner: () -> ViewModelFactory,
    parameters: (() -> Any)?,
): T = ViewModelProvider(owner(), object : ViewModelProvider.Factory {
    override fun <V : ViewModel> create(modelClass: Class<V>, extras: CreationExtras): V =
        callbacks.getKoin().get(clazz, qualifier, parameters?.let { { it() as ParametersHolder } })
})[clazz.java]
