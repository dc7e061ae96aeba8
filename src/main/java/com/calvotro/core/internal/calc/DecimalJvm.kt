/*
 * Adds JVM helpers for Decimal: conversion from a double through formatted text, multiplication by
 * a BigDecimal, and a binary form of a double followed by a byte, which must be read in the order
 * it was written.
 */
package com.calvotro.core.internal.calc

import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// JVM bindings for Decimal.

fun valueOfForDecimal(dval: Double): Decimal {
    // Locale-independent symbols, since the Decimal parser only accepts '.' as separator
    val df = DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT))
    // Nine fraction digits matches MAX_SCALE, so the parsing constructor accepts the text, and
    // 1.25 formats as "1.25" with scale 2.
    df.maximumFractionDigits = 9
    return Decimal(df.format(dval))
}

fun Decimal.multiply(bdval: BigDecimal): Decimal {
    return Decimal(this.value * bdval.toDouble(), Math.max(this.scale.toInt(), bdval.scale()))
}

@Throws(IOException::class)
fun readExternal(`in`: ObjectInput) : Decimal {
    return Decimal(`in`.readDouble(), `in`.readByte().toInt())
}

@Throws(IOException::class)
fun Decimal.writeExternal(out: ObjectOutput) {
    out.writeDouble(this.value)
    out.writeByte(this.scale.toInt())
}
