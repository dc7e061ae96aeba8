package com.calvotro.core.internal.calc

import com.calvotro.core.internal.Lists
import com.calvotro.core.internal.Maps

/** Helper class to calculate totals, taxes, discounts, etc. for an order. */
class Calc @JvmOverloads constructor(order: Order?, logIn: Logger? = null) {
    interface TaxRate {
        val id: String
        val rate: Decimal
        val rateAsLong: Long?
        val flatTaxAmount: Price?
        val name: String
        val taxType: String
    }
    interface AdditionalCharge {
        val id: String
        val percentDecimal: Decimal?
        val amount: Price?
        val type: String
    }
    interface Order {
        fun <T : LineItem> getLineItems(): Collection<T>?
        val percentServiceCharge: Decimal
        val amountDiscount: Price
        val comboDiscount: Price
        val percentDiscounts: Collection<Decimal>
        val isVat: Boolean
        val tip: Price
        val isTaxRemoved: Boolean
        val additionalCharges: List<AdditionalCharge>?
    }
    interface Logger {
        /**
         * Logs a warning event.  e.g. suspicious data passed in.
         */
        fun warn(message: String)
    }

    private class NoLog: Logger {
        override fun warn(message: String) {}
    }

    interface LineItem {
        val modification: Price
        val amountDiscount: Price
        val percentDiscounts: Collection<Decimal>
        val price: Price
        val percentage: Decimal?
        val unitQuantity: Decimal
        val splitPercent: Decimal?
        val taxRates: Collection<TaxRate>
        fun allowNegativePrice(): Boolean
        val isRefunded: Boolean
        val isExchanged: Boolean
        val isOrderFee: Boolean
    }

    class TaxSummary(@JvmField val gross: Price, @JvmField val net: Price, @JvmField val tax: Price, @JvmField val taxRate: TaxRate)
    class AdditionalChargeSummary(@JvmField val charge: Price, @JvmField val additionalCharge: AdditionalCharge)
    class PaymentDetails(@JvmField val taxSummaries: List<TaxSummary>, @JvmField val serviceCharge: Price, @JvmField val additionalChargeSummaries: List<AdditionalChargeSummary>)

    private val order: Order
    private var log: Logger
    private val validator: Validator

    /**
     * A null order throws at once, and a missing logger falls back to one that discards warnings.
     */
    init {
        if (order == null) {
            throw NullPointerException("order cannot be null")
        }
        this.order = order
        log = logIn ?: NoLog()
        validator = Validator(order, log)
    }

    fun getPriceWithoutVat(lineItem: LineItem): Price {
        // Throws IllegalArgumentException for a negative price, or when flat taxes leave the
        // result below zero.
        require(!lineItem.price.isLessThan(Price.ZERO)) { "Line Item price should not be negative" }

        val price = getPriceWithoutVat(lineItem, lineItem.price, false)

        require(!price.isLessThan(Price.ZERO)) { "Flat tax on Line Item shouldn't be greater than Line Item price itself" }
        return price
    }

    fun getPriceWithVat(lineItem: LineItem): Price {
        require(!lineItem.price.isLessThan(Price.ZERO)) { "Line Item price should not be negative" }

        return getPriceWithVat(lineItem, lineItem.price)
    }

    /**
     * Price * unit quantity * split percent / 100, rounded once at the end. For example, 250 * 3 *
     * 0.5 gives 375.
     */
    fun getExtendedPrice(line: LineItem): Price {
        val price = validator.getPrice(line)
        val unitQty = validator.getUnitQuantity(line)
        val splitRatio = divideFixedScale(validator.getSplitPercent(line), HUNDRED)
        return price.multiply(unitQty).multiply(splitRatio).round()
    }

    fun getPriceWithModifications(line: LineItem): Price {
        return getPrice(line, withModifications = true, withDiscounts = false)
    }

    fun getPriceWithModificationsAndDiscounts(line: LineItem): Price {
        return getPrice(line, withModifications = true, withDiscounts = true)
    }

