package com.dratelin.successpartner.util

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate for a child view of this view, looked up by id on first read and then kept, so it may be
 * declared before the layout is inflated. Throws if the inflated layout has no such view.
 */
fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> =
        LazyView { view, property ->
            view.findViewById<V>(id)
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }

private class LazyView<V>(private val initializer: (View, KProperty<*>) -> V) : ReadOnlyProperty<View, V> {

    private var value: Any? = UNSET

    override fun getValue(thisRef: View, property: KProperty<*>): V {
        if (value === UNSET) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }

    private object UNSET
}
