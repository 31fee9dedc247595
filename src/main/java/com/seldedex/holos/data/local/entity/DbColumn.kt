/*
 * Defines the Room row for one grid column and its display settings. gridId links the row to a
 * grid definition's id; it is indexed, and the cascade rule deletes the row with its grid.
 * Parcelable lets columns travel in Bundles.
 */
package com.seldedex.holos.data.local.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.config.DbGridDefinitions
import kotlinx.parcelize.Parcelize

@Entity(
    tableName = "Columns",
    foreignKeys = [ForeignKey(
        entity = DbGridDefinitions::class,
        parentColumns = ["id"],
        childColumns = ["gridId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["gridId"])]
)
@Parcelize
data class DbColumn(
    @PrimaryKey(autoGenerate = true) val id: Long,
    var gridId: Long,
    @ColumnInfo(name = "name") val columnName: String?,
    val width: Int?,
    val alignment: String?,
    @ColumnInfo(name = "type") val columnType: String?,
    val dataType: String?,
    val format: String?
): Parcelable