    /**
     * Line price in order: extended price, plus pro-rated modifications, minus line discounts. A
     * negative extended price is returned as is, with no modifications or discounts applied.
     */
    private fun getPrice(line: LineItem, withModifications: Boolean, withDiscounts: Boolean): Price {
        val extendedPrice = getExtendedPrice(line)
        if (extendedPrice.isLessThan(Price.ZERO)) {
            return extendedPrice
        }
        val splitRatio = divideFixedScale(validator.getSplitPercent(line), HUNDRED)
        val mods = if (withModifications) {
            validator.getModification(line)
        } else {
            Price.ZERO
        }
        // Modifications are pro-rated by the same split ratio as the price.
        val modsProRated = mods.multiply(splitRatio).round()
        val lineDiscount = extendedPrice.add(modsProRated)

        var totalDiscounts = Price.ZERO
        if (withDiscounts) {
            val lineAmountDiscount = validator.getLineAmountDiscount(line)
            var lineAmountDiscountProRated = lineAmountDiscount.multiply(splitRatio).round()
            totalDiscounts = totalDiscounts.add(lineAmountDiscountProRated)
            val percentDiscounts = validator.getLinePercentDiscounts(line)
            // Each percentage is taken from the extended price plus modifications, not from what
            // is left after earlier discounts. For example, a base of 1200 with a 100 amount
            // discount, 10% and 5% loses 100 + 120 + 60 = 280, which leaves 920.
            for (rawPercentDiscount in percentDiscounts) {
                val discountPerc = divideFixedScale(rawPercentDiscount, HUNDRED)
                val discount = lineDiscount.multiply(discountPerc).round()
                totalDiscounts = totalDiscounts.add(discount)
            }
            // Discounts larger than the base clamp the line to zero instead of going negative.
            if (totalDiscounts.isGreaterThan(lineDiscount)) {
                return Price.ZERO
            }
        }
        return lineDiscount.subtract(totalDiscounts)
    }

    /**
     * @return line subtotal post-discounts and combos but pre-refunds and pre-exchanges
     */
    val lineSubtotalBeforeRefunds: Price
        get() = getLineSubtotal(true)

    /**
     * @return line subtotal post-discounts, combos, refunds or exchanges
     */
    val lineSubtotal: Price
        get() = getLineSubtotal(false)

    /**
     * The combo discount is taken off once at order level, not per line.
     */
    private fun getLineSubtotal(includeRefundedLineItems: Boolean) : Price =
            getLineSubtotal(
                    order.getLineItems(), includeRefundedLineItems)
                    .subtract(validator.getComboDiscount())

    /**
     * @param lines line items to include in the subtotal.
     * @return line subtotal post-discounts and combos but pre-refunds and pre-exchanges
     */
    fun getLineSubtotalBeforeRefunds(lines: Collection<LineItem>?): Price {
        return getLineSubtotal(lines, includeRefundedLineItems = true)
    }

    /**
     * @param lines line items to include in the subtotal.
     * @return line subtotal post-discounts, combos, refunds or exchanges
     */
    fun getLineSubtotal(lines: Collection<LineItem>?): Price {
        return getLineSubtotal(lines, includeRefundedLineItems = false)
    }

    /**
     * Order fee lines and exchanged lines are always skipped. Refunded lines are skipped unless
     * includeRefundedLineItems is set. A null collection gives zero.
     */
    private fun getLineSubtotal(lineItems: Collection<LineItem>?, includeRefundedLineItems: Boolean): Price {
        if (lineItems == null) {
            return Price.ZERO
        }
        var subtotal = Price.ZERO
        for (line in lineItems) {
            if (line.isOrderFee.not() && isNotRefundedOrExchanged(line, includeRefundedLineItems)) {
                val priceWithModificationsAndDiscounts = getPriceWithModificationsAndDiscounts(line)
                subtotal = subtotal.add(priceWithModificationsAndDiscounts)
            }
        }
        return subtotal
    }

    fun getLineSubtotalWithoutDiscounts(lineItems: Collection<LineItem>?): Price {
        return getLineSubtotalWithoutDiscounts(lineItems, includeRefundedLineItems = false)
    }

    private fun getLineSubtotalWithoutDiscounts(lineItems: Collection<LineItem>?, includeRefundedLineItems: Boolean): Price {
        if (lineItems == null) {
            return Price.ZERO
        }
        var subTotal = Price.ZERO
        for (line in lineItems) {
            // Exclude Order Fees
            if (isNotRefundedOrExchanged(line, includeRefundedLineItems) && line.isOrderFee.not()){
                val priceWithModifications = getPriceWithModifications(line)
                subTotal = subTotal.add(priceWithModifications)
            }
        }
        return subTotal
    }

