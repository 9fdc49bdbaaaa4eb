/*
 * Keeps up to maxSize reusable instances in a fixed array used as a stack: release pushes on top,
 * acquire pops the most recently stored one, and size counts the filled slots 0 until size.
 */
package pool

import y.Poolable

internal open class ObjectPool<T : Any>(maxSize: Int) : Pool<T> {

    protected val elements: Array<T?>

    protected var size = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls<Any?>(maxSize) as Array<T?>
    }


    constructor() : this(256)

    fun push(instance: Poolable) {
        if (size < elements.size) {
            (elements as Array<Any?>)[size] = instance
            size++
        }
    }

    override fun release(instance: T): Boolean {
        for (i in 0 until size) {
            // The identity scan makes releasing an already pooled instance throw
            // IllegalStateException.
            check(elements[i] !== instance) { "Already in the pool!" }
        }

        if (size < elements.size) {
            elements[size] = instance

            size++
            return true
        }

        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            size--
            val instance = elements[size] as T

            // Clearing the slot drops the pool's reference.
            elements[size] = null

            return instance
        }

        return null
    }
}
