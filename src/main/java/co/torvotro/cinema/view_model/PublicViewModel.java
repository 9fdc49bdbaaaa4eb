/*
 * ViewModel whose constructor calls instance() on PublicRepository's companion and creates three
 * MutableLiveData objects. It stores none of them in fields.
 */
package co.torvotro.cinema.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.torvotro.cinema.model.repositories.PublicRepository;

public final class PublicViewModel extends ViewModel {
    public PublicViewModel() {
        PublicRepository.Companion companion = PublicRepository.Companion;
        companion.instance();
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
    }
}
