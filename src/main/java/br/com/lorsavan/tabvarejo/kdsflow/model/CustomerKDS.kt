/*
 * Holds customer identification for a KDS order, with every field non-null.
 */
package br.com.lorsavan.tabvarejo.kdsflow.model

data class CustomerKDS(
    val cpf: String,
    val name: String,
    val phone: String
)
