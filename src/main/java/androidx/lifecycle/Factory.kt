/*
 * Declares three calls that each yield a U_2: by Java class, by class reference plus extras, and
 * by Java class plus extras.
 */
package androidx.lifecycle

import extras.ExtrasInput

interface Factory {
    fun a(modelClass: Class<*>): U_2
    fun b(classReference: kotlin.jvm.internal.b_2, extras: ExtrasInput): U_2
    fun c(modelClass: Class<*>, extras: ExtrasInput): U_2

    companion object
}
