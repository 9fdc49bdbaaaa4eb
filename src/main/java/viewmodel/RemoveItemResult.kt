/*
 * Pairs a show id with an optional Results value; equality and hashing use both.
 */
package viewmodel

import co.torvotro.cinema.model.networking.Results

data class RemoveItemResult(
  val showId: Int,
  val result: Results<Any>?
)
