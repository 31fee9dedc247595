/*
 * Builds and runs a two-tab report screen, one tab for problems and one for suggestions, whose
 * view binding is assembled by hand from looked-up child views. onCreateView must assign the
 * lateinit binding before onViewCreated reads it to wire the tab strip, the pager, the attachment
 * button and the back navigation. While the fragment is resumed, the host MainActivity's shake
 * flag is false and a back-press callback is registered; onPause sets the flag back to true. The
 * attachment button posts a sticky EventBus event that carries the shared companion flag
 * isProblemTab.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2


import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.binding.ShakeAndReportFragmentBinding
import app.nav.inflows.TabTitleConfigurator
import app.shake.ShakeAndReportAttachmentEvent

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.setUpProgressBar
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import fragments.GenericBaseFragment

import org.greenrobot.eventbus.EventBus

import navigation.NavigationActions
import navigation.navigationOptions

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ui.shakereport.ShakeReportBackCallback
import ui.shakereport.ShakeReportPageListener
import ui.shakereport.ShakeReportPagerAdapter



/**
 * Uses GenericBaseFragment with Any as its type argument.
 */
class ShakeAndReportFragment : GenericBaseFragment<Any>() {

    /**
     * Keeps the last registered back callback so the next onResume can remove it before adding a
     * new one.
     */
    private var backCallback: ShakeReportBackCallback? = null

    override fun onResume() {
        super.onResume()
        // Without this removal, each resume would stack one more callback on the activity's back
        // dispatcher.
        backCallback?.remove()
        activity?.let {
            // Tying the callback to viewLifecycleOwner makes the dispatcher drop it when the view
            // is destroyed, even if onResume never runs again.
            it.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                ShakeReportBackCallback(this).also { backCallback = it }
            )
        }
        (activity as? MainActivity)?.shakeEnabled = false
    }

    /**
     * Activity-scoped through Koin, so fragments of the same activity share this instance; here it
     * is used only for the pin-login branch of navigateBackToProfile.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModel()

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ShakeAndReportFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setSafeOnClickListener {
            // Sticky posting keeps the event in EventBus, so a subscriber that registers after the
            // click still receives the latest one; isProblemTab is read at click time.
            EventBus.getDefault().postSticky(ShakeAndReportAttachmentEvent(isProblemTab))
        }
        binding.recyclerView.setOnClickListener {
            navigateBackToProfile()
        }
        // Each pair holds a page position and its title; the same list feeds both the adapter and
        // the tab configurator, so both sides see the same positions.
        val tabTitles = listOf(
            Pair(0, translate("problemsTab")),
            Pair(1, translate("suggestionsTab"))
        )

        (binding.actionButton as ViewPager2).apply {
            adapter = ShakeReportPagerAdapter(this@ShakeAndReportFragment, tabTitles)
            // Swiping between pages is turned off, so page changes come from tab taps or code.
            isUserInputEnabled = false
            registerOnPageChangeCallback(ShakeReportPageListener())
        }
        // The pager's adapter must be set before attach(), which throws IllegalStateException on a
        // pager without one; the configurator receives the tab count 2 and the titles.
        TabLayoutMediator(
            binding.lnceView as TabLayout, binding.actionButton as ViewPager2,
            TabTitleConfigurator(2, tabTitles)
        ).attach()

        (binding.titleTextView as ProgressBar).setUpProgressBar()
    }
    /**
     * If the current back stack entry's destination label is "pin_login_fragment", navigates to
     * the profile graph with fromBanner=true; in any other case, including a null entry or label,
     * it simply navigates up.
     */
    fun navigateBackToProfile() {
        val nav = NavHostFragment.findNavController(this).currentBackStackEntry
        if (nav?.destination?.label == "pin_login_fragment") {
            val options = navigationOptions()
            options.args = bundleOf("fromBanner" to true)
            NavigationActions.navigate(
                R.id.profile_nav_graph,
                options,
                navigationViewModel
            )
        } else
            NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Looks up each required child in a fixed order and records in missingViewId which ID is being
     * tried, so a failure can name the first absent view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = getOrCreateView {
        val view = inflater.inflate(
            R.layout.shake_and_report_fragment, container, false)
        // id of the view being looked up, reported when it is missing
        var missingViewId = R.id.add_attachment
        val addAttachment = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.add_attachment)
        if (addAttachment != null) {
            missingViewId = R.id.guideline_horizontal_begin_56
            val guidelineHorizontalBegin56 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_horizontal_begin_56)
            if (guidelineHorizontalBegin56 != null) {
                missingViewId = R.id.guideline_horizontal_begin_70
                val guidelineHorizontalBegin70 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_horizontal_begin_70)
                if (guidelineHorizontalBegin70 != null) {
                    missingViewId = R.id.guideline_vertical_begin_24
                    val guidelineVerticalBegin24 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_begin_24)
                    if (guidelineVerticalBegin24 != null) {
                        missingViewId = R.id.guideline_vertical_end_24
                        val guidelineVerticalEnd24 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_end_24)
                        if (guidelineVerticalEnd24 != null) {
                            // The cast throws ClassCastException if the inflated root is not a
                            // ConstraintLayout.
                            val rootLayout = view as ConstraintLayout
                            missingViewId = R.id.progressBar
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                            if (progressBar != null) {
                                missingViewId = R.id.shake_and_report_back_button
                                val backButton = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.shake_and_report_back_button)
                                if (backButton != null) {
                                    missingViewId = R.id.shake_and_report_title
                                    val titleView = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.shake_and_report_title)
                                    if (titleView != null) {
                                        missingViewId = R.id.tab_layout
                                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                                        if (tabLayout != null) {
                                            missingViewId = R.id.view_pager
                                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                                            if (viewPager != null) {
                                                // The arguments are positional and must follow
                                                // ShakeAndReportFragmentBinding's constructor order. The root
                                                // layout fills two of the slots.
                                                ShakeAndReportFragmentBinding(
                                                    rootLayout,
                                                    addAttachment,
                                                    guidelineHorizontalBegin56,
                                                    guidelineHorizontalBegin70,
                                                    guidelineVerticalBegin24,
                                                    guidelineVerticalEnd24,
                                                    rootLayout,
                                                    progressBar,
                                                    backButton,
                                                    titleView,
                                                    tabLayout,
                                                    viewPager
                                                ).also { binding = it }
                                                // Returning here skips the throw below, which is
                                                // reached only when some lookup returned null.
                                                return@getOrCreateView binding.rootLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingViewId still holds the ID that failed; for example, if add_attachment is found
        // but guideline_horizontal_begin_56 is not, the message names that guideline in the
        // package:type/entry form that getResourceName returns.
        val missingId = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Fixed name that this fragment reports to its base class for the screen.
     */
    override fun getScreenName(
    ): String = "Profile.Shake"

    override fun onPause() {
        super.onPause()
        (activity as? MainActivity)?.shakeEnabled = true
    }

    companion object {
        /**
         * A single value shared by every instance for the life of the process, defaulting to true;
         * this class reads it only when posting the attachment event.
         */
        var isProblemTab = true
    }
}
