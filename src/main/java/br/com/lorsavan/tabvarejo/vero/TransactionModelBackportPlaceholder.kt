/*
 * Declares an empty class that has no members or behaviour.
 */
package br.com.lorsavan.tabvarejo.vero

class TransactionModelBackportPlaceholder {
}
