package viewmodel

import co.torvotro.cinema.model.networking.Results

/**
 * Pairs an add or remove outcome with the list it concerns; a null result carries no outcome.
 */
data class AddRemoveResult(
  val listId: Int,
  val result: Results<Any>?
)
