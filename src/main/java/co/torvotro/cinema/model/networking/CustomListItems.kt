package co.torvotro.cinema.model.networking

/** One page of a custom list's items, 20 to a page like the other paged lists. */
fun customListItems(apiServices: MainApiServices, listId: Int, page: Int) =
    apiServices.getCustomListItemsAsync(listId, page, 20)
