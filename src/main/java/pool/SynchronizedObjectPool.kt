/*
 * Wraps release and acquire in one private lock, so concurrent calls don't interleave their
 * updates to the shared array and size.
 */
package pool

internal class SynchronizedObjectPool<T : Any>(maxSize: Int) : ObjectPool<T>(maxSize) {

    private val lock = Any()

    override fun release(instance: T): Boolean {
        return synchronized(lock) {
            super.release(instance)
        }
    }

    override fun acquire(): T? {
        return synchronized(lock) {
            super.acquire()
        }
    }
}
