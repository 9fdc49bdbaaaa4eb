/*
 * Bottom-sheet dialog for editing a SubtitlesOptions object in place: subtitle track choice,
 * timing offset, text style, background opacity and layout spacing. The caller must assign
 * subtitlesOptions and subtitles before the view is created; otherwise onViewCreated wires
 * nothing. Every control writes straight into subtitlesOptions, and most then call applyStyle.
 * applyStyle redraws the preview label and hands the options to onStyleChangedListener; offset
 * changes reach that listener through setOffset instead. Four tabs pick which settings group is
 * shown and which group the save button resets. A picked local SRT file is read on a worker
 * thread, appended to subtitles and reloaded into the PlayerActivity player.
 */
package co.torvotro.cinema.view.dialogs

import app.catalog.SubtitleAdapter as SubtitlesAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Subtitle
import co.torvotro.cinema.model.data_models.response_models.SubtitlesOptions
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.utilities.AppUtils as DisplayUtils
import co.torvotro.cinema.view.adapters.OnItemActionListener
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import app.ui.binding.SettingsBinding
import app.ui.listeners2.SubtitleAdapter as DropdownAdapter
import app.ui.listeners2.DropdownOption
import extensions.setupWithAdapter
import app.ui.FontLoader as SubtitleFonts
import java.text.DecimalFormat
import kotlin.concurrent.thread
import kotlin.math.roundToInt

