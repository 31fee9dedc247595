package menu

import android.content.Context
import android.graphics.drawable.Drawable
import app.image.SdkImageLoader
import app.layout.LayoutCache
import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.response.layout.Page
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The bottom menu of each layout: its pages (from the cached layout), the default page of each
 * layout, and the screen (navigation destination) that a page's url opens.
 */
class MenuManager(
    val layoutRepository: LayoutCache,
    val destinationIds: Map<String, Int>,
    val navigationViewModel: NavigationViewModel
) : KoinComponent {

    private val images: SdkImageLoader by inject()

    val menuPages: MutableMap<LayoutType, ArrayList<Page>> = HashMap()
    val defaultPages: MutableMap<LayoutType, Page> = HashMap()

    fun findPage(layoutType: LayoutType, url: String?): Page? = layoutRepository.findPage(layoutType, url)

    fun findPageByUrl(layoutType: LayoutType, url: String?): Page? = findPage(layoutType, url)

    /** The destination of the page with [pageId] in [layoutType] (its child pages at any depth too); -1 when none. */
    fun getDestinationId(pageId: Int, layoutType: LayoutType): Int {
        val pages = layoutRepository.loadPages(layoutType) ?: return -1
        fun withChildren(list: List<Page>): List<Page> = list + list.flatMap { withChildren(it.childPages.orEmpty()) }
        val page = withChildren(pages).firstOrNull { it.pageID == pageId }
        return destinationIds[page?.url] ?: -1
    }

    /** The page's icon (named by its icon class) from the resources server. */
    suspend fun getMenuIcon(context: Context, page: Page): Drawable? {
        val name = page.iconCssClass ?: return null
        return images.loadImage(name, ForcedImageType.DEFAULT)
    }
}
