/*
 * Hosts the message hub's bottom navigation bar and ties it to a NavController found in the
 * activity. Once the view exists, a coroutine builds three tabs from stored text and loaded icons,
 * then reads the fragment arguments. A push message selects the tab matching its post type and, if
 * it has a thread id, posts a thread event. A CrmPromo argument posts a promo event. The default
 * EventBus registers this fragment in onViewCreated and unregisters it in onDestroy, and
 * visibility events show or hide the bar.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FenriVioFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.model.PushMessage
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import events.CrmPromoEvent
import app.fenrivio.FenriVioMenuVisibility
import app.fenrivio.FenriVioThreadEvent
import app.image.ImageSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.navigation.ui.NavigationUI
import navbar.MenuRefreshEvent
import fenrivio.model.FenriVioNavItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import push.PushEvent
import storage.SecureStorage
import events.postEvent

class FenriVioFragment : Fragment() {

    lateinit var binding: FenriVioFragmentBinding
    lateinit var navController: NavController
    private val imageSource: ImageSource by inject()
    private val secureStorage: SecureStorage by inject()
    /**
     * Empty until createMenu runs; the push handling reads it only after that call finishes.
     */
    var menuItems: List<FenriVioNavItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FenriVioFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Uses binding, so events can only be handled after onViewCreated has registered the fragment.
     */
    @Subscribe
    fun onEvent(event: FenriVioMenuVisibility) {
        if (event.show) {
            binding.fenriVioBottomNavView.show()
        } else {
            binding.fenriVioBottomNavView.hide()
        }
    }

    private suspend fun createMenu() {
        // Clearing first keeps repeated builds from adding duplicate items; the index as order
        // keeps list order.
        binding.fenriVioBottomNavView.menu.clear()
        menuItems = createMenuItems()
        for ((index, item) in menuItems.withIndex()) {
            binding.fenriVioBottomNavView.menu.add(0, item.id, index, item.title).setIcon(item.icon)
        }
    }

    private suspend fun createMenuItems(): List<FenriVioNavItem> {
        // When detached, no tabs are built and menuItems stays empty.
        if (context == null) return emptyList()
        // The last argument is the post type matched against push data; with -1, inbox is chosen
        // only as the fallback first item.
        val inbox = FenriVioNavItem(R.id.inboxFragment, secureStorage.getText("FenriVio", "inbox"), imageSource.loadImage("ic_inbox.png"), -1)
        val promo = FenriVioNavItem(R.id.promoFragment, secureStorage.getText("FenriVio", "promo"), imageSource.loadImage("ic_promo.png"), 3)
        val archive = FenriVioNavItem(R.id.archiveFragment, secureStorage.getText("FenriVio", "archive"), imageSource.loadImage("ic_arhiva.png"), 4)
        return listOf(inbox, promo, archive)
    }

    override fun onResume() {
        super.onResume()
        // Tied to this fragment's lifecycle, so back presses hide the bar while it is active.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            binding.fenriVioBottomNavView.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.setup(this)
        // The nav host is looked up in the activity's views, not in this fragment's layout.
        navController = requireActivity().findNavController(R.id.message_hub_nav_host_fragment)
        binding.fenriVioBottomNavView.setupWithNavController(navController)

        lifecycleScope.launch {
            // Built before argument handling so the selected tab id already exists in the menu.
            createMenu()

            // Failures such as a non-numeric PostTypeID throwing NumberFormatException are
            // swallowed here.
            runCatching {
                arguments?.run {
                    getParcelable<PushMessage>("pushMessageData")?.let { pushMessage ->
                        EventBus.getDefault().post(PushEvent())
                        val data = pushMessage.genericData ?: return@let
                        if (!data.containsKey("PostTypeID")) return@let
                        // Going through toString accepts both 3 and "3"; for example, 4 selects
                        // archive, and 7 matches nothing and falls back to inbox.
                        val postTypeId = data["PostTypeID"].toString().toInt()
                        // Select the tab for the push message's post type, falling back to the first one
                        val navItem = menuItems.firstOrNull { it.postTypeId == postTypeId } ?: menuItems[0]

                        EventBus.getDefault().post(MenuRefreshEvent())
                        binding.fenriVioBottomNavView.selectedItemId = navItem.id
                        if (data.containsKey("ThreadID")) {
                            val threadId = data["ThreadID"].toString().toInt()
                            // Runs in its own coroutine, posting the thread event 400 ms after the
                            // tab switch without holding up the outer block.
                            lifecycleScope.launch {
                                delay(400)
                                FenriVioThreadEvent(postTypeId, threadId).postEvent()
                            }
                        }
                    }
                }
                // Checked even without a push message, but skipped if the push handling threw.
                if (arguments?.getString("CrmPromo") != null)
                    EventBus.getDefault().post(CrmPromoEvent)
            }
        }

        // This replaces the listener set by setupWithNavController; each selection navigates
        // through NavigationUI.
        binding.fenriVioBottomNavView.setOnNavigationItemSelectedListener { item -> NavigationUI.onNavDestinationSelected(item, navController) }
        // The guard stops a second registration when the view is recreated, since unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }
}
