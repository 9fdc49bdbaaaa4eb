/*
 * Click listener on a show card in a section row. It maps the card's Data to a BaseClick and
 * reports it, with the holder's current position, to the SectionItemAdapter's listener.
 */
package co.torvotro.cinema.view.adapters;

import android.view.View;

import app.catalog.ShowViewHolder;
import co.torvotro.cinema.model.data_models.response_models.BaseClick;
import co.torvotro.cinema.model.data_models.response_models.Data;
import co.torvotro.cinema.utilities.BaseClickMapper;

/**
 * Kind, adapter, data and holder are fixed at construction, so each listener serves exactly one
 * card.
 */
public final class ShowClickListener implements View.OnClickListener {
    public final int kind;
    public final SectionItemAdapter adapter;
    public final Data data;
    public final ShowViewHolder holder;

    public ShowClickListener(SectionItemAdapter sectionItemAdapter, Data data, ShowViewHolder showViewHolder, int kind) {
        this.kind = kind;
        this.adapter = sectionItemAdapter;
        this.data = data;
        this.holder = showViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            // Kind 0 and the default send the click as mapped from the card; kind 1 adds
            // "watchPartyJoin".
            case 0: {
                // When no listener is set the click does nothing, and BaseClickMapper is not
                // called.
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    BaseClick click = BaseClickMapper.fromData(data);
                    // The position is the holder's, read at click time. It is -1
                    // (RecyclerView.NO_POSITION) when the holder is no longer bound.
                    listener.onItemAction(holder.getAdapterPosition(), click);
                }
                break;
            }
            case 1: {
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    BaseClick click = BaseClickMapper.fromData(data);
                    click.setClickType("watchPartyJoin");
                    listener.onItemAction(holder.getAdapterPosition(), click);
                }
                break;
            }
            // Every kind other than 0 and 1 reaches here and acts like kind 0.
            default: {
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    BaseClick click = BaseClickMapper.fromData(data);
                    listener.onItemAction(holder.getAdapterPosition(), click);
                }
                break;
            }
        }
    }
}
