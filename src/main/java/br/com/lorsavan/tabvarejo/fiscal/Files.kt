/*
 * Maps a keepDays count and a description from JSON through Gson.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class Files(
    @SerializedName("keepDays")
    val keepDays: Int,
    @SerializedName("description")
    val description: String
)