    /**
     * Builds the factor that spreads order-level discounts over the line subtotal. It returns 1
     * when the subtotal is zero or negative, and 0 when the discounts exceed the subtotal.
     * Otherwise it returns (subtotal - discounts) / subtotal to 7 decimals. For example, a
     * subtotal of 1000 with a 100 amount discount and one 10% discount gives (1000 - 200) / 1000 =
     * 0.8.
     */
    private fun getDiscountMultiplier(includeRefundedLineItems: Boolean): Decimal {
        val subtotal = getLineSubtotal(order.getLineItems(), includeRefundedLineItems)
        if (subtotal <= Decimal.ZERO) {
            return Decimal.ONE
        }
        var discount = validator.getOrderAmountDiscount().add(validator.getComboDiscount())

        // When refunds leave the subtotal below the never-refunded subtotal, the fixed discounts
        // shrink in proportion. For example, 1000 before refunds, 600 after and a 100 discount
        // give 100 - 0.4 * 100 = 60. When refunded lines are counted, the two subtotals are equal
        // and this step does nothing.
        val subtotalBeforeRefunds = getLineSubtotalBeforeRefunds(order.getLineItems())
        val orderRefundAmount = subtotalBeforeRefunds.subtract(subtotal)
        if (orderRefundAmount.isGreaterThan(Price.ZERO)) {
            discount = discount.subtract((orderRefundAmount.divide(subtotalBeforeRefunds).multiply(discount)))
        }

        // Each percentage discount is taken from the undiscounted subtotal on its own, so 10% and
        // 5% on 1000 give 150. They do not compound.
        val discounts = validator.getOrderPercentDiscounts()
        for (rawDiscount in discounts) {
            val discountPerc = divideFixedScale(rawDiscount, HUNDRED)
            val disc: Price = subtotal.multiply(discountPerc).round()
            discount = discount.add(disc)
        }
        if (discount.isGreaterThan(subtotal)) {
            return Decimal.ZERO
        }

        var discountedSubtotal = subtotal.subtract(discount)
        return divideFixedScale(discountedSubtotal, subtotal)
    }

    val discountMultiplier: Decimal
        get() = getDiscountMultiplier(false)

    val discountedSubtotal: Price
        get() = getDiscountedSubtotal(order.getLineItems())

    /**
     * @param lineItems the order line items
     * @return discounted subtotal, with or without refunds and exchanges
     */
    fun getDiscountedSubtotal(lineItems: Collection<LineItem>?): Price {
        return getDiscountedSubtotal(lineItems, includeRefundedLineItems = false, fractionalCents = false)
    }

    /**
     * @return discounted subtotal of items and orders that have never been refunded or exchanged
     */
    val discountedSubtotalBeforeRefunds: Price
        get() = getDiscountedSubtotal(order.getLineItems(), true, false)

    /**
     * @param lineItems the order line items
     * @return discounted subtotal of items and orders that have never been refunded or exchanged
     */
    fun getDiscountedSubtotalBeforeRefundsFractionalCents(lineItems: Collection<LineItem>?): Price{
        return getDiscountedSubtotal(lineItems,true,true)
    }

    /**
     * With fractionalCents the product keeps sub-cent precision so later sums round only once.
     */
    private fun getDiscountedSubtotal(lineItems: Collection<LineItem>?, includeRefundedLineItems: Boolean, fractionalCents: Boolean): Price {
        val lineSubtotal = getLineSubtotal(lineItems, includeRefundedLineItems)
        val discountMultiplier = getDiscountMultiplier(includeRefundedLineItems)
        var discountedSubtotal = lineSubtotal.multiply(discountMultiplier)

        return if (fractionalCents) discountedSubtotal else discountedSubtotal.round()
    }

    /**
     * @return TaxSummaries for valid line items
     * @see [getTaxSummaries] of `getTaxSummaries(Collection<LineItem>, includeRefundedLineItems: Boolean, fractionalCents:Boolean)`
     */
    fun getTaxSummaries(): List<TaxSummary> {
        return getTaxSummaries(order.getLineItems())
    }

    /**
     * @param lineItems the order line items
     * @see [getTaxSummaries] of `getTaxSummaries(Collection<LineItem>, includeRefundedLineItems: Boolean, fractionalCents:Boolean)`
     * @return TaxSummaries for all line items (refunds or exchanges included)
     */
    fun getTaxSummariesBeforeRefunds(lineItems: Collection<LineItem>?): List<TaxSummary> {
        return getTaxSummaries(lineItems, true, false)
    }

    /**
     * @param lineItems the order line items
     * @see [getTaxSummaries] of `getTaxSummaries(Collection<LineItem>, includeRefundedLineItems: Boolean, fractionalCents:Boolean)`
     * @return TaxSummaries for a set of line items
     */
    fun getTaxSummaries(lineItems: Collection<LineItem>?): List<TaxSummary> {
        return getTaxSummaries(lineItems, false, false)
    }

