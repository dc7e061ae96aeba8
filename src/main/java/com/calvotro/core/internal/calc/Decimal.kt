package com.calvotro.core.internal.calc

import java.math.RoundingMode
import kotlin.jvm.JvmStatic

open class Decimal : Number, Comparable<Decimal> {

    companion object {

        const val DEFAULT_SCALE = 7
        const val MAX_SCALE = 9

        /**
         * Holds 10^0 through 10^9; every scale index, MAX_SCALE included, must stay within 0..9.
         */
        val MULTIPLIERS = IntArray(10)

        init {
            for (i in 0..MULTIPLIERS.size - 1) {
                MULTIPLIERS[i] = pow(10, i)
            }
        }

        /**
         * One unit at the maximum scale, 1e-9.
         */
        @JvmField
        val MIN_FRACTION = 1.0 / MULTIPLIERS[9]

        @JvmField
        val ZERO = Decimal(0L, 0)

        @JvmField
        val ONE = Decimal(1L, 0)

        /**
         * Built through the deprecated constructor, so it carries DEFAULT_SCALE 7, not 0.
         */
        @JvmField
        val HUNDRED = Decimal(100L)

        @JvmStatic
        protected fun pow(a: Int, bInput: Int): Int {
            // The loop runs b-1 times, so without this check b=0 would return a instead of 1.
            if (bInput == 0) {
                return 1
            }
            var answer = a
            var bToRun = bInput
            while (--bToRun > 0) {
                answer *= a
            }
            return answer
        }

        @JvmStatic
        protected fun roundDouble(value: Double, multiplier: Int): Double {
            // Nudge up by two ulps to absorb binary representation error before rounding half-up
            val multiplied = Double.fromBits((multiplier * value).toRawBits() + 2L)
            // floor(x+0.5) rounds half-up for positive values; for negatives a half rounds toward
            // positive infinity, e.g. -2.5 gives -2.
            return Math.floor(0.5 + multiplied) / multiplier
        }

        @JvmStatic
        protected fun roundUp(dblInput: Double, scale: Int): Double {
            var dbl = dblInput
            val negative: Boolean
            // Rounds the magnitude, so UP means away from zero, e.g. -1.21 at scale 1 gives -1.3.
            if (dbl < 0.0) {
                dbl = -dbl
                negative = true
            } else {
                negative = false
            }
            val multiplier = MULTIPLIERS[scale]
            // Nudge down by two ulps so values that are whole only up to representation error are not rounded up.
            // Zero, including -0.0 (whose bits are negative), stays zero rather than becoming NaN.
            val multiplied = Double.fromBits(Math.max((multiplier * Math.abs(dbl)).toRawBits() - 2L, 0L))
            // ceil moves any remaining fraction up, e.g. 1.21 at scale 1 gives 1.3.
            dbl = Math.ceil(multiplied) / multiplier
            return if (negative) -dbl else dbl
        }

        @JvmStatic
        fun valueOf(dval: Double): Decimal {
            return valueOfForDecimal(dval)
        }

        /**
         * Avoids any scientific notation and prints w/ exactly the requested precision after the decimal point.
         */
        @JvmStatic
        protected fun fasterFormat(valInput: Double, precision: Int): String {
            var v = valInput
            val sb = StringBuilder()
            if (v < 0) {
                sb.append('-')
                v = -v
            }
            val exp = MULTIPLIERS[precision]
            // Rounds to a whole count of the last digit, e.g. 3.14159 at precision 2 gives 314,
            // printed as "3" then "14".
            val lval = (v * exp + 0.5).toLong()
            sb.append(lval / exp)

            if (precision > 0) {
                sb.append('.')
                var fval = lval % exp
                // Pads leading zeros of the fraction, e.g. fval 5 at precision 3 prints ".005".
                for (p in precision - 1 downTo 1) {
                    if (fval < MULTIPLIERS[p]) {
                        sb.append('0')
                    } else {
                        break
                    }
                }
                sb.append(fval)
            }
            return sb.toString()
        }
    }

    /**
     * Returns the double value represented by this.
     *
     * */
    @JvmField
    val value: Double
    /**
     * Returns the scale of this Decimal.
     *
     * */
    @JvmField
    val scale: Byte

    // ------------------------------------------------
    // Constructors

