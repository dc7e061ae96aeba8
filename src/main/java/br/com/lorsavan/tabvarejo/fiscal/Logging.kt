/*
 * Maps a log level string and a file-logging switch from JSON.
 */
package br.com.lorsavan.tabvarejo.fiscal

import com.google.gson.annotations.SerializedName

data class Logging(
    @SerializedName("level")
    val level: String,
    @SerializedName("enableFileLogging")
    val enableFileLogging: Boolean
)
