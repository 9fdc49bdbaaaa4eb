package catalog

/** Held by the public title screen for its catalogue; the screen calls nothing on it. */
class CatalogHelper
