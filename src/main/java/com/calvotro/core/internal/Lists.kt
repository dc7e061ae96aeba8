/*
 * Builds ArrayList instances that are empty, built from varargs or copied from any iterable, and
 * wraps an iterable in a lazy view that maps each element through a Transformer. The view stores
 * no elements: each iterator call starts a new pass over the source, and remove is passed on to
 * the source iterator.
 */
package com.calvotro.core.internal

import kotlin.jvm.JvmStatic

object Lists {

    /** Creates an empty [ArrayList] instance.  */
    @JvmStatic
    fun <E : Any?> newArrayList(): ArrayList<E> {
        return ArrayList<E>()
    }

    /**
     * Creates an empty [ArrayList] instance with the given initial capacity.
     */
    @JvmStatic
    fun <E : Any?> newArrayListWithCapacity(capacity: Int): ArrayList<E?> {
        return ArrayList<E?>(capacity)
    }

    @JvmStatic
    fun <E : Any?> newArrayList(vararg elements: E?): ArrayList<E?> {
        val list = ArrayList<E?>(elements.size)
        // Copies the elements in order into the presized list, keeping null entries.
        listOf<E?>(*elements).forEach {
            list.add(it)
        }
        return list
    }

    @JvmStatic
    fun <E : Any?> newArrayList(elements: Iterable<E?>?): ArrayList<E?> {
        if (elements != null) {
            // Only a Collection reports its size up front, so a five-element Set gives capacity 5,
            // while other iterables start at 10 and grow as needed.
            val arraySize = if (elements is Collection<*>) elements.size else 10

            val list = ArrayList<E?>(arraySize)
            elements.forEach {
                list.add(it)
            }
            return list
        }
        // A null source gives an empty list rather than throwing.
        return ArrayList<E?>()
    }

    @JvmStatic
    fun <I, O> transform(iterable: Iterable<I?>,
                         transformer: Transformer<I?, O?>): Iterable<O?> {
        return object : Iterable<O?> {
            override fun iterator(): Iterator<O?> {
                val iterator = iterable.iterator()
                return object : MutableIterator<O?> {
                    override fun hasNext(): Boolean = iterator.hasNext()

                    override fun next(): O? {
                        val next = iterator.next()
                        // The transformer runs on every next call, so each pass maps the source
                        // contents again.
                        return transformer.transform(next)
                    }

                    override fun remove() {
                        if (iterator !is MutableIterator<*>) {
                            throw UnsupportedOperationException("remove")
                        }
                        // Removes the source element last returned by next, so the change shows in
                        // the underlying iterable.
                        iterator.remove()
                    }
                }
            }
        }
    }

    interface Transformer<I, O> {
        fun transform(s: I?): O?
    }
}
