/*
 * Holds one command row: its number, its status code and a mutable highlight flag that is off by
 * default.
 */
package br.com.lorsavan.tabvarejo.commandflow

data class CommandFlowModel(
    val commandNumber : String,
    val commandStatus: String,
    var isHighlighted:Boolean = false
)
