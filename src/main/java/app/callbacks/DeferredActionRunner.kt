/*
 * The run method casts target to the type its kind expects and performs one action on it: it
 * updates a timed task, releases a surface, cancels a future, registers a database invalidation
 * callback, schedules work, changes UI state, scrolls, or requests a camera provider. Each caller
 * must pair a kind with the matching target type, or the cast throws ClassCastException. Some
 * branches queue more work through BoundRunnable or DispatchRunnable with their own kind numbers.
 * The runner keeps no state beyond its two constructor values.
 */
package app.callbacks

import actions.PendingAction
import android.graphics.Rect
import android.os.RemoteException
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.camera.camera2.internal.o_2
import androidx.camera.core.j_2
import androidx.camera.core.t_2
import androidx.camera.lifecycle.c
import androidx.camera.view.PreviewView
import androidx.camera.view.d_2
import app.cyteto.RateLimiter
import com.google.firebase.installations.a_2
import com.cyteto.mobile.sdk.im.base.BaseVerificationActivity
import com.fendavia.qr.fragments.ReadQrCodeFragment
import contextutils.ContextHelpers
import dates.DateProvider
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels.LimitsAndChannelsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnover
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardDataObserver
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.LatestActivityFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details.QuariTiaOrderDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.activateView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.PinLoginFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.TokenCalmeVelFragment
import extensions.firstItem
import utils.formatDate
import futures.CancellableFuture
import helpers.ObjectChecks
import home.CardListState
import roomsupport.DatabaseHost
import roomsupport.QueryTask
import tasks.TaskHandle

// Runnable that performs one of several deferred actions, selected by kind.
class DeferredActionRunner(val kind: Int, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // Passes the config's current value to update.
            0 -> with(target as TimedTask) { update(config.value) }
            1 -> o_2.v(target as o_2)
            2 -> with(target as j_2) {
                // Clears v0 and takes u0 out while holding t0, so a stored u0 reaches f once, and
                // a second run finds it null.
                synchronized(t0) {
                    v0 = null
                    u0?.let {
                        u0 = null
                        f(it)
                    }
                }
            }
            3 -> (target as t_2).z()
            4 -> (target as Surface).release()
            5 -> (target as CancellableFuture<*>).cancel(true)
            6 -> with(target as d_2) {
                // g is copied into a local so that it can be null-checked and cast.
                val pending = g
                if (pending != null) {
                    (pending as PendingAction).perform()
                    // Clearing g after perform means a repeated run of this kind finds null and
                    // does nothing.
                    g = null
                }
            }
            7 -> {
                ObjectChecks.inspect(target)
                // This path always fails.
                throw NullPointerException()
            }
            8 -> with(target as DatabaseHost) {
                try {
                    val boundService = service
                    // With no service nothing is registered and the observer is not added.
                    if (boundService != null) {
                        clientId = boundService.registerCallback(callback, name)
                        // The observer is added only after registerCallback returns; a
                        // RemoteException skips this line and only logs a warning.
                        invalidationTracker.addObserver(observer)
                    }
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            9 -> {
                target as QueryTask
                // This path always fails.
                throw NullPointerException()
            }
            // Queues a DispatchRunnable of kind 9 that wraps this handle on the handle's
            // scheduler.
            10 -> with(target as TaskHandle) { scheduler.schedule(DispatchRunnable(9, this)) }
            11 -> (target as a_2).b(false)
            12 -> (target as RateLimiter).evictExpired()
            13 -> with(target as BaseVerificationActivity) {
                // dismiss is called only while isShowing reports true.
                if (n0.value.isShowing) n0.value.dismiss()
            }
            15 -> with(target as ReadQrCodeFragment) {
                // The fragment itself handles clicks on both buttons.
                flashButton.setOnClickListener(this)
                closeButton.setOnClickListener(this)
                val cameraProviderFuture = c.b(requireContext())
                // The BoundRunnable of kind 14 runs on the main executor once the future
                // completes.
                cameraProviderFuture.addListener(BoundRunnable(14, this, cameraProviderFuture), ContextHelpers.mainExecutor(requireContext()))
            }
            16 -> (target as LimitsAndChannelsFragment).binding.toggleView.isEnabled = true
            17 -> with(target as DashboardFragment) {
                // The rect is filled with the drawing rect, then overwritten with the parent's hit
                // rect, and getLocalVisibleRect writes into it again.
                val drawingRect = Rect().also { binding.contentView.getDrawingRect(it) }
                (binding.contentView.parent as View).getHitRect(drawingRect)
                // Pull-to-refresh is enabled only while getLocalVisibleRect reports that some part
                // of the content view is visible, and each pass sets a new listener.
                if (binding.contentView.getLocalVisibleRect(drawingRect)) {
                    binding.swipeRefresh.isEnabled = true
                    binding.swipeRefresh.setOnRefreshListener(DashboardDataObserver(this, 2))
                } else binding.swipeRefresh.isEnabled = false
            }
            18 -> with(target as LatestActivityFragment) {
                val event = cardTabEvent
                // Only a Success state starts a request, and it uses the first card in the list.
                if (event is CardListState.Success) {
                    val item = firstItem(event.cardItem.cards())
                    currencyCode = item.currency.toString()
                    // Any earlier turnover job is cancelled first, so only the newest request
                    // stays active.
                    cardTurnoverViewModel.turnoverJob?.cancel(null)
                    // The request covers the seven days before today through today, both dates
                    // formatted as dd.MM.yyyy, and linkedMapOf keeps the keys in this order.
                    val request = GetCardTurnover(
                        linkedMapOf(
                            "FromDate" to formatDate(DateProvider.daysFromToday(-7), "dd.MM.yyyy"),
                            "ToDate" to formatDate(DateProvider.today(), "dd.MM.yyyy"),
                            "AccountType" to "",
                            "Description" to "",
                            "FromAmount" to "",
                            "ToAmount" to "",
                            "PrimaryCardID" to item.ID
                        )
                    )
                    cardTurnoverViewModel.fetchTurnover(request)
                }
            }
            19 -> with(target as QuariTiaOrderDetailsFragment) {
                // Scrolls vertically to the y offset of the send button's bottom edge, with x kept
                // at 0.
                binding.scrollView.smoothScrollTo(0, binding.sendButton.bottom)
            }
            20 -> with(target as PaymentOrderLandingFragment) {
                // Same scroll as the branch above, with the y offset taken from the bottom of
                // chargesBearer.
                binding.scrollView.smoothScrollTo(0, binding.chargesBearer.bottom)
            }
            21 -> with(target as PinLoginFragment) { activateView(binding.exitCta) }
            else -> with(target as TokenCalmeVelFragment) {
                // Every unmatched kind reaches this branch and so needs a TokenCalmeVelFragment
                // target; the display id is read before the provider is requested.
                displayId = (binding.previewView as PreviewView).display.displayId
                val cameraProviderFuture = c.b(requireContext())
                // Here the listener is a BoundRunnable of kind 16, also run on the main executor.
                cameraProviderFuture.addListener(BoundRunnable(16, this, cameraProviderFuture), ContextHelpers.mainExecutor(requireContext()))
            }
        }
    }
}
