/*
 * Two states only: listeners hear Loading, then NotLoading once the titles are set.
 */
package catalog

/** Where a public catalogue list is in filling itself, as its load-state listeners see it. */
enum class LoadState {
    Loading,
    NotLoading,
}
