/*
 * Returns a Comanda's id as text, matching joinToString's transform signature.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

private object IdsConcatenadosSelector : Function1<Comanda, CharSequence> {
    override fun invoke(it: Comanda): CharSequence {
        return it.id
    }
}
