/*
 * ViewModel with no fields, whose constructor builds one MutableLiveData without keeping it.
 */
package co.torvotro.cinema.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ClipsAdapterViewModel extends ViewModel {
    public ClipsAdapterViewModel() {
        new MutableLiveData();
    }
}
