/*
 * Shows the child pages of the anonymous layout's "more" page as a grid of tiles, and each tile
 * asks the activity-scoped navigation view model to open its page. Pages load on the IO dispatcher
 * inside the fragment's lifecycle coroutine. The adapter is then attached on the main thread,
 * using the binding created in onCreateView. Separately, a "repeatPayment" argument causes an
 * immediate navigation to the destination it carries.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.menu.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.seldedex.holos.data.common.LayoutType
import databinding.MoreMenuFragmentBinding
import decoration.SpacingItemDecoration
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails.ExchangeDetailParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.layout.LayoutCache
import app.menu.PageAdapter
import app.nav.NavDirection
import navigation2.NavigationOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import utils.dpToPx
import navigation.navigateTo

class MoreMenuFragment : Fragment() {

    private lateinit var binding: MoreMenuFragmentBinding
    private val layoutRepository: LayoutCache by inject()
    /**
     * Scoped to the host activity, so this fragment shares one instance with anything else that
     * asks the activity for it.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = MoreMenuFragmentBinding.bind(inflater.inflate(R.layout.more_menu_fragment, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.setup(this)

        lifecycleScope.launch {
            val pages = withContext(Dispatchers.IO) {
                // The result may be null, and the null-safe chain below then leaves the grid
                // empty.
                layoutRepository.loadPages(LayoutType.ANONYMOUS)
            }

            val pageChilds = withContext(Dispatchers.IO) {
                // Only the first page whose url is "more" and whose displayInMenu is exactly true
                // counts; a null flag is skipped like false.
                pages?.firstOrNull { it.url == "more" && it.displayInMenu == true }?.childPages
            }

            // If there is no such page or it has no child list, no adapter or layout manager is
            // set, so nothing is shown.
            pageChilds?.let {
                with(binding.recyclerView) {
                    adapter = PageAdapter(it) { _, page ->
                        val direction = NavDirection.ToPage(
                            page.pageID, NavigationOptions().apply {
                                // The whole page object travels under the key "page" for the
                                // destination to read.
                                args = bundleOf("page" to page)
                            }
                        )

                        navigationViewModel.navigate(direction)
                    }

                    // The span count equals the child count, so all tiles sit in one row; for
                    // example, 4 children give 4 columns.
                    layoutManager = GridLayoutManager(context, it.size)
                    addItemDecoration(SpacingItemDecoration(8.dpToPx()))
                    setHasFixedSize(true)
                }
            }
        }

        // This runs without waiting for the coroutine above, so this navigation can start before
        // the grid is filled.
        arguments?.getParcelable<ExchangeDetailParcelable>("repeatPayment")?.let {
            navigateTo(
                this,
                it.resId,
                bundleOf("repeatPayment" to it)
            )
        }
    }
}
