/*
 * Callback contract for reporting that one Clip was picked.
 */
package co.torvotro.cinema.view.adapters;

import co.torvotro.cinema.model.data_models.response_models.Clip;

public interface ClipSelectionListener {
    void onClipSelected(Clip clip);
}
