package com.calvotro.core.internal.calc

/**
 * An amount of money in cents. Whole-cent results come from [round], [add] and [subtract];
 * products, quotients and the FractionalCents sums keep the fraction of a cent.
 */
class Price : Decimal {

    companion object {
        @JvmField
        val ZERO = Price(0L)
    }

    constructor(cents: Long) : super(cents, 0)

    constructor(dval: Decimal, scale: Int) : super(dval, scale)

    constructor(dbl: Double, scale: Int) : super(dbl, scale)

    /** The amount rounded half up to whole cents. */
    val cents: Long
        get() = Math.floor(value + 0.5).toLong()

    fun round(): Price {
        return Price(this, 0)
    }

    /** Sum rounded to whole cents. */
    fun add(price: Price): Price {
        return Price(value + price.value, 0)
    }

    /** Difference rounded to whole cents. */
    fun subtract(price: Price): Price {
        return Price(value - price.value, 0)
    }

    fun addFractionalCents(price: Price): Price {
        return Price(value + price.value, Math.max(scale.toInt(), price.scale.toInt()))
    }

    fun subtractFractionalCents(price: Price): Price {
        return Price(value - price.value, Math.max(scale.toInt(), price.scale.toInt()))
    }

    override fun multiply(dval: Decimal): Price {
        return Price(value * dval.value, Math.max(scale.toInt(), dval.scale.toInt()))
    }

    override fun divide(dval: Decimal): Price {
        return Price(value / dval.value, Math.max(scale.toInt(), dval.scale.toInt()))
    }

    fun isLessThan(price: Price): Boolean {
        return value < price.value
    }

    fun isGreaterThan(price: Price): Boolean {
        return value > price.value
    }
}
