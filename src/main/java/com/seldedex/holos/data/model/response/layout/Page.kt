/*
 * Holds one layout page as read from JSON and passed through Android Parcels. childPages nests
 * further Page values, so a tree of any depth is carried. pageID is the only non-null property,
 * title alone is reassignable, and cssClass is marked @RawValue for parcelling.
 */
package com.seldedex.holos.data.model.response.layout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class Page(
    @Json(name = "ChildPages")
    val childPages: List<Page>?,
    @Json(name = "CssClass")
    val cssClass: @RawValue Any?,
    @Json(name = "DisplayInMenu")
    val displayInMenu: Boolean?,
    @Json(name = "IconCssClass")
    val iconCssClass: String?,
    @Json(name = "IsDefault")
    val isDefault: Boolean?,
    @Json(name = "IsEditable")
    val isEditable: Boolean?,
    @Json(name = "Metadata")
    val metadata: Metadata?,
    @Json(name = "OrderNo")
    val orderNo: Int?,
    @Json(name = "PageID")
    val pageID: Int,
    @Json(name = "Title")
    var title: Title?,
    @Json(name = "Url")
    val url: String?,
    @Json(name = "WidgetZones")
    val widgetZones: List<WidgetZone>?
) : Parcelable
