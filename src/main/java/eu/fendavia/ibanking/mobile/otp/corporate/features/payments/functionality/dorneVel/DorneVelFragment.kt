/*
 * Shows a two-tab screen whose pages, an OrdersFragment and a PackagesFragment, live in a
 * ViewPager2 filled by a FragmentStateAdapter, with translated titles applied through
 * TabTitleConfigurator. onCreateView inflates the binding that onViewCreated and setupTabs then
 * read. selectedTab is the shared state: the "backToTabs" result listener stores the bundle's
 * "tab" int there and rebuilds the tabs, which then open that index. Each onResume replaces the
 * back-press callback, tying the new one to the view lifecycle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.binding.DorneVelBinding
import androidx.navigation.fragment.findNavController
import app.nav.inflows.TabTitleConfigurator

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import orders.DorneVelBackCallback
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.packages.PackagesFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton

class DorneVelFragment : Fragment() {

    /**
     * Kept so the next onResume can remove the previous callback before adding a new one, leaving
     * at most one registered by this fragment.
     */
    private var backCallback: DorneVelBackCallback? = null
    lateinit var binding: DorneVelBinding

    /**
     * Tab index that setupTabs opens; starts at ORDERS_TAB, which is 0.
     */
    var selectedTab: Int = ORDERS_TAB

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, DorneVelBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.backButton as StyleableImageButton).setOnClickListener { findNavController().navigateUp() }

        setupTabs()
    }

    fun setupTabs() {
        // List order fixes page positions: position 0 maps to ORDERS_TAB and so builds
        // OrdersFragment, position 1 builds PackagesFragment.
        val tabInfo = listOf(
            ORDERS_TAB to IPSDataMapper.translations.translate("DorneVel", "ordersTab"),
            PACKAGES_TAB to IPSDataMapper.translations.translate("DorneVel", "packagesTab")
        )

        with(binding.contentView as ViewPager2) {
            adapter = object : FragmentStateAdapter(this@DorneVelFragment) {

                override fun getItemCount(): Int = tabInfo.size

                override fun createFragment(position: Int): Fragment {
                    return when (tabInfo[position].first) {
                        ORDERS_TAB -> OrdersFragment()
                        PACKAGES_TAB -> PackagesFragment()
                        else -> error("Invalid adapter position")
                    }
                }
            }
            // With swiping off, pages change only through tab taps or setCurrentItem.
            isUserInputEnabled = false
            offscreenPageLimit = 1
        }

        TabLayoutMediator(
            binding.progressBar as TabLayout,
            binding.contentView as ViewPager2,
            TabTitleConfigurator(1, tabInfo)
        ).attach()

        (binding.progressBar as TabLayout).getTabAt(selectedTab)?.select()
        (binding.contentView as ViewPager2).setCurrentItem(selectedTab, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reopen the requested tab when a child screen sends its result back
        setFragmentResultListener("backToTabs") { _, bundle ->
            selectedTab = bundle.getInt("tab")
            setupTabs()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // lateinit binding is assigned here, so onViewCreated and setupTabs must not run before
        // this or the access throws.
        binding = DorneVelBinding.inflate(inflater, container)
        return binding.root
    }

    companion object {
        const val ORDERS_TAB = 0
        private const val PACKAGES_TAB = 1
    }
}
