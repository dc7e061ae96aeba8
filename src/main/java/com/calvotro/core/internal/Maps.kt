package com.calvotro.core.internal

import kotlin.jvm.JvmStatic

object Maps {

    /** Creates an empty [HashMap] instance.  */
    @JvmStatic
    fun <K, V> newHashMap(): HashMap<K, V> {
        return HashMap<K, V>()
    }
}
