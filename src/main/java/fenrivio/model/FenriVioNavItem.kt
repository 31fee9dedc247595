package fenrivio.model

import android.graphics.drawable.Drawable

/** One tab of the mailbox's bottom bar: its menu id, title, icon and the post type it lists. */
data class FenriVioNavItem(
    val id: Int,
    val title: String,
    val icon: Drawable?,
    val postTypeId: Int,
)
