/*
 * Walks one directory level children-first: each step returns the next direct child of root, then
 * root, then null. For children a and b, the steps give a, b, root, null.
 */
package io.walk

import java.io.File

class BottomUpWalkState(root: File) : WalkState(root) {

    private var rootVisited: Boolean = false
    private var children: Array<File>? = null
    private var childrenLoaded: Boolean = false
    private var childIndex: Int = 0
    public override fun step(): File? {
        if (!childrenLoaded && children == null) {
            children = root.listFiles()
            // A null listing sets childrenLoaded, so later steps skip listFiles and return root
            // next.
            if (children == null) {
                childrenLoaded = true
            }
        }
        children?.let {
            if (childIndex < it.size) {
                return it[childIndex++]
            }
        }

        if (!rootVisited) {
            rootVisited = true
            return root
        }

        return null
    }
}
