/*
 * Fetches the report choices for a report type and submits reports through MainRepository. Each
 * kind of result goes to its own LiveData.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.model.data_models.dto_models.ReportDto
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportsViewModel : ViewModel() {

    private val repository = MainRepository.instance()
    val reportsChoicesLiveData = MutableLiveData<Results<Any?>>()
    val reportResultLiveData = MutableLiveData<Results<Any?>>()


    fun fetchReportsChoices(reportType: String) {
        // No dispatcher is given, so this starts on viewModelScope's default main dispatcher,
        // unlike makeReport, which uses IO. postValue works from either.
        viewModelScope.launch {
            AppUtils.setLoading(reportsChoicesLiveData)
            reportsChoicesLiveData.postValue(repository.getReportsChoices(reportType))
        }
    }


    /**
     * Repeated calls start separate coroutines, and whichever finishes last sets
     * reportResultLiveData.
     */
    fun makeReport(reportDto: ReportDto) {
        viewModelScope.launch(Dispatchers.IO) {
            AppUtils.setLoading(reportResultLiveData)
            reportResultLiveData.postValue(repository.makeReport(reportDto))
        }
    }
}
