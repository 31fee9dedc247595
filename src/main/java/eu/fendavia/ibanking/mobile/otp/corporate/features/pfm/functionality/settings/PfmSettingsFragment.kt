/*
 * Shows the personal finance settings menu as a list of child pages. onCreateView inflates the
 * layout, checks that the required child views exist and keeps them in a binding that
 * onViewCreated then reads. onViewCreated walks the cached corporate page tree from "other"
 * through "my_finances" to "pfm_settings" and submits that page's children to an adapter whose
 * item taps open the matching destination. onResume registers a back callback, and the header
 * button triggers the same back handling.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.layout.LayoutCache
import backpress.BackPressedCallback
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.adapter.PfmSettingsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import navigation.NavigationActions
import app.ui.style.StyleUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import menu.MenuManager
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentPfmSettingsBinding

class PfmSettingsFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the previous registration first, since a fragment can resume
     * many times without its view being recreated.
     */
    private var backCallback: BackPressedCallback? = null
    val layoutRepository by inject<LayoutCache>()
    val pageIndexProvider by inject<MenuManager>()

    private val navigationViewModel by sharedViewModel<NavigationViewModel>()

    private lateinit var binding: FragmentPfmSettingsBinding

    /**
     * Each lookup is checked in turn, and the first missing view throws a NullPointerException
     * naming its resource. The binding must be assigned here because onViewCreated reads it right
     * after.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_pfm_settings, container, false)
        val backButton: StyleableImageButton? = view.findViewById(R.id.backButton)
        if (backButton != null) {
            val recyclerView: RecyclerView? = view.findViewById(R.id.recycler_view)
            if (recyclerView != null) {
                val title: StyleableTextView? = view.findViewById(com.karumi.dexter.R.id.title)
                if (title != null) {
                    // The root must be a StyleableConstraintLayout, or this cast throws
                    // ClassCastException.
                    return (view as StyleableConstraintLayout).also {
                        binding = FragmentPfmSettingsBinding(
                            it,
                            backButton,
                            recyclerView,
                            title,
                            3
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(com.karumi.dexter.R.id.title))
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recycler_view))
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.backButton))
            )
        }
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Binding the callback to viewLifecycleOwner lets the dispatcher drop it when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressedCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Goes through the dispatcher rather than popping directly, so the callback registered in
        // onResume handles it.
        binding.firstChild.setOnClickListener {
            loadPreviousPage()
        }

        // The tapped item's pageID is resolved against the CORPORATE_AUTHORIZED layout, and
        // navigation uses a slide transition built for myFinancesMenuFragment.
        myFinancesMenuAdapter = PfmSettingsAdapter {
            val navOptions = StyleUtils.createSlideTransition(R.id.myFinancesMenuFragment)
            val pageIndex = pageIndexProvider.getDestinationId(it.pageID, LayoutType.CORPORATE_AUTHORIZED)
            // -1 means the page has no navigation destination
            if (pageIndex != -1) {
                NavigationActions.navigateTo(pageIndex, navOptions, navigationViewModel)
            }
        }

        // Safe calls collapse any missing level (no pages, no "other", no "my_finances") to null,
        // and the first match by url wins at each level.
        val otherPage =
            layoutRepository.loadPages(LayoutType.CORPORATE_AUTHORIZED)?.firstOrNull {
                it.url == "other"
            }
        val myFinance = otherPage?.childPages?.firstOrNull {
            it.url == "my_finances"
        }
        val settings = myFinance?.childPages?.firstOrNull {
            it.url == "pfm_settings"
        }

        // When the page is not found, the list gets no adapter and stays empty.
        if (settings != null) {
            binding.secondChild.adapter = myFinancesMenuAdapter
            // Lets RecyclerView skip a full relayout of itself when items change.
            binding.secondChild.setHasFixedSize(true)

            myFinancesMenuAdapter.submitList(settings.childPages)
        }
    }

    /**
     * Set in onViewCreated, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var myFinancesMenuAdapter: PfmSettingsAdapter

    /** Back as the system back button does (the registered callback). */
    private fun loadPreviousPage() = requireActivity().onBackPressedDispatcher.onBackPressed()

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
