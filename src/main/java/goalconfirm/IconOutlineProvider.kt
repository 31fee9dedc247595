package goalconfirm

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** The round outline a saving goal's own picture is clipped to on the confirmation. */
class IconOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
