/*
 * Wraps one order number string in a value type with generated equality and hashing.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

data class OrderToMerge(val orderNumber: String)
