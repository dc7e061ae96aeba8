/*
 * Holds one process-wide customer record in mutable static fields that setCliente fills together
 * and clear wipes. Java callers reach them as static members.
 */
package br.com.lorsavan.tabvarejo.utils

import com.google.gson.Gson

object AutoServiceSession {
    @JvmStatic var cpf: String? = null
    @JvmStatic var email: String? = null
    @JvmStatic var nome: String? = null
    @JvmStatic var telefone: String? = null
    @JvmStatic var nascimento: String? = null
    @JvmStatic var code: Int? = null
    @JvmStatic var referenceCode: String? = null

    @JvmStatic
    fun setCliente(
        cpf: String?, email: String?, nome: String?,
        telefone: String?, nascimento: String?,
        code: Int?, referenceCode: String?
    ) {
        this.cpf = cpf
        this.email = email
        this.nome = nome
        this.telefone = telefone
        this.nascimento = nascimento
        this.code = code
        this.referenceCode = referenceCode
    }

    @JvmStatic
    fun clear() {
        cpf = null; email = null; nome = null; telefone = null; nascimento = null; code = null; referenceCode = null
    }

    /**
     * False only when both cpf and email are null or empty; nome or telefone alone do not count.
     */
    @JvmStatic
    fun hasCliente(): Boolean = !(cpf.isNullOrEmpty() && email.isNullOrEmpty())

    /**
     * linkedMapOf keeps the keys in a fixed order, and default Gson leaves out null-valued
     * entries.
     */
    @JvmStatic
    fun toJson(): String = Gson().toJson(linkedMapOf<String, Any?>(
        "cpf" to cpf, "email" to email, "nome" to nome, "telefone" to telefone,
        "nascimento" to nascimento, "code" to code, "referenceCode" to referenceCode
    ))
}
