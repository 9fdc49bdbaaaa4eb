/*
 * Click listener for the action buttons of a download row. It closes the row's card and then, if
 * the adapter has an ItemActionListener, tags the Download with an action name and reports it with
 * the holder's position. The kind picks both the card type and the action: 0 downloadToggle, 1
 * download, 2 viewPost, 3 share and 4 delete on a DownloadCard. Kind 5 is download and any other
 * kind is delete, both on a DownloadedEpisodeCard.
 */
package co.torvotro.cinema.view.adapters;

import android.view.View;

import co.torvotro.cinema.view.cards.DownloadCard;
import co.torvotro.cinema.view.cards.DownloadedEpisodeCard;
import co.torvotro.cinema.model.data_models.response_models.Download;

public final class DownloadActionClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadViewHolder holder;
    public final DownloadAdapter adapter;
    public final Download download;

    public DownloadActionClickListener(DownloadViewHolder downloadViewHolder, DownloadAdapter downloadAdapter, Download download, int kind) {
        this.kind = kind;
        this.holder = downloadViewHolder;
        this.adapter = downloadAdapter;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            // Kinds 0 to 4 expect a DownloadCard in the holder; a DownloadedEpisodeCard
            // there throws ClassCastException.
            case 0: {
                DownloadViewHolder holder = this.holder;
                ((DownloadCard) holder.getRootView()).close();
                // The card's close runs before the listener check, so it happens even when no
                // listener is set.
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    Download download = this.download;
                    // setActionType changes the Download object itself. The listener reads the
                    // action from it, and the value stays set after the call.
                    download.setActionType("downloadToggle");
                    // getAdapterPosition is read at click time, so it follows inserts and removals
                    // made since binding. It returns RecyclerView.NO_POSITION (-1) when the holder
                    // is no longer bound.
                    listener.onItemAction(holder.getAdapterPosition(), download);
                }
                break;
            }
            case 1: {
                DownloadViewHolder holder = this.holder;
                ((DownloadCard) holder.getRootView()).close();
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    Download download = this.download;
                    // Kinds 1 and 5 both report download and differ only in which card type they
                    // close.
                    download.setActionType("download");
                    listener.onItemAction(holder.getAdapterPosition(), download);
                }
                break;
            }
            case 2: {
                DownloadViewHolder holder = this.holder;
                ((DownloadCard) holder.getRootView()).close();
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    Download download = this.download;
                    download.setActionType("viewPost");
                    listener.onItemAction(holder.getAdapterPosition(), download);
                }
                break;
            }
            case 3: {
                DownloadViewHolder holder = this.holder;
                ((DownloadCard) holder.getRootView()).close();
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    Download download = this.download;
                    download.setActionType("share");
                    listener.onItemAction(holder.getAdapterPosition(), download);
                }
                break;
            }
            case 4: {
                DownloadViewHolder holder = this.holder;
                ((DownloadCard) holder.getRootView()).close();
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    Download download = this.download;
                    download.setActionType("delete");
                    listener.onItemAction(holder.getAdapterPosition(), download);
                }
                break;
            }
            // From kind 5 on, the root is cast to DownloadedEpisodeCard, so a DownloadCard root
            // throws ClassCastException here.
            case 5: {
                DownloadViewHolder holder = this.holder;
                ((DownloadedEpisodeCard) holder.getRootView()).close();
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    Download download = this.download;
                    download.setActionType("download");
                    listener.onItemAction(holder.getAdapterPosition(), download);
                }
                break;
            }
            // Every kind from 6 upward lands here and reports delete.
            default: {
                DownloadViewHolder holder = this.holder;
                ((DownloadedEpisodeCard) holder.getRootView()).close();
                ItemActionListener listener = adapter.listener;
                if (listener != null) {
                    Download download = this.download;
                    download.setActionType("delete");
                    listener.onItemAction(holder.getAdapterPosition(), download);
                }
                break;
            }
        }
    }
}
