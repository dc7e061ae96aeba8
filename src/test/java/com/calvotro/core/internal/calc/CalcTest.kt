package com.calvotro.core.internal.calc

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalcTest {

    private class Taxa(override val rate: Decimal) : Calc.TaxRate {
        override val id = "T$rate"
        override val rateAsLong: Long? = null
        override val flatTaxAmount: Price? = null
        override val name = "IMPOSTO"
        override val taxType = "PERCENT"
    }

    private class Item(
        override val price: Price,
        override val unitQuantity: Decimal,
        override val taxRates: Collection<Calc.TaxRate>,
        override val percentDiscounts: Collection<Decimal> = emptyList(),
        override val amountDiscount: Price = Price.ZERO,
        override val isRefunded: Boolean = false
    ) : Calc.LineItem {
        override val modification = Price.ZERO
        override val percentage: Decimal? = null
        override val splitPercent: Decimal? = null
        override fun allowNegativePrice() = false
        override val isExchanged = false
        override val isOrderFee = false
    }

    private class Pedido(
        private val itens: List<Calc.LineItem>,
        override val percentDiscounts: Collection<Decimal> = emptyList(),
        override val isVat: Boolean = false,
        override val percentServiceCharge: Decimal = Decimal.ZERO,
        override val additionalCharges: List<Calc.AdditionalCharge>? = null
    ) : Calc.Order {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Calc.LineItem> getLineItems(): Collection<T> = itens as Collection<T>
        override val amountDiscount = Price.ZERO
        override val comboDiscount = Price.ZERO
        override val tip = Price.ZERO
        override val isTaxRemoved = false
    }

    private val avisos = mutableListOf<String>()
    private val log = object : Calc.Logger {
        override fun warn(message: String) {
            avisos.add(message)
        }
    }
    private val dezPorCento = Taxa(Decimal.valueOf(10.0))

    @Test
    fun orderTotalsCarryLineAndOrderDiscountsAndTax() {
        val pedido = Pedido(listOf(
            Item(Price(1000L), Decimal.valueOf(2.0), listOf(dezPorCento)),
            Item(Price(500L), Decimal.ONE, listOf(dezPorCento), percentDiscounts = listOf(Decimal.valueOf(10.0)))),
            percentDiscounts = listOf(Decimal.valueOf(10.0)))
        val calc = Calc(pedido, log)

        assertEquals(2450L, calc.lineSubtotal.cents)
        assertEquals(2205L, calc.discountedSubtotal.cents)
        assertEquals(221L, calc.getTax().cents)
        assertEquals(2426L, calc.total.cents)
        assertEquals(listOf<String>(), avisos)
    }

    @Test
    fun vatIsTakenFromInsideThePrice() {
        val calc = Calc(Pedido(listOf(Item(Price(1100L), Decimal.ONE, listOf(dezPorCento))), isVat = true), log)

        val resumo = calc.getTaxSummaries().single()
        assertEquals(100L, resumo.tax.cents)
        assertEquals(1000L, resumo.net.cents)
        assertEquals(1100L, calc.total.cents)
    }

    @Test
    fun refundedLinesCarryNoServiceOrPercentCharge() {
        val taxa = object : Calc.AdditionalCharge {
            override val id = "TAXA"
            override val percentDecimal: Decimal? = Decimal.valueOf(5.0)
            override val amount: Price? = null
            override val type = "ENTREGA"
        }
        val calc = Calc(Pedido(listOf(
            Item(Price(1000L), Decimal.ONE, emptyList()),
            Item(Price(1000L), Decimal.ONE, emptyList(), isRefunded = true)),
            percentServiceCharge = Decimal.valueOf(10.0), additionalCharges = listOf(taxa)), log)

        assertEquals(100L, calc.serviceCharge.cents)
        assertEquals(1150L, calc.total.cents)
        assertEquals(100L, calc.getPaymentDetails(calc.total).serviceCharge.cents)
        assertEquals(2300L, calc.totalBeforeRefunds.cents)
    }

    @Test
    fun suspiciousDiscountsAreLoggedAndIgnored() {
        val calc = Calc(Pedido(listOf(
            Item(Price(1000L), Decimal.ONE, emptyList(), percentDiscounts = listOf(Decimal.valueOf(150.0)),
                amountDiscount = Price(-100L)))), log)

        assertEquals(1000L, calc.total.cents)
        assertEquals(2, avisos.toSet().size)
    }
}
