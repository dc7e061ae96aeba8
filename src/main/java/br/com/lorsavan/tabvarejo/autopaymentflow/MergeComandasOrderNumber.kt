/*
 * Returns an OrderToMerge's orderNumber, matching joinToString's transform signature.
 */
package br.com.lorsavan.tabvarejo.autopaymentflow

private object MergeComandasOrderNumber : Function1<OrderToMerge, CharSequence> {
    override fun invoke(it: OrderToMerge): CharSequence {
        return it.orderNumber
    }
}
