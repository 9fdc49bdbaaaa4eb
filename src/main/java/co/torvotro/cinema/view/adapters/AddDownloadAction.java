/*
 * Function0 that inserts a placeholder Download into a DownloadAdapter's list just after a given
 * index. It then hands the real download to the adapter's mergeDownload with the same position.
 */
package co.torvotro.cinema.view.adapters;

import co.torvotro.cinema.model.data_models.response_models.Download;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddDownloadAction implements Function0 {
    public final DownloadAdapter adapter;
    public final int position;
    public final Integer index;
    public final Download download;

    public AddDownloadAction(DownloadAdapter downloadAdapter, int position, Integer index, Download download) {
        this.adapter = downloadAdapter;
        this.position = position;
        this.index = index;
        this.download = download;
    }

    @Override
    public final Object invoke() {
        int position = this.position;
        Integer valueOf1 =  Integer.valueOf(position);
        Integer valueOf2 =  Integer.valueOf(position);
        // Placeholder whose only set values are the position, in two fields, and count 0; the rest
        // are the constructor's defaults.
        Download download = new Download(null, null, null, valueOf1, null, null, null, null, null, null, null, null, null, null, null, 0L, 0, "", "", 0L, "", 0, 0L, 0, 0L, valueOf2, null);
        // The insert point is one past index, or 0 when index is null. For example, index 2 gives
        // 3.
        int i = 0;
        if (!(this.index == null)) {
            i = this.index.intValue() + 1;
        }
        DownloadAdapter downloadAdapter = this.adapter;
        ArrayList arrayList = downloadAdapter.items;
        // Insertion happens only for points 0 to size-1. With index 2, a list of four or more gets
        // the placeholder at 3. Otherwise the list is left unchanged, but mergeDownload still
        // runs.
        if (i >= 0 && i < arrayList.size()) {
            arrayList.add(i, download);
            downloadAdapter.notifyItemInserted(i);
        }
        this.adapter.mergeDownload(this.download, this.position);
        return Unit.INSTANCE;
    }
}
