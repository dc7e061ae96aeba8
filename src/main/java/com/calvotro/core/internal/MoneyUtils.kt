package com.calvotro.core.internal

import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object MoneyUtils {

    @JvmStatic
    fun getBillAmounts(maxAmountInput: Long, numberOfOptionsInput: Int): Array<Long?> {

        val FIVE_CURRENCY_AMOUNT = 500L // currency amounts are in units of cents
        val TEN_CURRENCY_AMOUNT = 1000L
        val TWENTY_CURRENCY_AMOUNT = 2000L

        // Round the maximum to the nearest multiple of the smallest bill
        val maxAmount = (maxAmountInput / 500.0).roundToInt() * FIVE_CURRENCY_AMOUNT

        var numberOfOptions = numberOfOptionsInput
        val maxAmountTwenties = numberOfOptions * TWENTY_CURRENCY_AMOUNT
        val maxAmountTens = numberOfOptions * TEN_CURRENCY_AMOUNT
        val maxAmountFives = numberOfOptions * FIVE_CURRENCY_AMOUNT
        // Too small for one five per option: shrink the count, e.g. 1500 with 4 options gives 3. A
        // maximum below 500 rounds to 0, leaves zero options, and gives an empty array.
        if (maxAmount < maxAmountFives) {
            numberOfOptions = (maxAmount / FIVE_CURRENCY_AMOUNT).toInt()
        }

        // Picks the largest bill for which every option still fits under the maximum, e.g. 6000
        // with 3 options uses twenties: 2000, 4000, 6000.
        val initialDenomination: Denomination = when {
            maxAmount >= maxAmountTwenties -> {
                Denomination.TWENTY
            }
            maxAmount >= maxAmountTens -> {
                Denomination.TEN
            }
            else -> {
                Denomination.FIVE
            }
        }
        val amounts = arrayOfNulls<Long>(numberOfOptions)
        for (i in 0 until numberOfOptions) {
            amounts[i] = initialDenomination.currencyAmount * (i + 1)
        }
        // The last option is always the full amount
        if (numberOfOptions > 0) {
            amounts[numberOfOptions - 1] = maxAmount
        }
        return amounts
    }

    private enum class Denomination(val currencyAmount: Long) {
         FIVE(500.toLong()), TEN(1000), TWENTY(2000);
    }
}
