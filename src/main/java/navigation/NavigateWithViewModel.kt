package navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.core2.OperationResult
import app.nav.NavDirection
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import navigation2.NavigationOptions
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

/** Navigation options set up by [block]. */
fun navigationOptions(block: NavigationOptions.() -> Unit = {}): NavigationOptions = NavigationOptions().apply(block)

/** Asks the app's navigation to open [destId] with [options]. */
fun navigate(destId: Int, options: NavigationOptions, navigationViewModel: NavigationViewModel) {
    navigationViewModel.navigate(NavDirection.ToDestination(destId, options))
}

/** Posts [data] as the success that the screen observing [liveData] navigates on. */
fun <T> navigate(data: T, liveData: MutableLiveData<OperationResult<T>>) {
    liveData.postValue(OperationResult.Success(data))
}

fun NavigationViewModel.navigateToGraph(graphId: Int) {
    navigate(NavDirection.ToDestination(graphId))
}

/** Opens the graph [graphId] through the activity's navigation. */
fun Fragment.navigateToGraph(graphId: Int, navigationViewModel: NavigationViewModel = getActivityViewModel()) {
    navigationViewModel.navigateToGraph(graphId)
}
