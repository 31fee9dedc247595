/*
 * Loads a menu page's icon, named by its CSS class, through the image loader, using the activity's
 * app config as the image source.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import com.seldedex.holos.data.model.response.layout.Page
import app.image.ImageSource

internal class MainActivityMenuIconLoader(
    private val activity: MainActivity,
    private val page: Page,
) {
    suspend fun loadIcon(): Any = ImageSource.ImageLoader.loadImage(
        activity.appConfig.value as ImageSource,
        page.iconCssClass,
    )
}
