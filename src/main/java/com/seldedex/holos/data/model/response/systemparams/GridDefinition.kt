/*
 * Describes a grid through its main and master column lists, pager page size, view type ID and a
 * required non-null name; both column lists default to empty when the constructor omits them.
 */
package com.seldedex.holos.data.model.response.systemparams

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GridDefinition(
    @param:Json(name = "Columns")
    val columns: List<Column>? = emptyList(),

    @param:Json(name = "MasterColumns")
    val masterColumns: List<Column>? = emptyList(),

    @param:Json(name = "PagerPageSize")
    val pagerPageSize: Int?,

    @param:Json(name = "GridViewTypeID")
    val gridViewTypeID: String?,

    @param:Json(name = "Name")
    val name: String


)
