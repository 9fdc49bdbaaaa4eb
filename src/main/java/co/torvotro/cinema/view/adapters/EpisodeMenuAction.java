/*
 * Function0 run from an episode row's menu. It maps the section to a BaseClick, sets the click
 * type and reports it with the holder's position to the SectionsAdapter's click listener, then
 * returns Unit.
 */
package co.torvotro.cinema.view.adapters;

import co.torvotro.cinema.model.data_models.response_models.BaseClick;
import co.torvotro.cinema.model.data_models.response_models.Section;
import co.torvotro.cinema.utilities.BaseClickMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EpisodeMenuAction implements Function0 {
    public final int kind;
    public final SectionsAdapter adapter;
    public final Section section;
    public final SectionViewHolder holder;

    public EpisodeMenuAction(SectionsAdapter sectionsAdapter, Section section, SectionViewHolder sectionViewHolder, int kind) {
        this.kind = kind;
        this.adapter = sectionsAdapter;
        this.section = section;
        this.holder = sectionViewHolder;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                // A missing listener skips both mapping and reporting, yet Unit is still returned,
                // so the caller cannot tell whether the click was delivered.
                ItemActionListener listener = adapter.getClickListener();
                if (listener != null) {
                    BaseClick click = BaseClickMapper.fromSection(section);
                    click.setClickType("episodeMore");
                    // The position is read when the action runs, so it reflects the row's current
                    // place in the adapter.
                    listener.onItemAction(holder.getAdapterPosition(), click);
                }
                return Unit.INSTANCE;
            }
            // Kind 0 reports episodeMore, and any other kind reports episodeWatchParty.
            default: {
                ItemActionListener listener = adapter.getClickListener();
                if (listener != null) {
                    BaseClick click = BaseClickMapper.fromSection(section);
                    click.setClickType("episodeWatchParty");
                    listener.onItemAction(holder.getAdapterPosition(), click);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