    /**
     *
     * Construct from string representation of a decimal value. Accepts only optional `+` or `-` sign, followed by digits followed optionally by a period and more digits.
     * @param str A String representing a decimal value.
     * @throws IllegalArgumentException if the input string does not match the pattern listed above.
     */
    constructor(str: String) {
        var neg = false
        var index = 0
        // An empty string fails here with an index error, not IllegalArgumentException.
        if (str[0] == '-') {
            neg = true
            index = 1
        } else if (str[0] == '+') {
            neg = false
            index = 1
        }

        var res: Long = 0
        var precision = 0
        var c: Char
        var i = index
        val len = str.length
        while (i < len) {
            c = str[i]
            if (c in '0'..'9') {
                // The digits collect as one integer and the point only sets the scale, e.g.
                // "12.34" gives 1234 / 100 at scale 2. Past about 18 digits the Long overflows
                // silently.
                res = res * 10 + (c - '0')
            } else if (c == '.') {
                // A point with no digits after it sets precision 0, so a second point is not
                // caught in that case.
                if (precision > 0)
                    throw IllegalArgumentException("Input String contains too many decimal points: $str")
                precision = str.length - i - 1
            } else {
                throw IllegalArgumentException()
            }
            i++
        }
        if (precision > MAX_SCALE)
            // Checked before MULTIPLIERS is indexed, so over nine fraction digits is an
            // IllegalArgumentException and not an index error.
            throw IllegalArgumentException("Input String has more precision than can be represented accurately: $str")
        val value = res.toDouble() / MULTIPLIERS[precision]
        this.value = if (neg) -value else value
        scale = precision.toByte()
    }

    /**
     *
     * Construct from a double, using the [.DEFAULT_SCALE].
     * @param dbl The double value to represent
     * @deprecated Do not use these constructors. Use [.valueOf] or [Decimal.valueOf]
     */
    @Deprecated("")
    constructor(dbl: Double) : this(dbl, DEFAULT_SCALE)

    /**
     *
     * Construct from a double, using the requested scale. Values are rounded half-up.
     * @param dbl The double value to represent.
     * @param scale The scale to use.
     */
    constructor(dbl: Double, scale: Int) {
        // The double is rounded half-up to the scale when constructed, so value never carries more
        // digits than scale allows.
        value = roundDouble(dbl, MULTIPLIERS[scale])
        this.scale = scale.toByte()
    }

    /**
     *
     * Copy constructor
     * @param dval A `Decimal` to be copied
     */
    constructor(dval: Decimal) {
        value = dval.value
        scale = dval.scale
    }

    /**
     *
     * Construct from a long, using the [.DEFAULT_SCALE].
     * @param lval A long to be used to construct a `Decimal`.
     * @deprecated Do not use these constructors. Use [.valueOf] or [Decimal.valueOf]
     */
    @Deprecated("")
    constructor(lval: Long) : this(lval.toDouble(), DEFAULT_SCALE)

    /**
     *
     * Construct from a long, using the given scale.
     * @param lval A long to be used to construct a `Decimal`.
     * @param scale The scale to use.
     */
    constructor(lval: Long, scale: Int) : this(lval.toDouble() / MULTIPLIERS[scale], scale)

    /**
     *
     * Change the scale of a Decimal.
     * @param dval The Decimal to be cloned
     * @param newScale The scale to use
     */
    constructor(dval: Decimal, newScale: Int) {
        // Only narrowing rounds; widening keeps the value and just raises the scale.
        value = if (newScale < dval.scale) roundDouble(dval.value, MULTIPLIERS[newScale]) else dval.value
        scale = newScale.toByte()
    }

    /**
     * Adds `dval` to this.
     */
    fun add(dval: Decimal): Decimal {
        // The sum is rounded again at the wider of the two scales.
        return Decimal(value + dval.value, Math.max(scale.toInt(), dval.scale.toInt()))
    }

    /**
     * Subtracts `dval` from this.
     */
    fun subtract(dval: Decimal): Decimal {
        return Decimal(value - dval.value, Math.max(scale.toInt(), dval.scale.toInt()))
    }

    /**
     * Divides this by `dval`. Resulting scale is the `Math.max()` of the two scales. **Default rounding policy is [RoundingMode.HALF_UP] **
     * @param dval The divisor
     */

    open fun divide(dval: Decimal): Decimal {
        return Decimal(value / dval.value, Math.max(scale.toInt(), dval.scale.toInt()))
    }

