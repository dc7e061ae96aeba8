/*
 * Mutable data class that groups one client's identity, contact and status fields; any property
 * can be reassigned after construction.
 */
package br.com.lorsavan.tabvarejo.dm

data class AutoServiceClientModel(
    var cpf: String,
    var email: String,
    var telefone: String,
    var status: Int,
    var name: String,
    var nascimento: String,
    var code: Int,
    var referenceCode: String
)