class SubtitleBottomSheet :
    BaseDialogFragment<SettingsBinding>(
        R.layout.bottom_sheet_subtitle,
    ),
    OnItemActionListener<Subtitle> {
    companion object {
        /**
         * Keys here are stored in subtitlesOptions.fontFamily and passed to
         * SubtitleFonts.getTypeface; the list order is the order shown in the dropdown.
         */
        val FONT_OPTIONS =
            listOf(
                DropdownOption("system", R.string.player_settings_text_style_system),
                DropdownOption("rounded", R.string.player_settings_text_style_rounded),
                DropdownOption("serif", R.string.player_settings_text_style_serif),
                DropdownOption("monospace", R.string.player_settings_text_style_monospace),
                DropdownOption("kefa", R.string.player_settings_text_style_kefa),
                DropdownOption("inter", R.string.player_settings_text_style_inter),
                DropdownOption("poppins", R.string.player_settings_text_style_poppins),
                DropdownOption("rubik", R.string.player_settings_text_style_rubik),
                DropdownOption("ibm_plex_arabic", R.string.player_settings_text_style_ibm_plex_arabic),
                DropdownOption("noto_arabic", R.string.player_settings_text_style_noto_arabic),
            )

        /**
         * Keys are stored in subtitlesOptions.edgeStyle and matched by the when block in
         * applyStyle; "none" falls to its else branch, which clears the shadow.
         */
        val EDGE_STYLE_OPTIONS =
            listOf(
                DropdownOption("none", R.string.player_settings_text_edge_none),
                DropdownOption("drop_shadow", R.string.player_settings_text_edge_drop_shadow),
                DropdownOption("outline", R.string.player_settings_text_edge_outline),
                DropdownOption("raised", R.string.player_settings_text_edge_raised),
                DropdownOption("depressed", R.string.player_settings_text_edge_depressed),
                DropdownOption("uniform", R.string.player_settings_text_edge_uniform),
            )

        /**
         * The displayed sign is the inverse of the stored offset. For example, -500 ms becomes
         * 500, then 0.5, giving "+0.5s"; 300 ms gives "-0.3s" from DecimalFormat's own minus; 0
         * gives "0.0s" with no sign.
         */
        fun formatOffset(ms: Long): String {
            val negativeMs = ms * -1
            val seconds = negativeMs / 1000.0
            val sign = if (seconds > 0) "+" else ""
            val formatted = DecimalFormat("0.0").format(seconds)
            return "$sign${formatted}s"
        }

        /**
         * Walks the whole view tree and re-applies the locale's direction to every horizontal
         * LinearLayout, so slider rows are laid out again after a locale or configuration change.
         * With no context it falls back to LAYOUT_DIRECTION_LOCALE, which is not RTL and so counts
         * as LTR.
         */
        fun enforceSliderLocalization(root: View) {
            val context = root.context
            val layoutDir = context?.resources?.configuration?.layoutDirection
                ?: View.LAYOUT_DIRECTION_LOCALE
            val isRtl = layoutDir == View.LAYOUT_DIRECTION_RTL

            // Returning here also skips the group's children, so the alignment buttons keep their
            // own order.
            if (root is MaterialButtonToggleGroup) {
                return
            }

            if (root is LinearLayout && root.orientation == LinearLayout.HORIZONTAL) {
                // Flip to the opposite direction first so the real direction is re-applied
                root.layoutDirection =
                    if (isRtl) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL
                // Setting the opposite value first forces a real change, so this second assignment
                // takes effect even when the final direction equals the current one.
                root.layoutDirection =
                    if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            }

            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    enforceSliderLocalization(root.getChildAt(i))
                }
            }
        }
    }

    /**
     * Must be assigned before the view is created; every listener reads and writes this instance
     * directly, and onDestroyView hands it back.
     */
    lateinit var subtitlesOptions: SubtitlesOptions
    /**
     * Source for the track list. onActivityResult appends picked local files to it and passes it
     * to the player.
     */
    lateinit var subtitles: ArrayList<Subtitle>

    lateinit var subtitlesAdapter: SubtitlesAdapter

    /**
     * Tab index 0 to 3, set only by selectTab; it decides what a short press of saveButton resets.
     */
    var selectedTab = 0

    /**
     * The JVM setter is renamed because the default name would clash with the setOffset(Long)
     * function below.
     */
    @set:JvmName("assignOffset")
    var offset: Long = 0
    var hasChanges = false
    var onDestroyListener: ((SubtitlesOptions) -> Unit)? = null
    var onCloseListener: ((SubtitlesOptions) -> Unit)? = null
    var onStyleChangedListener: ((SubtitlesOptions) -> Unit)? = null
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // All view access in this class goes through the nullable binding, so callbacks that run
        // after the view is gone do nothing.
        binding = DataBindingUtil.bind(view)
        if (::subtitlesOptions.isInitialized) {
            binding?.apply {
                val notifySwitch = notifySwitch
                val saveButton = saveButton
                helpLabel.setOnClickListener { selectTab(0) }
                aboutLabel.setOnClickListener { selectTab(1) }
                versionLabel.setOnClickListener { selectTab(2) }
                updateLabel.setOnClickListener { selectTab(3) }

                // Resets the settings of the current tab
                saveButton.setOnClickListener {
                    when (selectedTab) {
                        0 -> setOffset(0)
                        1 -> resetToDefaults()
                        2 -> resetBackgroundOpacity()
                        3 -> resetLayoutDefaults()
                    }
                    applyStyle()
                }

                // Resets all settings
                saveButton.setOnLongClickListener {
                    setOffset(0)
                    resetToDefaults()
                    resetBackgroundOpacity()
                    resetLayoutDefaults()
                    applyStyle()
                    true
                }

                // The adapter gets a copy of subtitles and reports taps back to onItemAction
                // through this fragment.
                subtitlesAdapter =
                    SubtitlesAdapter(
                        this@SubtitleBottomSheet,
                        2,
                    ).also { adapter ->
                        adapter.setItems(ArrayList(subtitles))
                    }
                itemList.setupWithAdapter(subtitlesAdapter)

                // The label starts from the offset field, so the caller's value must be set before
                // the view is created.
                speedLabel.text = formatOffset(offset)

                // Swaps the track list for rootLayout; deleteButton and selectTab(0) swap it back.
                languageLabel.setOnClickListener {
                    rootLayout.isVisible = true
                    itemList.isVisible = false
                    languageLabel.isVisible = false
                    applyButton.isVisible = false
                }

                deleteButton.setOnClickListener {
                    rootLayout.isVisible = false
                    itemList.isVisible = true
                    languageLabel.isVisible = true
                    applyButton.isVisible = true
                }

                // Each tap moves the offset by 100 ms. For example, three taps from 0 give -300,
                // which is shown as "+0.3s".
                logoutButton.setOnClickListener {
                    setOffset(offset - 100)
                }

                resetButton.setOnClickListener {
                    setOffset(offset + 100)
                }

                // Holding a button keeps adjusting the offset until it is released
                var logoutRepeatRunnable: Runnable? = null
                // Re-posts itself every 100 ms for as long as logoutRepeatRunnable is set.
                // Clearing that variable on release stops the chain even if a run is already under
                // way.
                val logoutRepeatAction =
                    Runnable {
                        setOffset(offset - 100)
                        logoutRepeatRunnable?.let { binding?.logoutButton?.postDelayed(it, 100) }
                    }
                binding?.logoutButton?.setOnTouchListener { touched, event ->
                    when (event.action) {
                        // The first repeat waits 500 ms, so a short tap is handled only by the
                        // click listener.
                        MotionEvent.ACTION_DOWN -> {
                            logoutRepeatRunnable = logoutRepeatAction
                            touched.postDelayed(logoutRepeatAction, 500)
                        }

                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL,
                        -> {
                            logoutRepeatRunnable?.let { runnable ->
                                touched.removeCallbacks(runnable)
                            }
                            logoutRepeatRunnable = null
                        }
                    }
                    // Returning false lets the button keep its normal click handling alongside the
                    // repeat.
                    false
                }

                // Mirror of the logoutButton repeat, stepping the offset by +100 ms instead.
                var resetRepeatRunnable: Runnable? = null
                val resetRepeatAction =
                    Runnable {
                        setOffset(offset + 100)
                        resetRepeatRunnable?.let { binding?.resetButton?.postDelayed(it, 100) }
                    }
                binding?.resetButton?.setOnTouchListener { touched, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            resetRepeatRunnable = resetRepeatAction
                            touched.postDelayed(resetRepeatAction, 500)
                        }

                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL,
                        -> {
                            resetRepeatRunnable?.let { runnable ->
                                touched.removeCallbacks(runnable)
                            }
                            resetRepeatRunnable = null
                        }
                    }
                    false
                }

                // Opens the system document picker for any MIME type. The 10101 request code must
                // match the check in onActivityResult.
                applyButton.setOnClickListener {
                    val intent =
                        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "*/*"
                        }
                    startActivityForResult(intent, 10101)
                }

                val toggleGroup = toggleGroup
                val timeoutSlider = timeoutSlider

                // The switch only toggles isEnabled; applyStyle shows a disabled state by dimming
                // the preview.
                notifySwitch.isChecked = subtitlesOptions.isEnabled
                notifySwitch.setOnCheckedChangeListener { _, enabled ->
                    subtitlesOptions.isEnabled = enabled
                    applyStyle()
                }

                setupDropdown(themeDropdown, FONT_OPTIONS, subtitlesOptions.fontFamily) { key ->
                    subtitlesOptions.fontFamily = key
                    applyStyle()
                }
                // Material sliders reject values outside valueFrom..valueTo, so the stored size is
                // clamped first and rounded to a whole number so the integer label agrees with it.
                // For example, 22.6 within range becomes 23.
                subtitlesOptions.size =
                    subtitlesOptions.size.coerceIn(timeoutSlider.valueFrom, timeoutSlider.valueTo).roundToInt().toFloat()
                timeoutSlider.value = subtitlesOptions.size
                themeLabel.text = subtitlesOptions.size.toInt().toString()
                // Only user drags are handled; programmatic value changes from resetToDefaults
                // update the label themselves.
                timeoutSlider.addOnChangeListener { _, value, fromUser ->
                    if (fromUser) {
                        themeLabel.text = value.toInt().toString()
                        subtitlesOptions.size = value
                        applyStyle()
                    }
                }
                setupDropdown(languageDropdown, EDGE_STYLE_OPTIONS, subtitlesOptions.edgeStyle) { key ->
                    subtitlesOptions.edgeStyle = key
                    applyStyle()
                }

                // Any alignment other than "left" or "right" maps to the center button.
                toggleGroup.check(
                    when (subtitlesOptions.alignment) {
                        "left" -> R.id.toggleAlignLeft
                        "right" -> R.id.toggleAlignRight
                        else -> R.id.toggleAlignCenter
                    },
                )
                // The listener also fires for the button being unchecked when another is picked;
                // only the newly checked button is acted on.
                toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                    if (!isChecked) return@addOnButtonCheckedListener
                    subtitlesOptions.alignment =
                        when (checkedId) {
                            R.id.toggleAlignLeft -> "left"
                            R.id.toggleAlignRight -> "right"
                            else -> "center"
                        }
                    applyStyle()
                }

                // Background opacity as a percentage; applyStyle turns it into an alpha value.
                bindSlider(
                    speedSlider,
                    emailLabel,
                    { subtitlesOptions.backgroundOpacity },
                    { subtitlesOptions.backgroundOpacity = it },
                    { "$it%" },
                )
                bindSlider(
                    marginSlider,
                    marginLabel,
                    { subtitlesOptions.verticalPosition },
                    { subtitlesOptions.verticalPosition = it },
                    { it.toString() },
                )
                bindSlider(
                    volumeSlider,
                    volumeLabel,
                    { subtitlesOptions.horizontalMargin },
                    { subtitlesOptions.horizontalMargin = it },
                    { it.toString() },
                )
                bindSlider(
                    brightnessSlider,
                    brightnessLabel,
                    { subtitlesOptions.horizontalPadding },
                    { subtitlesOptions.horizontalPadding = it },
                    { it.toString() },
                )
                bindSlider(
                    delaySlider,
                    delayLabel,
                    { subtitlesOptions.verticalPadding },
                    { subtitlesOptions.verticalPadding = it },
                    { it.toString() },
                )

                // Shows the offset tab and draws the preview once with the loaded options.
                selectTab(0)
                applyStyle()
            }

            val container = binding?.root
            if (container != null) {
                // Runs after the binding block, so the slider rows get the locale direction once
                // the layout is populated.
                enforceSliderLocalization(container)
            }
        }
    }

    /**
     * Marks the tapped track by the last three characters of its srt string's hash. For example, a
     * hash of -12345 gives "345". A track without srt keeps the previous hashId. The preview text
     * switches between two strings depending on whether the language is "en".
     */
    override fun onItemAction(position: Int, data: Subtitle) {
        val srt = data.srt
        if (srt != null) {
            subtitlesOptions.hashId = srt.hashCode().toString().takeLast(3)
        }
        binding?.privacyLabel?.text =
            if (data.language == "en") {
                getString(R.string.player_settings_text_preview_world)
            } else {
                getString(R.string.player_settings_text_preview_file)
            }
        applyStyle()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker launched by applyButton, and only a completed pick, is handled.
        if (requestCode == 10101 && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            // Matches an SRT timing line
            val regex = Regex("(^\\d{2}:\\d{2}:\\d{2},\\d{3}.*\\d{2}:\\d{2}:\\d{2},\\d{3}$)")
            val onSubtitleRead: (String) -> Unit = { content ->
                if (content.lines().any { regex.matches(it.trim()) }) {
                    // The result is delivered on a worker thread, so list, view and player changes
                    // are moved to the UI thread. If the fragment is detached, activity is null
                    // and nothing is applied.
                    activity?.runOnUiThread {
                        subtitlesOptions.hashId = content.hashCode().toString().takeLast(3)
                        // The picked file joins the episode's subtitles as a track of its own and is
                        // chosen as a listed one is (by its hash); the player takes the new track list.
                        val picked = Subtitle(language = "LOCAL_SUBTITLE", srt = uri.toString()).also { subtitles.add(it) }
                        // The new track is always the last element, so its index is size - 1.
                        onItemAction(subtitles.size - 1, picked)
                        (activity as? PlayerActivity)?.playerManager?.run { loadMedia(currentUrl, getPosition().toInt(), subtitles) }
                        applyStyle()
                    }
                }
            }
            // The file is read off the main thread. Read errors become null through runCatching,
            // and then no further action is taken.
            thread {
                val content =
                    uri?.let {
                        runCatching {
                            context?.contentResolver?.openInputStream(it)?.bufferedReader()?.use { reader ->
                                reader.readText()
                            }
                        }.getOrNull()
                    }
                if (content != null) {
                    onSubtitleRead(content)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies row directions after rotation or locale changes, because the layout may have
        // been re-measured with a different direction.
        binding?.root?.let { enforceSliderLocalization(it) }
    }

    /**
     * Hands the final options to onDestroyListener, if the sheet was ever set up, and then drops
     * all callbacks so the fragment holds no references to its caller.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::subtitlesOptions.isInitialized) {
            onDestroyListener?.invoke(subtitlesOptions)
        }
        onDestroyListener = null
        onCloseListener = null
        onStyleChangedListener = null
    }

    /**
     * Rebuilds the preview label from subtitlesOptions and notifies onStyleChangedListener. Every
     * control and reset path relies on this one method to keep the preview and listener in step.
     */
    fun applyStyle() {
        binding?.apply {
            val context = root.context
            privacyLabel.apply {
                // The preview is forced to LTR whatever the app locale is.
                textDirection = View.TEXT_DIRECTION_LTR
                layoutDirection = View.LAYOUT_DIRECTION_LTR

                // Apply font
                typeface = SubtitleFonts.getTypeface(
                    context,
                    subtitlesOptions.fontFamily,
                )

                // Text size
                textSize = subtitlesOptions.size

                // Edge style
                when (subtitlesOptions.edgeStyle) {
                    "outline" -> setShadowLayer(2f, 0f, 0f, Color.BLACK)
                    "raised" -> setShadowLayer(1.5f, -1f, -1f, Color.BLACK)
                    "depressed" -> setShadowLayer(1.5f, 1f, 1f, Color.BLACK)
                    "uniform" -> setShadowLayer(2f, 0f, 0f, Color.BLACK)
                    "drop_shadow" -> setShadowLayer(2f, 2f, 2f, Color.BLACK)
                    else -> setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
                }

                // Alignment
                gravity = when (subtitlesOptions.alignment) {
                    "left" -> Gravity.LEFT
                    "right" -> Gravity.RIGHT
                    else -> Gravity.CENTER
                }
                // An opacity of 0 uses the dark surface colour rather than a transparent
                // background.
                if (subtitlesOptions.backgroundOpacity == 0) {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.dark_surface_0))
                } else {
                    // Maps the 0 to 100 percentage onto an alpha value from 0 to 255. For example,
                    // 50 gives 127.5, rounded to 128; 100 gives 255.
                    val backgroundAlpha = (subtitlesOptions.backgroundOpacity * 2.55f).roundToInt().coerceIn(0, 255)
                    setBackgroundColor(Color.argb(backgroundAlpha, 0, 0, 0))
                }
                // The stored paddings are in dp and are converted to pixels for setPadding.
                val hPad = DisplayUtils.dpToPx(context, subtitlesOptions.horizontalPadding)
                val vPad = DisplayUtils.dpToPx(context, subtitlesOptions.verticalPadding)
                setPadding(hPad, vPad, hPad, vPad)

                // Enabled state visual feedback
                alpha = if (subtitlesOptions.isEnabled) 1f else 0.35f
            }

            // Notify the style listener
            onStyleChangedListener?.invoke(subtitlesOptions)
        }
    }

    /**
     * Resets the text-style tab (tab 1). Setting slider values from code does not reach the change
     * listeners, so the labels are written here. Callers run applyStyle afterwards.
     */
    fun resetToDefaults() {
        subtitlesOptions.isEnabled = true
        subtitlesOptions.fontFamily = "system"
        subtitlesOptions.size = 22f
        subtitlesOptions.edgeStyle = "drop_shadow"
        subtitlesOptions.alignment = "center"

        binding?.apply {
            notifySwitch.isChecked = true
            timeoutSlider.value = 22f
            themeLabel.text = "22"
            selectDropdownItem(themeDropdown, FONT_OPTIONS, "system")
            selectDropdownItem(languageDropdown, EDGE_STYLE_OPTIONS, "drop_shadow")
            toggleGroup.check(R.id.toggleAlignCenter)
        }
    }

    /**
     * Resets the layout tab (tab 3) to its defaults: position 0, margin 16, padding 12 horizontal
     * and 6 vertical. Matching labels are written by hand, as the slider listeners ignore non-user
     * changes.
     */
    fun resetLayoutDefaults() {
        subtitlesOptions.verticalPosition = 0
        subtitlesOptions.horizontalMargin = 16
        subtitlesOptions.horizontalPadding = 12
        subtitlesOptions.verticalPadding = 6

        binding?.apply {
            marginSlider.value = 0f
            marginLabel.text = "0"
            volumeSlider.value = 16f
            volumeLabel.text = "16"
            brightnessSlider.value = 12f
            brightnessLabel.text = "12"
            delaySlider.value = 6f
            delayLabel.text = "6"
        }
    }

    /**
     * Resets the background tab (tab 2) to 0%, which applyStyle draws with the dark surface
     * colour.
     */
    fun resetBackgroundOpacity() {
        subtitlesOptions.backgroundOpacity = 0

        binding?.apply {
            speedSlider.value = 0f
            emailLabel.text = "0%"
        }
    }

    /**
     * An unknown key falls back to the first option. Passing false to setText keeps the dropdown
     * list from being filtered by the new text.
     */
    fun selectDropdownItem(view: MaterialAutoCompleteTextView, items: List<DropdownOption>, selectedKey: String) {
        val selected = items.firstOrNull { it.key == selectedKey } ?: items.first()
        view.setText(getString(selected.labelRes), false)
    }

    /**
     * Shows one of four content layouts and marks the matching tab label. Returning to tab 0 also
     * leaves the file-picker view and shows the track list again.
     */
    fun selectTab(position: Int) {
        selectedTab = position
        binding?.apply {
            helpLabel.isSelected = position == 0
            aboutLabel.isSelected = position == 1
            versionLabel.isSelected = position == 2
            updateLabel.isSelected = position == 3
            bottomLayout.isVisible = position == 0
            extraLayout.isVisible = position == 1
            headerLayout.isVisible = position == 2
            footerLayout.isVisible = position == 3
            if (position == 0) {
                rootLayout.isVisible = false
                itemList.isVisible = true
                languageLabel.isVisible = true
                applyButton.isVisible = true
            }
        }
    }

    /**
     * Keeps three places in step: the offset field, the label and subtitlesOptions.offset. It
     * notifies the style listener directly, because offset changes do not go through applyStyle.
     */
    fun setOffset(value: Long) {
        offset = value
        binding?.speedLabel?.text = formatOffset(value)
        // Guarded because the offset can be set before the options have been assigned.
        if (::subtitlesOptions.isInitialized) {
            subtitlesOptions.offset = value
            onStyleChangedListener?.invoke(subtitlesOptions)
        }
    }

    /**
     * Labels and keys are built in the same order, so a clicked position indexes straight into
     * values.
     */
    fun setupDropdown(
        view: MaterialAutoCompleteTextView,
        items: List<DropdownOption>,
        selectedKey: String,
        onSelected: (String) -> Unit,
    ) {
        val labels = items.map { getString(it.labelRes) }
        val values = items.map { it.key }
        view.setAdapter(DropdownAdapter(requireContext(), ArrayList(labels)))
        // indexOf returns -1 for an unknown key, which is raised to 0, so the first option is
        // shown.
        val selectedIndex = values.indexOf(selectedKey).coerceAtLeast(0)
        view.setText(labels[selectedIndex], false)
        view.setOnItemClickListener { _, _, position, _ ->
            onSelected(values[position])
        }
    }

    /**
     * Clamps the stored value into the slider's range and writes it back before showing it, so the
     * options and the slider start out equal. For example, 120 on a 0..100 slider is saved as 100.
     */
    fun bindSlider(
        slider: Slider,
        valueLabel: TextView,
        currentValue: () -> Int,
        setValue: (Int) -> Unit,
        formatter: (Int) -> CharSequence,
    ) {
        val initialValue = currentValue().coerceIn(slider.valueFrom.toInt(), slider.valueTo.toInt())
        setValue(initialValue)
        slider.value = initialValue.toFloat()
        valueLabel.text = formatter(initialValue)
        // User drags store the truncated integer value, update the label and redraw the preview.
        slider.addOnChangeListener { _, value, fromUser ->
            if (!fromUser) return@addOnChangeListener
            setValue(value.toInt())
            valueLabel.text = formatter(value.toInt())
            applyStyle()
        }
    }
}
