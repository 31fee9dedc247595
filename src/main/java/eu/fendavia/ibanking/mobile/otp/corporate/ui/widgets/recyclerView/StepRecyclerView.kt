/*
 * RecyclerView that pages one item at a time and can advance itself on a timer. initialize
 * attaches a PagerSnapHelper and copies each snapped position into currentPosition. moveToNext,
 * startFromBeginning, endReached and the slider timer all share that field.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SnapOnScrollListener
import java.util.Timer
import java.util.TimerTask

class StepRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var timer: Timer? = null
    var currentPosition: Int = 0

    /**
     * Call this once; block runs after each snap, once currentPosition already holds the new
     * position.
     */
    fun initialize(block: (() -> Unit)? = null) {
        val snapHelper = PagerSnapHelper()

        // Snap position change listener to react on fling
        val snapPositionChangeListener = object : OnSnapPositionChangeListener {
            override fun onSnapPositionChange(position: Int) {
                currentPosition = position
                block?.invoke()
            }
        }

        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(SnapOnScrollListener(snapHelper, snapPositionChangeListener))
    }

    fun endReached(): Boolean {
        // With no adapter the count is 0, so this compares against -1.
        return currentPosition == (adapter?.itemCount ?: 0) - 1
    }

    fun moveToNext() {
        // The slider calls endReached before this, which keeps the position within the adapter.
        currentPosition++
        smoothScrollToPosition(currentPosition)
    }

    fun startFromBeginning() {
        currentPosition = 0
        smoothScrollToPosition(0)
    }

    fun startSlider() {
        if (adapter == null || adapter?.itemCount!! <= 1) {
            return
        }

        // Cancelling any earlier timer keeps only one slider running if this is called twice.
        timer?.cancel()
        timer = Timer()
        // The first step comes after 3 s, then one every 3 s, wrapping to the start after the last
        // item.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so post moves the scroll onto the
                // view's UI thread.
                post {
                    if (endReached()) {
                        startFromBeginning()
                    } else {
                        moveToNext()
                    }
                }
            }
        }, 3000L, 3000L)
    }

    fun stopSlider() {
        // A cancelled Timer cannot be reused, which is why startSlider creates a new one.
        timer?.cancel()
        timer = null
    }
}
