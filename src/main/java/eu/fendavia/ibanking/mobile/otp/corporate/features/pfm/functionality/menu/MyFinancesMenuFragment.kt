/*
 * Shows the child pages of the "my_finances" page, found under the "other" page of the corporate
 * authorized layout, as a tappable list. A tap maps the page ID to a navigation destination and
 * navigates there with a slide transition. Each time the fragment resumes, its back-press callback
 * is replaced with a new one, and the back button goes through the same dispatcher. Creating the
 * view also asks the rules view model for products.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import finances.menu.OtherMenuBackCallback
import app.binding.ButtonRecyclerBinding
import com.seldedex.holos.data.common.LayoutType
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.adapter.MyFinancesMenuAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.CalraLixViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import app.layout.LayoutCache
import menu.MenuManager
import navigation.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.style.StyleUtils

class MyFinancesMenuFragment : BaseFragment<Any>() {

    /**
     * Kept so that onResume can remove the earlier callback before adding a new one, which stops
     * callbacks from piling up over repeated resumes.
     */
    private var backCallback: OtherMenuBackCallback? = null
    private lateinit var binding: ButtonRecyclerBinding

    private val layoutRepository by inject<LayoutCache>()

    private val layoutIndexer by inject<MenuManager>()

    /**
     * Scoped to the activity, so every fragment that asks for it in the same activity gets the
     * same instance.
     */
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()

    private val rulesViewModel by viewModel<CalraLixViewModel>()

    private lateinit var myFinancesMenuAdapter: MyFinancesMenuAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_finances_menu, container, false)
        binding = ButtonRecyclerBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Registered with viewLifecycleOwner, so the dispatcher drops it when the fragment's view
        // is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, OtherMenuBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this)

        // Sends the back press through the dispatcher, so the registered OtherMenuBackCallback
        // handles it just as it handles the system back.
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        myFinancesMenuAdapter = MyFinancesMenuAdapter { page ->
            val transition = StyleUtils.createSlideTransition(R.id.myFinancesMenuFragment)

            // A result of -1 means no destination, and a tap on such a page does nothing.
            layoutIndexer.getDestinationId(page.pageID, LayoutType.CORPORATE_AUTHORIZED)
                .takeIf { it != -1 }
                ?.let { NavigationActions.navigateTo(it, transition, navigationViewModel) }
        }

        // If any step finds nothing, the adapter is never attached and the list stays empty. This
        // covers a null result from loadPages, no "other" page, and no "my_finances" child.
        layoutRepository.loadPages(LayoutType.CORPORATE_AUTHORIZED)
            ?.firstOrNull { it.url == "other" }
            ?.let { otherPage ->
                otherPage.childPages?.firstOrNull { it.url == "my_finances" }?.let { myFinancePage ->
                    binding.recyclerView.adapter = this.myFinancesMenuAdapter
                    binding.recyclerView.setHasFixedSize(true)
                    myFinancesMenuAdapter.submitList(myFinancePage.childPages)
                }
            }

        // Runs on every view creation, whether or not the menu pages were found.
        rulesViewModel.getProducts(true)
    }
}
