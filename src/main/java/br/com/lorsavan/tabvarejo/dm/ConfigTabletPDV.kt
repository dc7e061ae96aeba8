/*
 * Read-only data class that bundles configuration values: text settings, integer codes, one Long
 * code, two permission flags and a min/max percentage pair. No property has a default, so callers
 * must supply all seventeen values.
 */
package br.com.lorsavan.tabvarejo.dm

data class ConfigTabletPDV(
    val FechamentoOperador: String,
    val CodInicial: Int,
    val CodFinal: Long,
    val CelulaConsumo: String,
    val MsgTroca: String,
    val DiasTroca: Int,
    val CodFavorecido: Int,
    val CodPagador: Int,
    val CodContaRecebe: Int,
    val CodContaPaga: Int,
    val CodCatgRecebe: Int,
    val CodCatgPaga: Int,
    val LocalImpostos: Int,
    val PermiteAlterarValorFranqueado: Boolean,
    val PermiteAlterarPrecoVendaMarkUpProduto: Boolean,
    val PctSegurancaMin: Double,
    val PctSegurancaMax: Double
)
