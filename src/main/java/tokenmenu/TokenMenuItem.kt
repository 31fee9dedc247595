package tokenmenu

import com.seldedex.holos.data.model.response.layout.Page

/** A row of the token menu (TokenMenuFragment): a section header or an option opening a page. */
sealed class TokenMenuItem {
    data class Section(val title: String?) : TokenMenuItem()

    data class TokenOption(val flags: TokenOptionFlags) : TokenMenuItem()
}

/** The option's page; primary options get the raised card, the mToken code its own background. */
data class TokenOptionFlags(val item: Page, val isPrimary: Boolean, val isMToken: Boolean)