    /**
     * @param lineItems the order line items
     * @param includeRefundedLineItems If true, include refunded/exchanged line items in tax summaries
     * @param fractionalCents if true, don't round to nearest cent at intermediate
     * steps to minimize rounding errors.
     * @return TaxSummaries for a set of line items
     */
    private fun getTaxSummaries(lineItems: Collection<LineItem>?, includeRefundedLineItems: Boolean, fractionalCents: Boolean): List<TaxSummary> {
        val summaries = Lists.newArrayList<TaxSummary>()
        // Null, empty, or tax-removed orders give an empty list, not null.
        if (lineItems == null || lineItems.isEmpty() || order.isTaxRemoved) {
            return summaries
        }
        val taxRateToItems = groupByTaxRate(lineItems)

        // This must run before the per-rate loop, because a line with several rates sits in
        // several groups. Order fee lines are not excluded from this check.
        val hasMultiVATItems = isVatWithMultipleRatesPerItem(lineItems, includeRefundedLineItems)
        if (hasMultiVATItems) {
            return getTaxSummariesMultipleVatRatesPerItem(lineItems, includeRefundedLineItems, fractionalCents)
        }

        for ((key, lines) in taxRateToItems) {
            // Counts the split ratios of counted, non-fee lines as the number of flat taxes owed
            // for this rate.
            var payingPortion = Decimal.ZERO
            for (lineItem in lines) {
                if (isNotRefundedOrExchanged(lineItem, includeRefundedLineItems) && lineItem.isOrderFee.not())
                payingPortion = payingPortion.add(getSplitRatio(lineItem))
            }
            // The group's own subtotal is scaled by the whole order's discount multiplier.
            summaries.add(getTaxSummaryInternal(key, getDiscountedSubtotal(lines, includeRefundedLineItems, fractionalCents), order.isVat, payingPortion, fractionalCents))
        }
        return summaries
    }

    /**
     * VAT line items that have more than one tax rate are summarized separately
     * so that the taxes are calculated correctly.
     *
     * @return true if the order is VAT and a counted line item has more than one tax rate
     */
    private fun isVatWithMultipleRatesPerItem(lineItems: Iterable<LineItem>, includeRefundedLineItems: Boolean): Boolean {
        if (!order.isVat) return false
        for (item in lineItems) {
            if (isNotRefundedOrExchanged(item, includeRefundedLineItems) && item.taxRates.size > 1) {
                return true
            }
        }
        return false
    }

    /**
     * Used for VAT orders where a line carries several rates. A per-rate total over whole lines
     * would charge each rate on the other rates' VAT. Here each line's VAT-inclusive price is
     * first stripped of all of its rates. The gross of a line is added to every rate it carries.
     * Result order follows the HashMap and is not defined.
     */
    private fun getTaxSummariesMultipleVatRatesPerItem(lineItems: Iterable<LineItem>, includeRefundedLineItems: Boolean, fractionalCents: Boolean): List<TaxSummary> {
        val summaryMap = HashMap<TaxRate, TaxSummary>(2)
        for (item in lineItems) {
            if (isNotRefundedOrExchanged(item, includeRefundedLineItems) && item.isOrderFee.not()) {
                // The price of this one item, scaled by the order-wide discount multiplier.
                val priceWithVat = getDiscountedSubtotal(setOf(item), includeRefundedLineItems, fractionalCents)
                val itemPrice = getPriceWithoutVat(item, priceWithVat, fractionalCents)
                for (taxRate in item.taxRates) {
                    var summary = summaryMap[taxRate]
                    // nulls can happen the first time we see a tax rate.
                    if (summary == null) {
                        summary = TaxSummary(
                            gross = Price.ZERO,
                            net = Price.ZERO,
                            tax = Price.ZERO,
                            taxRate = taxRate
                        )
                    }

                    val newNet: Price = if (fractionalCents) {
                        summary.net.addFractionalCents(itemPrice)
                    } else {
                        summary.net.add(itemPrice)
                    }
                    // A percentage tax is recomputed from the running net each time and replaces
                    // the old value. Rounding therefore happens once on the summed net, not once
                    // per item.
                    val newTax: Price = if (isPercent(taxRate)) {
                        calcPercentTax(newNet, taxRate, fractionalCents)
                    } else {
                        // Flat taxes accumulate the flat amount for the paying portion of each item.
                        summary.tax.add(calcFlatTax(priceWithVat, taxRate, item))
                    }
                    // Replace the summary for this rate with the updated totals.
                    summaryMap[taxRate] = TaxSummary(
                        gross=summary.gross.add(priceWithVat),
                        net=newNet,
                        tax=newTax,
                        taxRate=taxRate
                    )
                }
            }
        }

        return ArrayList(summaryMap.values)
    }

    val serviceCharge: Price
        get() = getServiceCharge(order.getLineItems())

    fun getServiceCharge(lines: Collection<LineItem>?): Price {
        return getPercentageChargeAmount(lines, validator.getPercentServiceCharge())
    }

    /**
     * Percentage of the discounted subtotal, with exchanged lines left out, and refunded lines too
     * unless includeRefundedLineItems is set. For example, 2000 at 12.5 gives 250.
     */
    private fun getPercentageChargeAmount(lines: Collection<LineItem>?, percentCharge: Decimal, includeRefundedLineItems: Boolean = false): Price {
        val subtotal = getDiscountedSubtotal(lines, includeRefundedLineItems, false)
        return subtotal
                .multiply(percentCharge)
                .divide(HUNDRED)
                .round()
    }

