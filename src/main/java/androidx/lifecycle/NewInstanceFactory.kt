/*
 * Supplies a Factory whose calls all end in a. The final b turns the class reference into a Java
 * class and calls c, and c drops the extras and calls a, so a subclass that overrides only a
 * changes the result of all three.
 */
package androidx.lifecycle

import extras.ExtrasInput
import reflection.RecyclerViewExtensions

open class NewInstanceFactory : Factory {
    override fun a(modelClass: Class<*>): U_2 {
        return RecyclerViewExtensions.createInstance(modelClass)
    }

    final override fun b(classReference: kotlin.jvm.internal.b_2, extras: ExtrasInput): U_2 {
        return c(RecyclerViewExtensions.javaClassOf(classReference), extras)
    }

    override fun c(modelClass: Class<*>, extras: ExtrasInput): U_2 {
        return a(modelClass)
    }

    companion object {
        @JvmField
        var a: NewInstanceFactory? = null

        init {
            ViewModelProvider.Companion
        }
    }
}
