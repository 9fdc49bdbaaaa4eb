/*
 * Wraps a ViewModelLookup built from a store, a factory and creation extras, and fetches U_2
 * instances from it under a key built from the class's qualified name.
 */
package androidx.lifecycle

import extras.CreationExtras
import extras.EmptyCreationExtras
import keys.IndexedKey
import providers.ViewModelLookup

class ViewModelProvider(store: a0_2, factory: Factory, defaultCreationExtras: CreationExtras) {
    @JvmField
    val a: ViewModelLookup = ViewModelLookup(store, factory, defaultCreationExtras)

    /**
     * Callers that give no extras get EmptyCreationExtras.INSTANCE.
     */
    constructor(store: a0_2, factory: Factory) : this(store, factory, EmptyCreationExtras.INSTANCE)

    fun a(classReference: kotlin.jvm.internal.b_2): U_2 {
        val qualifiedName = kotlin.jvm.internal.b_2.Companion.getClassQualifiedName(classReference.a)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Example: class com.example.MainModel gives the key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.MainModel", so one class
        // always uses one key.
        return a.getOrCreate(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }

    /**
     * The owner must also be an l_2, or both casts throw ClassCastException before the lookup is
     * built.
     */
    constructor(owner: b0_2) : this(
        owner.viewModelStore,
        (owner as l_2).defaultViewModelProviderFactory,
        (owner as l_2).defaultViewModelCreationExtras
    )

    companion object {
        @JvmField
        val b: IndexedKey

        init {
            CreationExtras.Companion
            b = IndexedKey(17)
        }
    }
}
