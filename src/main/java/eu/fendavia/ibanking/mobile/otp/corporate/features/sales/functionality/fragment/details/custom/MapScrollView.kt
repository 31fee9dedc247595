/*
 * A ScrollView that never intercepts move events, so drags go to the touched child instead of
 * scrolling the view; every other action uses ScrollView's default interception.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class MapScrollView(
    context: Context, attrs: AttributeSet?
) : ScrollView(context, attrs, 0) {
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (event.getAction() == MotionEvent.ACTION_MOVE) false else super.onInterceptTouchEvent(
            event
        )
    }
}
