/*
 * Links a lifecycle, a dispatch queue and a job. On construction it either cancels the job and
 * finishes at once, or passes c to the lifecycle's a. Finishing passes c to the lifecycle's b,
 * sets the queue's b flag, then calls queue.a.
 */
package androidx.lifecycle

import coroutines.CancellableJob

class o_2(lifecycle: n_2, dispatchQueue: i_2, job: CancellableJob) {
    @JvmField
    val a: n_2 = lifecycle

    @JvmField
    val b: i_2 = dispatchQueue

    @JvmField
    val c: androidx.core.view.o_2 = androidx.core.view.o_2(1, this, job)

    init {
        val destroyed = `Lifecycle$State`.DESTROYED
        // An already destroyed lifecycle cancels the job and finishes at once.
        if ((a as x_2).d == `Lifecycle$State`.DESTROYED) {
            job.cancel(null)
            a()
        } else {
            a.a(c)
        }
    }

    fun a() {
        a.b(c)
        val queue = b
        queue.b = true
        queue.a()
    }
}
