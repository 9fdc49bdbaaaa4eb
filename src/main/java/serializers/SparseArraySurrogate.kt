/*
 * Serializable holder with a list of Int keys and a list of values of type T.
 */
package serializers

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable
@SuppressLint("UnsafeOptInUsageError")
internal class SparseArraySurrogate<T>(val keys: List<Int>, val values: List<T>)
