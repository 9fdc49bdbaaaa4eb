/*
 * Holds a current Clip, a raw list of clips and a nullable index as public mutable fields, with no
 * logic.
 */
package co.torvotro.cinema.view_model;

import androidx.lifecycle.ViewModel;

import co.torvotro.cinema.model.data_models.response_models.Clip;

import java.util.ArrayList;

public final class SharedClipViewModel extends ViewModel {
    public Clip clip;
    public ArrayList clips = new ArrayList<>();
    public Integer clipIndex;
}
