/*
 * Walks one directory level root-first: the first step returns root, later steps return the direct
 * children in listFiles order, and then the walk yields null.
 */
package io.walk

import java.io.File

class TopDownWalkState(root: File) : WalkState(root) {

    private var rootVisited: Boolean = false
    private var children: Array<File>? = null
    private var childIndex = 0

    public override fun step(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        }


        children?.let {
            if (childIndex >= it.size) { // nothing found at all or all files loaded
                return null
            }
        }

        // An empty listing is stored and ends the walk. A null listing leaves children null, so
        // each later step lists again.
        if (children == null) {
            if (root
                    .listFiles()
                    .also { children = it }
                    .isNullOrEmpty()
            ) {
                return null
            }
        }
        return children!![childIndex++]
    }
}
