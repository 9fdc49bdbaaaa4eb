/*
 * Runnable that looks up a section's current index in the SectionsAdapter's list and reports that
 * row as changed, so it is rebound.
 */
package co.torvotro.cinema.view.adapters;

import co.torvotro.cinema.model.data_models.response_models.Section;

public final class SectionUpdateRunnable implements Runnable {
    public final int kind;
    public final SectionsAdapter adapter;
    public final Section section;

    public SectionUpdateRunnable(SectionsAdapter sectionsAdapter, Section section, int kind) {
        this.kind = kind;
        this.adapter = sectionsAdapter;
        this.section = section;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                // indexOf matches by equals, so an equal section object also counts as found.
                adapter.notifyItemChanged(adapter.sections.indexOf(section));
                break;
            }
            case 1: {
                int indexOf = adapter.sections.indexOf(section);
                // Kind 1 skips the notice when the section is no longer in the list. It sends the
                // payload downloadProgress, so the bind can update just that part of the row.
                if (indexOf >= 0) {
                    adapter.notifyItemChanged(indexOf, "downloadProgress");
                }
                break;
            }
            case 2: {
                adapter.notifyItemChanged(adapter.sections.indexOf(section));
                break;
            }
            // Kind 3 and any other kind also skip a missing section, but notify without a payload,
            // which rebinds the whole row.
            default: {
                int indexOf = adapter.sections.indexOf(section);
                if (indexOf >= 0) {
                    adapter.notifyItemChanged(indexOf);
                }
                break;
            }
        }
    }
}