    /**
     * A percentage takes precedence over a fixed amount. A negative fixed amount becomes zero, and
     * having neither gives zero.
     */
    fun getAdditionalCharge(additionalCharge: AdditionalCharge, lines: Collection<LineItem>? = order.getLineItems()): Price {
        return getAdditionalCharge(additionalCharge, lines, false)
    }

    private fun getAdditionalCharge(additionalCharge: AdditionalCharge, lines: Collection<LineItem>?, includeRefundedLineItems: Boolean): Price {
        return if (additionalCharge.percentDecimal != null) {
            val percentAdditionalCharge = validator.validatePercent(
                    additionalCharge.percentDecimal, Decimal.ZERO,
                    "additional charge with type ${additionalCharge.type}")
            getPercentageChargeAmount(lines, percentAdditionalCharge, includeRefundedLineItems)
        } else if (additionalCharge.amount != null) {
            val fixedAmountToCharge = additionalCharge.amount!!
            if (fixedAmountToCharge.isLessThan(Price.ZERO)) Price.ZERO else fixedAmountToCharge
        } else {
            Price.ZERO
        }
    }

    /**
     * See [getTax] for more details
     *
     * @param lines the order line items
     * @return total tax, with or without refunds and exchanges
     */
    fun getTaxBeforeRefunds(lines: Collection<LineItem>?): Price {
        return getTax(lines, includeRefundedLineItems = true, fractionalCents = false)
    }

    /**
     * See [getTax] for more details
     *
     * @param lines the order line items
     * @return total tax, with or without refunds and exchanges
     */
    fun getTaxBeforeRefundsFractionalCents(lines: Collection<LineItem>?): Price {
        return getTax(lines, includeRefundedLineItems = true, fractionalCents = true)
    }

    fun getTax(): Price {
        return getTax(order.getLineItems())
    }

    fun getTax(lines: Collection<LineItem>?): Price {
        return getTax(lines, includeRefundedLineItems = false, fractionalCents = false)
    }

    private fun getTax(lines: Collection<LineItem>?, includeRefundedLineItems: Boolean, fractionalCents: Boolean): Price {
        var tax = Price.ZERO
        for (ts in getTaxSummaries(lines, includeRefundedLineItems, fractionalCents)) {
            tax = if (fractionalCents) tax.addFractionalCents(ts.tax) else tax.add(ts.tax)
        }
        return tax
    }

    val totalBeforeRefunds: Price
        /**
         * @return Total payment amount for this order, before any refunds or exchanges have been applied
         */
        get() = getTotal(order.getLineItems(), true)

    /**
     * @param lineItems the order line items
     * @return the total payment amount for this order, before any refunds or exchanges have been applied
     */
    fun getTotalBeforeRefunds(lineItems: Collection<LineItem>?): Price {
        return getTotal(lineItems, true)
    }

    val total: Price
        /**
         * @return total payment amount for this order,
         * after any refunds or exchanges have been applied
         */
        get() = getTotal(order.getLineItems())

    /**
     * @param lines the order line items
     * @return total payment amount for order line items,
     * after any refunds or exchanges have been applied.
     */
    fun getTotal(lines: Collection<LineItem>?): Price {
        return getTotal(lines, false)
    }

    /**
     * @param lines the order line items
     * @param includeRefundedLineItems if true, all line items are considered, regardless of
     * refunds or exchanges.
     * if false, refunded and exchanged line items are excluded
     * @return total payment amount for order line items.
     */
    private fun getTotal(lines: Collection<LineItem>?, includeRefundedLineItems: Boolean): Price {
        val subtotal = getDiscountedSubtotal(lines, includeRefundedLineItems, false)
        // VAT prices already include tax, so no tax is added on top.
        val tax = if (order.isVat) Price.ZERO else getTax(lines, includeRefundedLineItems, false)
        // This service charge is left unrounded, unlike getServiceCharge.
        val serviceCharge = subtotal.multiply(validator.getPercentServiceCharge()).divide(HUNDRED)
        // Additional charges are always computed over all order lines, not over `lines`.
        val additionalChargeAmount = order.additionalCharges?.fold(Price.ZERO) { total, next ->
            total.add(getAdditionalCharge(next, order.getLineItems(), includeRefundedLineItems))
        } ?: Price.ZERO
        // orderFee sums the raw prices of every fee line in the order.
        return subtotal.add(orderFee).add(tax).add(serviceCharge).add(additionalChargeAmount)
    }

    fun getPaymentDetails(payment: Price): PaymentDetails {
        return getPaymentDetails(payment, order.getLineItems())
    }

