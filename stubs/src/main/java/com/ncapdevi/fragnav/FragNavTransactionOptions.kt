// Stand-in for FragNav's FragNavTransactionOptions (com.ncapdevi.fragnav): how FragNavController
// commits its fragment transactions.
package com.ncapdevi.fragnav

/**
 * The library's options also carry animations, transitions and shared elements, but this stub
 * keeps only allowStateLoss.
 */
class FragNavTransactionOptions private constructor(val allowStateLoss: Boolean) {

    class Builder internal constructor() {
        private var allowStateLoss = false

        fun allowStateLoss(allow: Boolean) = apply { allowStateLoss = allow }

        fun build() = FragNavTransactionOptions(allowStateLoss)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
