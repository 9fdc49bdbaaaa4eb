package co.torvotro.cinema.view.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.callbacks.LambdaDispatcher
import co.torvotro.cinema.utilities.UserSession
import E2.TaggedClickListener
import co.torvotro.cinema.view.adapters.WatchPartyChatAdapter
import co.torvotro.cinema.view_model.WatchPartyChatViewModel
import app.ui.binding.SearchPanelBinding
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage

class WatchPartyChatPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    val binding =
        DataBindingUtil.inflate<SearchPanelBinding>(LayoutInflater.from(context), R.layout.view_watch_party_chat_panel, this, true)

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The scroll is skipped once the view is detached so a late post cannot touch a list that is
     * no longer shown.
     */
    val scrollRunnable = Runnable {
        if (isAttachedToWindow) binding.resultList.smoothScrollToPosition(messageAdapter.itemCount - 1)
    }

    var viewModel: WatchPartyChatViewModel? = null
    private var pendingViewModel: WatchPartyChatViewModel? = null

    lateinit var messageAdapter: WatchPartyChatAdapter

    var chatListener: ((WatchPartyChatMessage) -> Unit)? = null

    private var autoScrollEnabled = false

    /** Set while the input is changed by code, so that change is not reported as typing. */
    var ignoreTextChanges = false

    init {
        orientation = VERTICAL
        // The listener returns insets unchanged and does not consume them, so children still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            insets
        }
    }

    /**
     * Gives the panel its chat: the room's messages (history and new ones) fill the list, a long
     * press replies, a sender tap goes to [chatListener], and the send button sends the typed
     * message (TaggedClickListener kind 26); typing again enables it after a send.
     */
    fun bind(chatViewModel: WatchPartyChatViewModel, owner: LifecycleOwner) {
        viewModel = chatViewModel
        messageAdapter = WatchPartyChatAdapter(UserSession.getUser()?.id, LambdaDispatcher(chatViewModel, 16) as (WatchPartyChatMessage) -> Unit, {}, { chatListener?.invoke(it) })
        binding.resultList.layoutManager = LinearLayoutManager(context)
        binding.resultList.adapter = messageAdapter
        chatViewModel.messages.observe(owner) { messageAdapter.submitList(it) { if (messageAdapter.itemCount > 0) mainHandler.post(scrollRunnable) } }
        binding.micButton.setOnClickListener(TaggedClickListener(26, this, chatViewModel))
        binding.searchInput.doAfterTextChanged { if (!ignoreTextChanges) binding.micButton.isEnabled = true }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Every pending callback, including the scroll runnable, is dropped on detach so none runs
        // after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object
}