    /**
     * The payment is clamped to [0, total], and every component is scaled by payment / total to 7
     * decimals. A zero total uses the full amounts. For example, a payment of 500 on a total of
     * 2000 gives 0.25.
     */
    fun getPaymentDetails(paymentIn: Price, lines: Collection<LineItem>?): PaymentDetails {
        var payment = paymentIn
        if (payment.isLessThan(Price.ZERO)) {
            log.warn("Attempted to get payment details for negative amount: $payment.  Using 0 instead.")
            payment = Price.ZERO
        }
        val taxSummaries = getTaxSummaries(lines)
        val serviceChargeAmount = getServiceCharge(lines)
        val additionalChargeSummaries = getAdditionalChargeSummaries(lines)
        val total = getTotal(lines)
        if (payment.isGreaterThan(total)) {
            log.warn("Attempted to overpay.  Calculating payment details based on a payment " +
                    "of $total instead of $payment")
            payment = total
        }

        val paymentPercent = if (total == Price.ZERO) {
            Decimal.ONE
        } else {
            divideFixedScale(payment, total)
        }

        val partialTaxSummaries: MutableList<TaxSummary> = ArrayList()

        for (ts in taxSummaries) {
            val gross = ts.gross.multiply(paymentPercent).round()
            val tax = ts.tax.multiply(paymentPercent).round()
            // The net is derived after rounding so that gross = net + tax still holds exactly. For
            // example, 1100 / 100 scaled by 0.25 gives 275 / 25, so the net is 250.
            val net = gross.subtract(tax)
            partialTaxSummaries.add(TaxSummary(gross, net, tax, ts.taxRate))
        }

        val partialAdditionalChargeSummaries: MutableList<AdditionalChargeSummary> = mutableListOf()

        for (ac in additionalChargeSummaries) {
            val charge = ac.charge.multiply(paymentPercent).round()
            partialAdditionalChargeSummaries.add(AdditionalChargeSummary(charge, ac.additionalCharge))
        }

        val serviceCharge = serviceChargeAmount.multiply(paymentPercent).round()
        return PaymentDetails(partialTaxSummaries, serviceCharge, partialAdditionalChargeSummaries)
    }

    /**
     * @see [getAdditionalCharge]
     */
    fun getAdditionalChargeSummaries(lineItems: Collection<LineItem>? = order.getLineItems()): List<AdditionalChargeSummary> {
        return order.additionalCharges?.map {
            AdditionalChargeSummary(getAdditionalCharge(it, lineItems), it)
        } ?: emptyList()
    }

    fun getOrderFeePrice(orderFeeLineItem: LineItem) : Price {
        if (!orderFeeLineItem.isOrderFee){
            log.warn("Attempted to get order fee for isOrderFee : ${orderFeeLineItem.isOrderFee} line item")
            return Price.ZERO
        }
        // Without a percentage the fee is its fixed price. Otherwise it is a percentage of the
        // discounted subtotal including refunded lines. Fee lines are left out of that subtotal,
        // so a fee never charges on itself.
        if (orderFeeLineItem.percentage == null) {
            return orderFeeLineItem.price
        }
        val orderFeePercentage = validator.validatePercent(orderFeeLineItem.percentage, Decimal.ZERO, "Order Fee")
        val subtotal = getDiscountedSubtotal(order.getLineItems(), true, false)
        return subtotal
                .multiply(orderFeePercentage)
                .divide(HUNDRED)
                .round()
    }

    /**
     * This adds each fee line's raw price and ignores its percentage, refund, and exchange flags.
     * A null line list gives zero.
     */
    val orderFee: Price
        get() {
            var orderFee = Price.ZERO
            val lineItems: Collection<LineItem> = order.getLineItems<LineItem>() ?: return orderFee
            for (lineItem in lineItems) {
                if (lineItem.isOrderFee)
                    orderFee = orderFee.add(lineItem.price)
            }
            return orderFee
        }

