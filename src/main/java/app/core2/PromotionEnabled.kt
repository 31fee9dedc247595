package app.core2

import app.layout.LayoutCache
import com.seldedex.holos.data.common.LayoutType
import promo.PromoContent

/** Promotion is on when the anonymous layout's login page carries its banner widget. */
fun LayoutCache.isPromotionEnabled(): Boolean =
    readWidgetState(LayoutType.ANONYMOUS, "login", "Login_Android", PromoContent::class.java) != null
