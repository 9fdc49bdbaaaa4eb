/*
 * Ties the feedback editor's form to CreateFeedbackViewModel. onViewCreated wires the toolbar, the
 * similar-posts list and the form's listeners, then observes five result streams. On a first
 * creation it asks for the tags and, when there is a post number, for the post as well.
 * Attachments live in the view model as existing entries and new Attachment objects, and
 * renderAttachments rebuilds the thumbnail strip from both after each change.
 */
package co.torvotro.cinema.view.fragments.feedback

import E2.FeedbackSimilarPostsAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.Attachment
import app.feedback.listeners.CreateFeedbackClickListener
import app.feedback.listeners.CreateFeedbackFunction
import app.feedback.listeners.CreateFeedbackResultHandler
import app.player.callbacks.CallbackDispatcher
import app.ui.FragmentKey
import app.ui.binding.EditorFormBinding
import app.ui.binding.SingleTextItemBinding
import app.ui.listeners2.TextChangeWatcher
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag
import co.torvotro.cinema.utilities.observeResult
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view_model.feedback.CreateFeedbackViewModel
import unnamed.loadImage

/**
 * Creates a feedback post, or edits one when FEEDBACK_POST_NUMBER is given: title, description,
 * one tag, up to three image attachments, and the similar posts found for the description.
 */
class CreateFeedbackFragment : BaseFragment<EditorFormBinding>(R.layout.fragment_create_feedback) {

    companion object

    /**
     * Scoped to this fragment through viewModels(), so it outlives view re-creation and
     * configuration changes and keeps the form's data across them.
     */
    val viewModel: CreateFeedbackViewModel by viewModels()
    /**
     * Built on first use; the adapter is handed onSimilarPostClicked as its item callback.
     */
    val similarAdapter by lazy { FeedbackSimilarPostsAdapter(::onSimilarPostClicked) }
    /**
     * Registered in the property initializer because an activity-result launcher must be
     * registered while the fragment is being set up; registering after it is created throws
     * IllegalStateException.
     */
    val imagePickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultListener(this))
    var tags: List<FeedbackTag> = emptyList()
    val tagViewBindings = HashMap<String, SingleTextItemBinding>()
    /**
     * Read once, lazily, on its first use in onViewCreated. A value of 0 means a new post and any
     * other value means edit mode, so 42 loads post 42 for editing.
     */
    private val postNumber by lazy { CreateFeedbackFunction(this, 1).invoke() as Int }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only while a view binding exists; with a null binding no listener is attached.
        binding?.run {
            toolbarView.bindFragment(this@CreateFeedbackFragment)
            toolbarView.setNavigationClickListener { CreateFeedbackFunction(this@CreateFeedbackFragment, 0).invoke() }
            recyclerView.layoutManager = LinearLayoutManager(root.context)
            recyclerView.adapter = similarAdapter
            descriptionInput.addTextChangedListener(TextChangeWatcher(this@CreateFeedbackFragment, 5))
            frameLayout.setOnClickListener(CreateFeedbackClickListener(this@CreateFeedbackFragment, 0))
            actionButton.setOnClickListener(CreateFeedbackClickListener(this@CreateFeedbackFragment, 1))
        }
        // Each stream is observed with the view's lifecycle owner rather than the fragment's.
        // Tags, similar posts and the edited post pass an empty second handler, so only their
        // first handler ever reacts.
        observeResult(viewLifecycleOwner, viewModel.tagsResult, { CreateFeedbackResultHandler(this, 5).invoke(it!!) }, {})
        observeResult(viewLifecycleOwner, viewModel.similarPostsResult, { CreateFeedbackResultHandler(this, 6).invoke(it!!) }, {})
        observeResult(viewLifecycleOwner, viewModel.editPostResult, { CreateFeedbackResultHandler(this, 4).invoke(it!!) }, {})
        observeResult(viewLifecycleOwner, viewModel.createResult, { CreateFeedbackResultHandler(this, 7).invoke(it!!) }, { CreateFeedbackResultHandler(this, 0).invoke(Unit) })
        observeResult(viewLifecycleOwner, viewModel.updateResult, { CreateFeedbackResultHandler(this, 1).invoke(Unit) }, { CreateFeedbackResultHandler(this, 2).invoke(Unit) })
        // Edit mode is set by the post number argument; a fresh start loads the tags and the post.
        viewModel.isSubmitting = postNumber != 0
        // True only on a first creation; after a restore the loads are not repeated and the view
        // model's data is used as it is.
        if (savedInstanceState == null) {
            viewModel.loadTags()
            if (postNumber != 0) viewModel.loadPostForEdit(postNumber)
        }
    }

    /** A picked image joins the new attachments. */
    fun pickImageResult(uri: Uri) {
        // Appends, so each pick adds to the earlier ones; the whole strip is then rebuilt.
        viewModel.newAttachments.add(Attachment(requireContext(), uri))
        renderAttachments()
    }

    /** One removable thumbnail per kept and per new attachment. */
    fun renderAttachments() {
        // With no binding there is no view to draw into, so nothing is rendered.
        val container = binding?.chipsLayout ?: return
        // Cleared first because every call adds all thumbnails again; without this, each render
        // would duplicate the strip.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        // Existing attachments come first and are passed to loadImage; new ones follow and are
        // shown from their own URI.
        viewModel.existingAttachments.forEach { url ->
            val image = inflater.inflate(R.layout.item_feedback_attachment, container, false) as ImageView
            image.loadImage(url)
            image.setOnClickListener { CallbackDispatcher(17, this, url).invoke() }
            container.addView(image)
        }
        viewModel.newAttachments.forEach { attachment ->
            val image = inflater.inflate(R.layout.item_feedback_attachment, container, false) as ImageView
            image.setImageURI(attachment.uri)
            image.setOnClickListener { CallbackDispatcher(18, this, attachment).invoke() }
            container.addView(image)
        }
    }

    /** The chip keeps its tag colour; the selected one is shown opaque, the others faded. */
    fun applyTagChipStyle(binding: SingleTextItemBinding, tag: FeedbackTag, selected: Boolean) {
        // isSelected drives any state list set on the title, and an alpha of 0.5 draws unselected
        // chips at half opacity.
        binding.title.isSelected = selected
        binding.title.alpha = if (selected) 1f else 0.5f
    }

    /** A similar post opens its detail instead of writing a duplicate. */
    fun onSimilarPostClicked(post: FeedbackPost) {
        // A post without a number cannot be opened, so the tap is ignored.
        val number = post.number ?: return
        val fragment = BaseFragment.getFragment(FragmentKey.FEEDBACK_DETAIL)
        fragment.arguments = Bundle().apply { putInt("FEEDBACK_POST_NUMBER", number) }
        (callback as BaseActivity?)?.openFragment(fragment)
    }
}