    /**
     * Divides this by `lval`.
     * @param lval The divisor
     */
    fun divide(lval: Long): Decimal {
        // The quotient is rounded half-up at this Decimal's own scale.
        return Decimal(value / lval, scale.toInt())
    }

    /**
     * Divide `this` by `dval`, using the provided scale and rounding mode.
     * @param dval The divisor
     * @param newScale The scale to use in this division
     * @param newRoundingMode The rounding mode to use. [RoundingMode.HALF_UP] and [RoundingMode.UP] are the only ones supported in this version.
     * @return A Decimal quotient
     * @throws IllegalArgumentException Thrown if requested roundingMode is not supported.
     */
    open fun divide(dval: Decimal, newScale: Int, newRoundingMode: RoundingMode?): Decimal {
        return when (newRoundingMode) {
            // The quotient is first rounded away from zero at newScale; the half-up rounding in
            // the constructor then leaves it as is.
            RoundingMode.UP -> Decimal(roundUp(value / dval.value, newScale), newScale)
            RoundingMode.HALF_UP -> Decimal(value / dval.value, newScale)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Multiply `this` by `dval`.
     * @param dval the multiplicand
     * @return A Decimal product
     * @see .multiply
     */
    open fun multiply(dval: Decimal): Decimal {
        return Decimal(value * dval.value, Math.max(scale.toInt(), dval.scale.toInt()))
    }

    /**
     * Multiply `this` by `lval`.
     * @param lval the multiplicand
     * @return A Decimal product
     * @see .multiply
     */
    fun multiply(lval: Long): Decimal {
        return Decimal(value * lval, scale.toInt())
    }

    /**
     * Multiply `this` by `dval`, using the provided scale and rounding mode.
     * @param dval the multiplicand
     * @param newScale The scale to use in this multiplication
     * @param newRoundingMode The rounding mode to use. [RoundingMode.HALF_UP] and [RoundingMode.UP] are the only ones supported in this version.
     * @return A Decimal product
     * @see .multiply
     * @throws IllegalArgumentException Thrown if requested roundingMode is not supported.
     */

    open fun multiply(dval: Decimal, newScale: Int, newRoundingMode: RoundingMode?): Decimal {
        return when (newRoundingMode) {
            RoundingMode.UP -> Decimal(roundUp(value * dval.value, newScale), newScale)
            RoundingMode.HALF_UP -> Decimal(value * dval.value, newScale)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Return a Decimal value with a new scale.
     * @param newScale The scale to use
     * @param newRoundingMode The rounding mode to use. Only [RoundingMode.HALF_UP] is supported in this version.
     * @return The Decimal value
     * @throws IllegalArgumentException Thrown if requested roundingMode is not supported.
     */
    open fun setScale(newScale: Int, newRoundingMode: RoundingMode): Decimal {
        return when {
            newRoundingMode != RoundingMode.HALF_UP -> throw IllegalArgumentException("RoundingMode.HALF_UP is the only accepted rounding mode")
            // Returns the same instance when the scale already matches.
            scale.toInt() == newScale -> this
            else -> Decimal(this, newScale)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other is Decimal) {
            // Scale is ignored, so 1.0 at scale 1 equals 1 at scale 0; this matches hashCode,
            // which also uses only the value bits.
            return value == other.value
        }
        return false
    }

    override fun hashCode(): Int {
        val bits = java.lang.Double.doubleToRawLongBits(if (value == 0.0) 0.0 else value)
        return (bits xor (bits ushr 32)).toInt()
    }

    override fun toByte(): Byte {
        return value.toInt().toByte()
    }

    override fun toChar(): Char {
        return value.toInt().toChar()
    }

    override fun toDouble(): Double {
        return value
    }

    override fun toFloat(): Float {
        return value.toFloat()
    }

    override fun toInt(): Int {
        return value.toInt()
    }

    override fun toLong(): Long {
        return value.toLong()
    }

    override fun toShort(): Short {
        return value.toInt().toShort()
    }

    override fun compareTo(other: Decimal): Int {
        return when {
            // Same equality as equals, so compareTo agrees with it and ignores scale.
            this.equals(other) -> 0
            value > other.value -> 1
            else -> -1
        }
    }

    override fun toString(): String {
        // Prints exactly scale fraction digits, e.g. value 1.5 at scale 3 prints "1.500".
        return fasterFormat(value, scale.toInt())
    }
}
