/*
 * Runnable that tells a SectionsAdapter its first item changed, so row 0 is rebound. Both kinds do
 * the same thing, with no payload.
 */
package co.torvotro.cinema.view.adapters;

public final class NotifyItemChangedRunnable implements Runnable {
    public final int kind;
    public final SectionsAdapter adapter;

    public NotifyItemChangedRunnable(SectionsAdapter sectionsAdapter, int kind) {
        this.kind = kind;
        this.adapter = sectionsAdapter;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: adapter.notifyItemChanged(0); break;
            default: adapter.notifyItemChanged(0); break;
        }
    }
}
