/*
 * A sequence whose source is a DataSource, a DurationSource or a File, as chosen by the
 * constructor; iterator picks the iterator type from that choice.
 */
package io.walk

import java.io.File
import kotlin.io.FileWalkDirection
import sequence.DurationSource
import sequence.FileSequence
import sequence.SequenceIterator
import source.DataSource

// kind records which constructor was used and selects the iterator
class FileWalkSequence : FileSequence<Any?> {
    constructor(
        root: DataSource,
        getNextValue: (Any?) -> Any?,
    ) {
        this.root = root
        // For a DataSource, direction holds the next-value function rather than a walk direction.
        this.direction = getNextValue
        this.kind = Kind.DATA_SOURCE
    }

    constructor(
        root: DurationSource,
        direction: Any,
    ) {
        this.root = root
        this.direction = direction
        this.kind = Kind.DURATION_SOURCE
    }

    constructor(
        root: File,
    ) {
        this.root = root
        // A plain File always walks bottom-up.
        this.direction = FileWalkDirection.BOTTOM_UP
        this.kind = Kind.FILE
    }

    val root: Any
    val direction: Any
    private val kind: Kind

    private enum class Kind {
        FILE, DURATION_SOURCE,
        DATA_SOURCE
    }

    override fun iterator(): Iterator<Any?> = when (kind) {
        Kind.FILE -> FileWalkIterator(this)
        // A DurationSource uses FileWalkIterator's other constructor, which the byte argument
        // selects.
        Kind.DURATION_SOURCE -> FileWalkIterator(this, 0.toByte())
        else -> SequenceIterator(this)
    }
}
