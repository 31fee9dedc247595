/*
 * Watches a RecyclerView's scrolling and reports, through positionListener, the adapter position
 * of the view snapHelper would snap to. Depending on behavior it checks on every scroll step or
 * only once scrolling comes to rest, and notifySnapPosition reports only changes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.setup.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.OnSnapPositionChangeListener

class SnapOnScrollListener(
    val snapHelper: SnapHelper,
    var positionListener: OnSnapPositionChangeListener?
) : RecyclerView.OnScrollListener() {


    var behavior = Behavior.NOTIFY_ON_SCROLL_STATE_IDLE

    /**
     * Starting at NO_POSITION means the first real snap always reaches the listener.
     */
    private var snapPosition: Int = RecyclerView.NO_POSITION

    private fun notifySnapPosition(recyclerView: RecyclerView) {
        val snapPosition =
            recyclerView.layoutManager?.let { layoutManager ->
                snapHelper.findSnapView(layoutManager)?.let { snapView ->
                    layoutManager.getPosition(snapView)
                }
            }
                ?: RecyclerView.NO_POSITION
        // NO_POSITION is reported too, for example with no layout manager or no snap view, so
        // moving from item 3 to no snap view fires once with -1.
        if (this.snapPosition != snapPosition) {
            positionListener?.onSnapPositionChange(snapPosition)
            this.snapPosition = snapPosition
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE
            && newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            notifySnapPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            notifySnapPosition(recyclerView)
        }
    }

    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

}
