package com.calvotro.core.internal.calc

/**
 * Reads the amounts and percentages of an order and its lines for [Calc], replacing suspicious
 * values (negative amounts, percentages outside 0..100) with a safe one and logging a warning.
 */
internal class Validator(private val order: Calc.Order, private val log: Calc.Logger) {

    /** A negative price counts as zero unless the line allows it. */
    fun getPrice(line: Calc.LineItem): Price {
        val price = line.price
        if (price.isLessThan(Price.ZERO) && !line.allowNegativePrice()) {
            log.warn("Line item with negative price $price.  Using 0 instead.")
            return Price.ZERO
        }
        return price
    }

    /** A negative quantity counts as zero. */
    fun getUnitQuantity(line: Calc.LineItem): Decimal {
        val quantity = line.unitQuantity
        if (quantity < Decimal.ZERO) {
            log.warn("Line item with negative unit quantity $quantity.  Using 0 instead.")
            return Decimal.ZERO
        }
        return quantity
    }

    /** The paid share of a line in percent; a line that is not split is paid in full. */
    fun getSplitPercent(line: Calc.LineItem): Decimal {
        return validatePercent(line.splitPercent, Calc.HUNDRED, "split percent")
    }

    fun getModification(line: Calc.LineItem): Price {
        return line.modification
    }

    fun getLineAmountDiscount(line: Calc.LineItem): Price {
        return validateAmount(line.amountDiscount, "line amount discount")
    }

    fun getLinePercentDiscounts(line: Calc.LineItem): Collection<Decimal> {
        return line.percentDiscounts.map { validatePercent(it, Decimal.ZERO, "line percent discount") }
    }

    fun getComboDiscount(): Price {
        return validateAmount(order.comboDiscount, "combo discount")
    }

    fun getOrderAmountDiscount(): Price {
        return validateAmount(order.amountDiscount, "order amount discount")
    }

    fun getOrderPercentDiscounts(): Collection<Decimal> {
        return order.percentDiscounts.map { validatePercent(it, Decimal.ZERO, "order percent discount") }
    }

    fun getPercentServiceCharge(): Decimal {
        return validatePercent(order.percentServiceCharge, Decimal.ZERO, "service charge")
    }

    /** A missing percentage gives the default; one outside 0..100 is logged and gives it too. */
    fun validatePercent(percent: Decimal?, defaultPercent: Decimal, what: String): Decimal {
        if (percent == null) {
            return defaultPercent
        }
        if (percent < Decimal.ZERO || percent > Calc.HUNDRED) {
            log.warn("Invalid percentage $percent for $what.  Using $defaultPercent instead.")
            return defaultPercent
        }
        return percent
    }

    private fun validateAmount(amount: Price, what: String): Price {
        if (amount.isLessThan(Price.ZERO)) {
            log.warn("Negative amount $amount for $what.  Using 0 instead.")
            return Price.ZERO
        }
        return amount
    }
}
