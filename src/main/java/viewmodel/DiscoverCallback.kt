/*
 * Retrofit callback that reports a call's outcome on the view model's trending LiveData. Any HTTP
 * response, including error status codes, posts Success carrying the constructor id, and a failure
 * posts Error with null.
 */
package viewmodel

import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.view_model.DiscoverViewModel
import retrofit2.Call
import retrofit2.Response

class DiscoverCallback(private val viewModel: DiscoverViewModel, private val id: Int) :
  retrofit2.Callback<Any> {
  override fun onFailure(call: Call<Any>, t: Throwable) {
    viewModel.trending.postValue(Results.Error(null))
  }

  override fun onResponse(call: Call<Any>, response: Response<Any>) {
    viewModel.trending.postValue(Results.Success(id))
  }
}
