package app.token.menu

import androidx.recyclerview.widget.DiffUtil
import tokenmenu.TokenMenuItem

/** Rows are the same when they show the same section title or the same page. */
object TokenMenuDiffCallback : DiffUtil.ItemCallback<TokenMenuItem>() {
    override fun areItemsTheSame(oldItem: TokenMenuItem, newItem: TokenMenuItem): Boolean = when {
        oldItem is TokenMenuItem.Section && newItem is TokenMenuItem.Section -> oldItem.title == newItem.title
        oldItem is TokenMenuItem.TokenOption && newItem is TokenMenuItem.TokenOption ->
            oldItem.flags.item.pageID == newItem.flags.item.pageID
        else -> false
    }

    override fun areContentsTheSame(oldItem: TokenMenuItem, newItem: TokenMenuItem): Boolean = oldItem == newItem
}
