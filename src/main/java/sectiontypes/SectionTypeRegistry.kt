/*
 * typeMap is the same object as CacheTables.cacheA, so entries added under either name appear in
 * both.
 */
package sectiontypes

import app.ui.CacheTables

/**
 * Section type name -> SectionsAdapter view type. The map is the shared CacheTables.cacheA, the
 * section counterpart of cacheB (card type -> SectionItemAdapter view type).
 */
object SectionTypeRegistry {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val typeMap: HashMap<String, Int> = CacheTables.cacheA as HashMap<String, Int>
}
