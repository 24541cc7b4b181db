/*
 * A saved search text, stored as a Room row and serialisable with Moshi.
 */
package com.dratelin.successpartner.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "search_history")
data class SearchHistory (@PrimaryKey(autoGenerate = true) var id: Int=0

,
    val text: String=""

)
