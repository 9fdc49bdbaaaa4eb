/*
 * Lists subtitle tracks as numbered language names, with a check on the chosen one. The choice
 * lives in each Subtitle's isSelected flag. That flag is set either by select or by tapping a row.
 * The listener is called when a selected row is bound and again after a tap.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Subtitle

import java.util.Locale

import unnamed.makeInvisible as inVisible
import unnamed.setTextSafe as set
import unnamed.makeVisible as visible

class SubtitlesAdapter(
    val baseListener: BaseAdapter.BaseAdapterListener<Subtitle>? = null
) : BaseAdapter<Subtitle, SubtitlesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_subtitle, viewGroup, false)
        return ViewHolder(view)
    }

    /** Marks the subtitle at [index] as the chosen one; [notify] redraws the rows. */
    fun select(index: Int, notify: Boolean) {
        // An index inside the list flags exactly one item. An index outside it, such as -1, clears
        // every flag.
        items.forEachIndexed { i, subtitle -> subtitle.isSelected = i == index }
        if (notify) notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View) :
        BaseViewHolder<Subtitle>(view) {
        override fun bindData(data: Subtitle) {
            val check = view.findViewById<ImageView>(R.id.check)
            val subtitle = view.findViewById<TextView>(R.id.language)
            // The marker value gets the local label. Any other code is turned into its display
            // language name, for example "fr" becomes "French" in an English locale. If that name
            // is empty, the raw code is shown, and a null language gets the generic subtitle
            // label.
            val language = when (data.language) {
                "LOCAL_SUBTITLE" -> view.context.getString(R.string.local_subtitle)
                else -> {
                    data.language?.let {
                        val string = Locale(it).displayLanguage
                        if (string.isNotEmpty()) {
                            Locale(it).displayLanguage
                        } else {
                            it
                        }
                    } ?: kotlin.run {
                        view.context.getString(R.string.subtitle)
                    }
                }
            }
            subtitle.set(
                buildString {
                    // The numbering starts at 1, so position 0 reads "1. French".
                    append("${adapterPosition + 1}. ")
                    append(language)
                }
            )
            if (data.isSelected) {
                // This runs on every bind of the selected row, so each redraw of that row reports
                // it to the listener again.
                baseListener?.onItemClick(data, adapterPosition)
                check.visible()
            } else {
                check.inVisible()
            }
            itemView.setOnClickListener {
                getAllItems().forEach { subtitle -> subtitle.isSelected = false }
                data.isSelected = true
                notifyDataSetChanged()
                baseListener?.onItemClick(data, adapterPosition)
            }
        }
    }
}
