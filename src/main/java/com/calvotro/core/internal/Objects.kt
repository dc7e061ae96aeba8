/*
 * Gives null-aware equality, hashing over varargs, and a builder for toString text of the form
 * Name{a=1, b=2}. toStringHelper takes the class's simple name, add and maxLength return the
 * helper so calls chain, and toString joins the recorded fields at the end.
 */
package com.calvotro.core.internal

import java.util.Arrays
import kotlin.jvm.JvmStatic

object Objects {

    @JvmStatic
    fun equal(o1: Any?, o2: Any?): Boolean {
        if (o1 == null && o2 == null)
            return true
        // Only o1 can be null here, and a null never equals a non-null.
        if (o1 == null)
            return false
        return o1 == o2
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun hashCode(vararg objects: Any?): Int {
        return Arrays.hashCode(objects as Array<out Any>)
    }

    @JvmStatic
    fun toStringHelper(o: Any): ToStringHelper {
        return ToStringHelper(o::class.simpleName ?: "")
    }

    class ToStringHelper(private val className: String) {
        private val map = mutableMapOf<String, String>()
        /**
         * maxLength affects only later add calls, and values added earlier keep their full length.
         */
        private var maxLength = Integer.MAX_VALUE

        fun add(field: String, value: Any?): ToStringHelper {
            var s = value.toString()
            if (s.length > maxLength) {
                // With maxLength 3, the value "abcdef" is stored as "abc...".
                s = s.substring(0, maxLength) + "..."
            }
            // A repeated field name replaces the earlier value.
            map[field] = s
            return this
        }

        fun maxLength(n: Int): ToStringHelper {
            maxLength = n
            return this
        }

        override fun toString(): String {
            val sb = StringBuilder(className).append("{")
            var first = true
            for (key in map.keys) {
                if (first) {
                    first = false
                } else {
                    sb.append(", ")
                }
                sb.append(key).append("=").append(map[key])
            }
            sb.append("}")
            return sb.toString()
        }
    }
}
