/*
 * Pairs one custom list with the row state that AddShowToListAdapter shows for it.
 */
package co.torvotro.cinema.view.adapters

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList

data class ListRow(
    val list: CustomList,
    val state: AddShowToListAdapter.RowState,
)
