/*
 * Provides one Comparator whose kind code, fixed at construction, selects what is compared: fields
 * of Download or Episode, integer map-entry keys, View elevation, the first int of an array,
 * natural order, or strings. Every branch casts both arguments unchecked, so mixing types or
 * passing null throws. Any unlisted code, such as 0, 6 or 7, falls to a case-insensitive string
 * compare.
 */
package app.sorting

import android.view.View

import androidx.core.view.ViewCompat

import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.Episode

import java.util.Comparator

class SortComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int { return when (kind) {
        1 -> {
            val left = (a as Download).seasonNumber
            val right = (b as Download).seasonNumber
            // compareValues ranks null below any value, so if these fields can be null, such
            // entries come first.
            compareValues(left, right)
        }
        2 -> {
            val left = (a as Download).episodeNumber
            val right = (b as Download).episodeNumber
            compareValues(left, right)
        }
        3 -> {
            val left = (a as Download).recyclerViewCurrentSection
            val right = (b as Download).recyclerViewCurrentSection
            compareValues(left, right)
        }
        4 -> {
            val left = (a as Map.Entry<Int, Any>).key
            val right = (b as Map.Entry<Int, Any>).key
            compareValues(left, right)
        }
        // Same ascending key order as code 4.
        5 -> {
            val left = (a as Map.Entry<Int, Any>).key
            val right = (b as Map.Entry<Int, Any>).key
            compareValues(left, right)
        }
        8 -> {
            val left = (a as Episode).episodeNumber
            val right = (b as Episode).episodeNumber
            compareValues(left, right)
        }
        // Higher Z comes first: Z 8 against Z 2 gives -1, so this branch sorts descending, unlike
        // the others.
        9 -> {
            val left = (a as View).run { ViewCompat.getZ(this) }
            val right = (b as View).run { ViewCompat.getZ(this) }

            if (left > right)
                -1
            else if (left < right)
                1
            else
                0
        }
        // Orders by the first element only, so 3 against 7 gives -4; an empty array throws on
        // index 0.
        10 -> (a as IntArray)[0] - (b as IntArray)[0]
        // Relies on a's own compareTo, so a must implement Comparable.
        11 -> (a as Comparable<Any>).compareTo(b as Any)
        // Compares char by char from index 4, so strings that differ only in their first four
        // chars count as equal; "abcdX" against "wxyzX" gives 0.
        12 -> {
            val s1 = a as String
            val s2 = b as String

            // Characters before index 4 are not compared
            var index = 4
            val length = java.lang.Math.min(s1.length, s2.length)

            while (index < length) {
                val c1 = s1[index]
                val c2 = s2[index]
                if (c1 != c2) {
                    return if (c1.compareTo(c2) >= 0)
                        1
                    else
                        -1
                }
                ++index
            }
            // When the compared part matches, the shorter string sorts first, so "abcdX" against
            // "abcdXY" gives -1. If either string has four or fewer chars, the loop never runs and
            // only the lengths decide.
            val result = s1.length
            val len = s2.length
            if (result == len)
                0
            else
                if (result >= len) 1 else -1
        }
        else -> (a as String).compareTo(b as String, ignoreCase = true)
    }
    }
}
