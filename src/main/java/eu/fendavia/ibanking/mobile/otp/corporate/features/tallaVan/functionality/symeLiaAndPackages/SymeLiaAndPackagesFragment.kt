/*
 * Shows two tabbed pages, SymeLiaFragment first and LanviVikFragment second, in a ViewPager2 whose
 * tab titles are translated through IPSDataMapper.translations. setupViewPager builds a fresh
 * adapter and TabLayoutMediator each time it runs, then moves to selectedTab without animation. A
 * "backToTabs" fragment result updates selectedTab and reruns that setup. On each resume the back
 * callback is swapped for a new one tied to the view lifecycle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.DorneVelBinding
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.nav.symelia.SymeLiaBackCallback
import com.google.android.material.tabs.TabLayoutMediator
import app.nav.inflows.TabTitleConfigurator
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia.SymeLiaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik.LanviVikFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper

class SymeLiaAndPackagesFragment : Fragment() {

    /**
     * Kept so the callback from an earlier resume can be removed before a new one is added.
     */
    private var backCallback: SymeLiaBackCallback? = null
    /**
     * Kept so the mediator from an earlier setup can be detached before a new one is attached.
     */
    private var tabMediator: TabLayoutMediator? = null
    private lateinit var binding: DorneVelBinding
    /**
     * Page index shown after setup; it starts at TAB_ORDERS (0) and is replaced by the "tab" value
     * of a "backToTabs" result.
     */
    private var selectedTab: Int = TAB_ORDERS

    companion object {
        const val TAB_ORDERS: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DorneVelBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Removing first leaves at most one of these callbacks registered across repeated resumes;
        // binding to viewLifecycleOwner also drops it when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            SymeLiaBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { findNavController().navigateUp() }

        setupViewPager()
    }

    private fun setupViewPager() {
        // Each pair is a key and a title: the key chooses the page fragment, and the list size (2)
        // sets the page count.
        val tabs = listOf(
            0 to IPSDataMapper.translations.translate("DorneVel", "ordersTab"),
            1 to IPSDataMapper.translations.translate("DorneVel", "packagesTab")
        )

        (binding.contentView as ViewPager2).apply {
            adapter = object : FragmentStateAdapter(this@SymeLiaAndPackagesFragment) {
                override fun getItemCount(): Int = tabs.size

                override fun createFragment(position: Int): Fragment {
                    // For example, position 1 reads key 1 and creates LanviVikFragment; any other
                    // key throws.
                    return when (tabs[position].first) {
                        0 -> SymeLiaFragment()
                        1 -> LanviVikFragment()
                        else -> throw IllegalStateException("Invalid adapter position")
                    }
                }
            }

            // Swiping is off, so pages change only through the tabs or setCurrentItem.
            isUserInputEnabled = false
            // With two pages, a limit of one keeps both page fragments alive.
            offscreenPageLimit = 1
        }

        (binding.progressBar as TabLayout).let { tabLayout ->
            tabMediator?.detach()
            // Detaching the old mediator first keeps only one mediator's listeners on the tab
            // layout and pager.
            tabMediator = TabLayoutMediator(
                tabLayout,
                binding.contentView as ViewPager2,
                TabTitleConfigurator(1, tabs)
            ).also { it.attach() }
        }
        (binding.progressBar as TabLayout).getTabAt(selectedTab)?.select()
        (binding.contentView as ViewPager2).setCurrentItem(selectedTab, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 when "tab" is absent, so such a result goes back to the orders tab.
        setFragmentResultListener("backToTabs") { _, bundle ->
            selectedTab = bundle.getInt("tab")
            // Results arrive only once the fragment is started, after onViewCreated has set
            // binding.
            setupViewPager()
        }
    }
}
