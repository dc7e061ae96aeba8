/*
 * Pairs one print operation with its string values and a list of style maps keyed by name.
 */
package br.com.lorsavan.tabvarejo.dm.cielo

class PrintRequest(
    val operation: PrintOperation,
    val value: Array<String>,
    val styles: List<Map<String, Int>>
)