    // set of these line item taxes
    // priceWithVat taxRate1, taxRate2 taxRate3...
    // price     = 125 flat + 100 flat
    // totalTax  = 125 + 100 = 225
    // priceWithoutVat = priceWithVat - totalTax
    // priceWithoutVat = price - totalTax
    // priceWithoutVat =  200 - (125 + 100)
    // priceWithoutVat =  200 - (225)
    // priceWithoutVat = -25
    companion object {
        @JvmField
        val HUNDRED: Decimal = Decimal(100L)

        /**
         * Always 7 decimal places, rounded half up. For example, 1 / 3 gives 0.3333333.
         */
        @JvmStatic
        fun divideFixedScale(dividend: Decimal, divisor: Decimal): Decimal {
            return dividend.divide(divisor, 7, java.math.RoundingMode.HALF_UP)
        }

        /**
         * Returns the price of the VAT line item *without* the VAT
         *
         * @param lineItem
         * Line Item
         * @return price without VAT
         */
        @JvmStatic
        private fun getPriceWithoutVat(
            lineItem: LineItem,
            priceWithVat: Price,
            fractionalCents: Boolean
        ): Price {
            // Flat taxes come off first, scaled by the paying portion. The rest is then divided by
            // (100 + sum of percent rates) / 100. For example, 1150 with a flat 50 and 10% gives
            // (1150 - 50) / 1.10 = 1000. Rounding happens only when a percentage rate exists and
            // fractionalCents is false. Flat taxes larger than the price give a negative result.
            var priceWithoutVat = priceWithVat
            var percentTotal = Decimal.ZERO
            for (taxRate in lineItem.taxRates) {
                if (isPercent(taxRate)) {
                    percentTotal = percentTotal.add(taxRate.rate)
                } else {
                    val tax = calcFlatTax(priceWithVat, taxRate, lineItem)
                    priceWithoutVat = priceWithoutVat.subtract(tax)
                }
            }
            if (percentTotal != Decimal.ZERO) {
                val multiplier = HUNDRED.add(percentTotal)
                    .divide(HUNDRED)
                priceWithoutVat = priceWithoutVat.divide(multiplier)
                if (!fractionalCents) {
                    priceWithoutVat = priceWithoutVat.round()
                }
            }
            return priceWithoutVat
        }

        /**
         * Inverse of getPriceWithoutVat. Percentage rates are applied and rounded first, then flat
         * taxes are added. For example, 1000 with 10% and a flat 50 gives 1100 + 50 = 1150.
         */
        @JvmStatic
        private fun getPriceWithVat(lineItem: LineItem, priceWithoutVat: Price): Price {
            var priceWithVat = priceWithoutVat
            var percentTotal = Decimal.ZERO
            for (taxRate in lineItem.taxRates) {
                if (isPercent(taxRate)) {
                    percentTotal = percentTotal.add(taxRate.rate)
                }
            }
            if (percentTotal != Decimal.ZERO) {
                val multiplier = HUNDRED.add(percentTotal)
                    .divide(HUNDRED)
                priceWithVat = priceWithVat.multiply(multiplier).round()
            }
            // The flat tax sign follows priceWithoutVat, not the running total.
            for (taxRate in lineItem.taxRates) {
                if (!isPercent(taxRate)) {
                    val tax = calcFlatTax(priceWithoutVat, taxRate, lineItem)
                    priceWithVat = priceWithVat.add(tax)
                }
            }
            return priceWithVat
        }

        /**
         * Exchanged lines are excluded even when refunded lines are included.
         */
        private fun isNotRefundedOrExchanged(lineItem: LineItem, includeRefundedLineItems: Boolean): Boolean {
            return !lineItem.isExchanged && (includeRefundedLineItems || !lineItem.isRefunded)
        }

        /**
         * A rate counts as a flat tax only when its percentage is zero and its flat amount is
         * non-null and non-zero. A rate with both a percentage and a flat amount is treated as a
         * percentage rate.
         */
        private fun isPercent(taxRate: TaxRate): Boolean {
            // A percentage tax will have a null flat tax.
            // A flat tax will have a non-null flat tax and a zero tax percentage rate.
            return Decimal.ZERO != taxRate.rate || taxRate.flatTaxAmount == null || Price.ZERO == taxRate.flatTaxAmount
        }

        /**
         * Calculates percentage tax for a priceWithoutTax using
         * the taxRate percentage and rounding rules
         *
         */
        private fun calcPercentTax(priceWithoutTax: Price, taxRate: TaxRate, fractionalCents: Boolean): Price {
            val calcTax = priceWithoutTax.multiply(taxRate.rate).divide(HUNDRED)
            return if (fractionalCents) calcTax else calcTax.round()
        }

        /**
         * Calculates a flat tax for a set of line items taking into account the amount paid
         */
        private fun calcFlatTax(price: Price, taxRate: TaxRate, lineItem: LineItem): Price {
            val payingPortion = getSplitRatio(lineItem)
            return calcFlatTax(price, taxRate, payingPortion)
        }

        /**
         * A null split percent means the whole line is paid, so the ratio is 1. A value of 50
         * gives 0.5.
         */
        private fun getSplitRatio(lineItem: LineItem): Decimal {
            return if (lineItem.splitPercent == null) {
                Decimal.ONE
            } else {
                divideFixedScale(lineItem.splitPercent!!, Decimal.HUNDRED)
            }
        }


        /**
         * Calculates a flat tax for a set of line items taking into account the amount paid
         */
        private fun calcFlatTax(price: Price, taxRate: TaxRate, numLineItems: Decimal): Price {
            // The flat amount is multiplied by the paying portion, for example 2.5 for two whole
            // lines and one at 50%. A negative price flips the sign, so negative lines get
            // negative flat tax.
            val flatTaxDecimal = taxRate.flatTaxAmount!!.multiply(numLineItems)
            val flatTax = flatTaxDecimal.multiply(if (price.cents < 0) -1L else 1L)
            return Price(flatTax, 2).round()
        }

        /**
         * Builds the tax summary of one tax rate for a discounted subtotal.
         */
        private fun getTaxSummaryInternal(
            taxRate: TaxRate,
            discountedSubtotal: Price,
            isVat: Boolean,
            numOfLineItems: Decimal,
            fractionalCents: Boolean
        ): TaxSummary {
            val useRate = isPercent(taxRate)
            var tax: Price
            // currentPriceWithoutTax = NET
            var currentPriceWithoutTax = discountedSubtotal
            var currentPriceWithTax = discountedSubtotal
            // VAT is already inside the subtotal, so tax = gross * rate / (100 + rate). For
            // example, 1100 at 10% gives 100. Without VAT, the tax is rate% of the subtotal.
            if (isVat && useRate){
                tax = discountedSubtotal.multiply(taxRate.rate).divide(HUNDRED.add(taxRate.rate))
            } else if (useRate) {
                tax = calcPercentTax(currentPriceWithoutTax, taxRate, fractionalCents)
            } else {
                tax = calcFlatTax(discountedSubtotal, taxRate, numOfLineItems)
            }
            if (!fractionalCents) {
                tax = tax.round()
            }
            // GROSS = NET + TAX
            // NET = GROSS - TAX
            if (isVat) {
                // For VAT the subtotal is the gross and the net is derived from it. Otherwise the
                // subtotal is the net and the gross is derived.
                currentPriceWithoutTax = discountedSubtotal.subtractFractionalCents(tax)
            } else {
                currentPriceWithTax = currentPriceWithoutTax.addFractionalCents(tax)
            }

            return TaxSummary(currentPriceWithTax, currentPriceWithoutTax, tax, taxRate)
        }

        @Deprecated("This deprecated because of REP-1510. This method does not work if you have a VAT line item with 2 or more tax rates.\n                There are places, unfortunately, in our code base that have to do deal with lacking a tax paid datum in payment_tax_rate or credit_tax_rate or refund_tax_rate.\n                These are any transactions that occurred before the release of REP-917.\n                In those cases, this method still has to be used, even though it's wrong for a small percentage of VAT cases.\n                It's ok for the identical {@link #getTaxSummaryInternal(TaxRate, Price, boolean, Decimal, boolean)} to be used from {@link #getTaxSummaries(Collection)}\n                because it handles the 'VAT item with multiple rates' case separately.\n    ")
        @JvmStatic
        fun getTaxSummary(taxRate: TaxRate, discountedSubtotal: Price, isVat: Boolean): TaxSummary {
            // A count of ONE means a flat rate is charged exactly once.
            return getTaxSummaryInternal(taxRate, discountedSubtotal, isVat, Decimal.ONE, false)
        }

        /**
         * A line with several rates is added to the group of each one. Grouping relies on TaxRate
         * equality and hashCode. A null collection gives an empty map.
         */
        @JvmStatic
        fun groupByTaxRate(lineItems: Collection<LineItem>?): Map<TaxRate, List<LineItem>> {
            val groups = Maps.newHashMap<TaxRate, MutableList<LineItem>>()
            if (lineItems == null) {
                return groups
            }
            for (line in lineItems) {
                // Iterates over a copy of the rates.
                val taxRates: List<TaxRate> = ArrayList(line.taxRates)
                for (taxRate in taxRates) {
                    var group = groups[taxRate]
                    if (group == null) {
                        group = Lists.newArrayList()
                        groups[taxRate] = group
                    }
                    group.add(line)
                }
            }
            return groups
        }

        /**
         * @param taxRate
         * the tax rate to check
         * @return true if the tax rate has a positive flat amount and a zero percentage rate
         */
        @JvmStatic
        fun checkIfTaxRateIsFlatTax(taxRate: TaxRate): Boolean {
            // A negative flat amount fails this check, but isPercent still treats it as a flat
            // tax.
            return taxRate.flatTaxAmount != null && taxRate.flatTaxAmount!!.cents > 0 && Decimal.ZERO == taxRate.rate
        }

        @JvmStatic
        fun checkIfTaxRateIsNoTaxApplied(taxRate: TaxRate): Boolean {
            // The name has to match exactly, and the rate must carry no percentage and no flat
            // amount.
            return "NO_TAX_APPLIED" == taxRate.name && Decimal.ZERO == taxRate.rate &&
                (taxRate.flatTaxAmount == null || Price.ZERO == taxRate.flatTaxAmount)
        }
    }
}
