package co.torvotro.cinema.view.activities

import allcast.AllCast
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.NavigationCastBinding
import app.player.callbacks.DownloadHandler
import app.ui.FileStorage
import co.torvotro.cinema.view.dialogs.QualityBottomSheet
import app.player.callbacks.InAppClickListener
import app.player.callbacks.MainActivityAction
import app.player.callbacks.NavigationTabListener
import cast.CastStatusListener
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.networking.NetworkFactory
import co.torvotro.cinema.model.networking.PublicApiServices
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.model.services.DownloadingService
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumNotification
import co.torvotro.cinema.utilities.EnumPost
import co.torvotro.cinema.utilities.OneSignalManager.Trigger
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.observeResults
import co.torvotro.cinema.view.dialogs.UpdateDialog
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.LockFragment
import co.torvotro.cinema.view.fragments.ProfileFragment
import co.torvotro.cinema.view.cast.CastController.Companion.ERROR
import co.torvotro.cinema.view.cast.CastController.Companion.OFF
import co.torvotro.cinema.view.cast.CastController.Companion.ON
import co.torvotro.cinema.view_model.ClipsViewModel
import co.torvotro.cinema.view_model.DownloadViewModel
import co.torvotro.cinema.view_model.MainViewModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import config.AppConfig
import app.dispatch.DialogHolder
import dispatch.WatchPartyCodeRunnable
import app.ui.LiveDataObserver
import logging.NavigationLogger
import app.ui.FragmentKey
import co.torvotro.cinema.view.activities.MainActivityShakeDetectorProvider
import app.ui.OneSignalTriggers
import app.ui.ShakeDetector
import co.torvotro.cinema.utilities.ViewParser
import views.setupMargins
import unnamed.animateIntValue
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar

class MainActivity : BaseActivity(2131362403), ServiceConnection, CastStatusListener,
    FragNavController.TransactionListener, FragNavController.RootFragmentListener {
    /**
     * Set by the first back press on the home tab's root and cleared 2000 ms later by runDelayed;
     * a second press inside that window exits the activity.
     */
    var backPressedOnce = false
    /**
     * False until the first onResume completes, so the network check in onResume runs only on
     * returns to this activity, not on its first appearance.
     */
    private var wasResumed = false

    // When a push notification targets the Profile tab while already inside a
    // watch-party, we must not leave the watch-party. This flag tracks that the
    // user opened a profile *from* the watch-party overlay so that they can be
    // returned to the player when the profile is closed.
    var inWatchPartyProfileFlow = false

    /**
     * One-shot closure slot. Every closure stored here by this class sets it back to null as its
     * last step, so invoking it twice does nothing the second time.
     */
    var pendingAction: (()-> Unit)? = null
    /**
     * Built on first access and cast to NavigationCastBinding. Every view lookup in this activity
     * goes through this single instance, so a wrong type from the factory throws at the first
     * access.
     */
    val binding: NavigationCastBinding by lazy { MainActivityAction(this, 3).invoke() as NavigationCastBinding }
    /**
     * Lazy so it resolves only after binding exists. showConnectionError sets its peekHeight to 0,
     * and the footer click handler and the sheet callback in onCreate read and change its state.
     */
    val bottomSheetBehavior: BottomSheetBehavior<*> by lazy {
        BottomSheetBehavior.from(
            binding.castController
        )
    }
    private val allCast: AllCast by lazy { AllCast.getInstance() }

    val downloadViewModel: DownloadViewModel by viewModels()
    /** The quality picker of a queued download and the storage it is checked against. */
    val qualityBottomSheetLazy = lazy { QualityBottomSheet() }
    val watchPartyFileStorage = lazy { FileStorage(this) }
    val mainViewModel: MainViewModel by viewModels()
    private val clipsViewModel: ClipsViewModel by viewModels()
    /**
     * Created while the activity is constructed, before onCreate, with the activity itself as the
     * context.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    /**
     * Registered in onResume and unregistered in onPause, so shakes are only handled while the
     * activity is in the foreground; showFeedbackDialog resets its cooldown when the dialog is
     * dismissed.
     */
    private val shakeDetector: ShakeDetector by lazy {
        MainActivityShakeDetectorProvider(this).invoke() as ShakeDetector
    }
    /**
     * Null until onServiceConnected delivers the binder from the bindService call in onCreate.
     */
    var downloadingService: DownloadingService? = null

    /** Feedback dialog opened by a shake or by a feedback link. */
    private var shakeFeedbackDialog: Dialog? = null

    /** In-app message click listener registered in onCreate and removed in onDestroy. */
    private var inAppClickListener: InAppClickListener? = null

    companion object {
        /**
         * Only tab indices 0, 2 and 4 have a trigger; any other index maps to null and the
         * function returns without touching OneSignal. For example, sendTabTrigger(1) sends
         * nothing.
         */
        fun sendTabTrigger(tabIndex: Int) {
            val trigger = when (tabIndex) {
                0 -> Trigger.DiscoverTabViewed
                2 -> Trigger.DownloadsTabViewed
                4 -> Trigger.ProfileTabViewed
                else -> null
            } ?: return

            // Trigger writes are serialised on the shared OneSignalTriggers lock, and a failing
            // addTrigger is recorded to Crashlytics instead of being thrown to the tab listener.
            synchronized(OneSignalTriggers.lock) {
                try {
                    OneSignal.InAppMessages.addTrigger(trigger.key, "true")
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    override fun showConnectionError() {
        // A peek height of 0 leaves no strip of the cast sheet showing in the collapsed state.
        bottomSheetBehavior.peekHeight = 0
        AppUtils.showToast(
            this,
            getString(R.string.connection_error_desc)
        )
    }

    /**
     * Guards the cast footer tap. Cleared while the sheet is expanded, hidden or opening the
     * player, and set again when the sheet collapses.
     */
    var canNavigate = true
    fun updateCastControllerVisibility(mustVisible: Boolean) {
        // The controller is shown only when the caller asks for it and the controller reports a
        // loaded item; every other combination hides it.
        if (mustVisible && binding.castController.load) binding.castController.makeVisible()
        else binding.castController.makeGone()
    }

    fun updateBottomNavigation(mustVisible: Boolean, canAnimate: Boolean) {
        // While a profile opened from a watch party is on screen, a request to show the bar is
        // turned into a hide.
        if (mustVisible && inWatchPartyProfileFlow) {
            // Keep the bottom navigation hidden while inside the watch-party profile flow.
            hideBottomNavigation()
            return
        }
        val currentHeight = binding.bottomNavigation.measuredHeight
        // 56 dp converted to pixels; on a screen with density 2.0 this is 112 px. A hide request
        // targets 0.
        val targetHeight = if (mustVisible) AppUtils.dpToPxInt(this, 56) else 0

        animateIntValue(
            this, currentHeight, targetHeight
        ) {
        }
        // The final visibility follows canAnimate rather than mustVisible: the callers here pass
        // (false, true) to hide the bar and (true, false) to show it.
        if (canAnimate) binding.bottomNavigation.makeGone()
        else binding.bottomNavigation.makeVisible()
    }

    /** Opens the player on a cast item the device failed to load, under the same play right as every other play path. */
    private fun navigateToPlayer(videoId: Int, type: EnumPost) {
        // Returns without starting anything when the session may not play; only videoId is passed
        // to the player, as POST_ID.
        if (!UserSession.canPlayEpisode()) return
        startActivity(Intent(this, PlayerActivity::class.java).putExtra("POST_ID", videoId))
    }

    private fun navigateToAccountFragment() = startActivity(Intent(this, AuthActivity::class.java))

    /**
     * Unlike updateBottomNavigation, this ignores inWatchPartyProfileFlow and always animates the
     * height to 0 and hides the bar.
     */
    fun hideBottomNavigation() {
        animateIntValue(
            this, binding.bottomNavigation.measuredHeight,
            0
        ) {
        }
        binding.bottomNavigation.makeGone()
    }

    override fun showCastError() {
        AppUtils.showToast(
            this,
            getString(R.string.cast_error_desc)
        )
    }

    override fun onCastStatus(title: String?) {
    }

    override fun onCastConnected() {
        updateCastControllerVisibility(true)
    }

    override fun onCastProgress(postProgress: Long): Boolean {
        // Non-positive progress values leave the controller unchanged. The return value reports
        // whether this activity is finishing or already destroyed.
        if (postProgress > 0)
            binding.castController.setProgress(postProgress)
        return isFinishing || isDestroyed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the views are configured so that the check further down hides the bottom
        // navigation right away after a recreation.
        inWatchPartyProfileFlow =
            savedInstanceState?.getBoolean("in_watch_party_profile_flow") == true
        binding.apply {
            // Fills process-wide lookup tables from server section keys to view-type ids; these
            // are overwritten with the same values on each onCreate. Several keys share one id:
            // movingCollection and trendingMovingCollection both map to 6, and the watch-party,
            // friends and custom-list sections all map to 13.
            ViewParser.sectionsMap["actorInfo"] = 0
            ViewParser.sectionsMap["ad"] = 1
            ViewParser.sectionsMap["chart"] = 3
            ViewParser.sectionsMap["comments"] = 4
            ViewParser.sectionsMap["community"] = 2
            ViewParser.sectionsMap["description"] = 5
            ViewParser.sectionsMap["movingCollection"] = 6
            ViewParser.sectionsMap["trendingMovingCollection"] = 6
            ViewParser.sectionsMap["profile"] = 7
            ViewParser.sectionsMap["postInfo"] = 9
            ViewParser.sectionsMap["trending"] = 10
            ViewParser.sectionsMap["featured"] = 11
            ViewParser.sectionsMap["watchNow"] = 12
            ViewParser.sectionsMap["episodes"] = 14
            ViewParser.sectionsMap["episodes_title"] = 16
            ViewParser.sectionsMap["title"] = 15
            ViewParser.sectionsMap["language_section"] = 17
            ViewParser.sectionsMap["version_section"] = 20
            ViewParser.sectionsMap["contentControl"] = 18
            ViewParser.sectionsMap["familyControl"] = 19
            ViewParser.sectionsMap["watchPartyPublicRooms"] = 13
            ViewParser.sectionsMap["friendsWatchParties"] = 13
            ViewParser.sectionsMap["customLists"] = 13

            // Card-type table filled the same way; watchPartyPublicRooms and friendsWatchParties
            // share card id 43.
            ViewParser.cardsMap["movingCollection"] = 6
            ViewParser.cardsMap["normalPoster"] = 20
            ViewParser.cardsMap["actorArtWork"] = 21
            ViewParser.cardsMap["circlePoster"] = 22
            ViewParser.cardsMap["borderedCover"] = 42
            ViewParser.cardsMap["cast"] = 23
            ViewParser.cardsMap["collection"] = 24
            ViewParser.cardsMap["movingCollection"] = 6
            ViewParser.cardsMap["comingSoon"] = 25
            ViewParser.cardsMap["continueWatching"] = 26
            ViewParser.cardsMap["download"] = 27
            ViewParser.cardsMap["episode"] = 28
            ViewParser.cardsMap["featured"] = 29
            ViewParser.cardsMap["genres"] = 30
            ViewParser.cardsMap["order"] = 31
            ViewParser.cardsMap["pill"] = 32
            ViewParser.cardsMap["bigPoster"] = 33
            ViewParser.cardsMap["popular"] = 34
            ViewParser.cardsMap["posterWithDescription"] = 35
            ViewParser.cardsMap["preview"] = 36
            ViewParser.cardsMap["statistics"] = 37
            ViewParser.cardsMap["trending"] = 38
            ViewParser.cardsMap["trailer"] = 39
            ViewParser.cardsMap["watchNow"] = 40
            ViewParser.cardsMap["clips"] = 41
            ViewParser.cardsMap["friendsClips"] = 46
            ViewParser.cardsMap["friendsFavorites"] = 47
            ViewParser.cardsMap["watchPartyPublicRooms"] = 43
            ViewParser.cardsMap["friendsWatchParties"] = 43
            ViewParser.cardsMap["customList"] = 44
            ViewParser.cardsMap["addCustomList"] = 45
        }

        // Status Bar Height Fail-safe
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // The lookup returns 0 when the platform dimension is missing, and AppConfig then keeps
        // whatever status bar height it already holds.
        if (resourceId > 0) {
            AppConfig.statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }

        // Lets the content draw under the status bar; the top margin set on the root just below
        // pushes it back down by exactly the status bar height.
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        binding.apply {
            root.setupMargins(top = AppConfig.statusBarHeight)
            fragNavController.apply {
                transactionListener = this@MainActivity
                rootFragmentListener = this@MainActivity
                // With createEager every root fragment is built at initialisation instead of on
                // its first tab visit.
                createEager = true
                fragNavLogger = NavigationLogger(6, this, this@MainActivity)
                defaultTransactionOptions =
                    FragNavTransactionOptions.newBuilder().allowStateLoss(true).build()
                // Inactive tabs are hidden rather than detached, so their fragments keep their
                // views and state while another tab is shown.
                fragmentHideStrategy = FragNavController.HIDE
                // The switch callback the history strategy calls is a no-op, so tab history does
                // not switch tabs; onBackPressed returns to the home tab itself.
                navigationStrategy = UniqueTabHistoryStrategy(object : FragNavSwitchController {
                    override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
                    }
                })
            }

            // Starts on tab 0 or restores the saved stacks, then reports tab 0 so the discover-tab
            // trigger is sent for the initial screen.
            fragNavController.initialize(0, savedInstanceState)
            sendTabTrigger(0)
            // Setting up bottom tabs clicks
            bottomNavigation.setOnItemSelectedListener(NavigationTabListener(this@MainActivity))
            bottomNavigation.setOnItemReselectedListener(NavigationTabListener(this@MainActivity))

            // Logged-out users lose the add-to-list and community tabs; kid profiles lose
            // community and profile. A kid who is also logged out hits communityTab twice, and
            // removing an absent menu id does nothing.
            if (!UserSession.userLoggedIn) {
                bottomNavigation.menu.removeItem(R.id.addToListTab)
                bottomNavigation.menu.removeItem(R.id.communityTab)
            }

            if (UserSession.getDtoUser()?.isKid == true) {
                bottomNavigation.menu.removeItem(R.id.communityTab)
                bottomNavigation.menu.removeItem(R.id.profileTab)
            }

            // إضافة Badge لتبويب الملف الشخصي
            val profileTabId = R.id.profileTab
            val badge = bottomNavigation.getOrCreateBadge(profileTabId)
            badge.badgeTextColor = resources.getColor(R.color.red)
            badge.isVisible = true

            // Only a fresh creation replays the launching intent, so a recreated activity does not
            // push the notification's fragment a second time.
            if (savedInstanceState == null) onNewIntent(intent)
            // Runs whatever closure is already stored at this point; the cast closures set later
            // in onCreate are only stored, not run here.
            pendingAction?.invoke()

            castController.apply {
                binding.actionButton.setOnClickListener {
                    // In ON the button stores a teardown closure and switches to OFF; in ERROR it
                    // stores the same teardown (which also sets OFF) and opens the cast menu; in
                    // OFF it only opens the menu.
                    when (state) {
                        ON -> {
                            // on turning off cast
                            pendingAction = {
                                allCast.startStopCastService(getWebVideoInfo())
                                allCast.connectedTargets = null

                                notifyCastVideoInfo()
                                pendingAction = null
                            }
                            allCast.getMD5("")
                            state = OFF
                        }

                        OFF -> {
                            showCastMenu(allCast, null)
                        }

                        ERROR -> {
                            pendingAction = {
                                allCast.startStopCastService(getWebVideoInfo())
                                allCast.connectedTargets = null
                                allCast.getMD5("")
                                state = OFF
                                notifyCastVideoInfo()
                                pendingAction = null
                            }
                            showCastMenu(allCast, null)
                        }

                    }
                }

                binding.footer.setOnClickListener {
                    // Taps are ignored unless a cast is running, navigation is allowed and the
                    // controller has video info. Collapsed with a playable item expands the sheet;
                    // collapsed with a failed item opens the player, or the login screen when
                    // signed out; expanded collapses it.
                    if (allCast.isCasting && canNavigate) {
                        val castInfo = getCastVideoInfo() ?: return@setOnClickListener
                        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                            if (!castInfo.failed) {
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                                canNavigate = false
                                this@MainActivity.binding.castController.refreshPlayState()
                            } else {
                                if (UserSession.userLoggedIn) {
                                    canNavigate = false
                                    navigateToPlayer(
                                        castInfo.videoId, castInfo.videoType ?: EnumPost.MOVIE
                                    )
                                } else navigateToAccountFragment()
                            }
                        } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            castController.binding.footer.makeGone()
                        }

                        BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {

                            // The footer's alpha is the panel's share of the controller height,
                            // for example a 60 px panel in a 600 px controller gives 0.1, and the
                            // footer is hidden while the sheet moves.
                            val ratio = castController.binding.panel.height.toFloat() /
                                    castController.height.toFloat()
                            castController.binding.footer.alpha = ratio
                            castController.binding.footer.isVisible = false
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            canNavigate = true
                            castController.binding.footer.makeVisible()
                        }

                        // Once hidden, the controller is removed from layout and footer taps stay
                        // blocked until a collapse sets canNavigate again.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            canNavigate = false
                            castController.makeGone()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset is -1 when hidden and 0 when collapsed: at -1 the controller
                    // gets alpha 0 and the bottom navigation 1; at 0 the controller gets 1 and the
                    // navigation 0.
                    val alpha = (1f + slideOffset)
                    castController.alpha = alpha
                    bottomNavigation.alpha = 1f - alpha
                }
            })

            // Observe watch party state to update bottom navigation visibility
            WatchPartyManager.isInRoom.observe(this@MainActivity) { inRoom ->
                if (inRoom) {
                    // Hide both navigation bars when in watch party
                    updateBottomNavigation(false, true)
                } else {
                    // Let LockFragment control navigation visibility
                    // But if we're not on LockFragment, show it based on current fragment
                    val currentFragment = fragNavController.currentFrag
                    // The lock screen manages the bar itself, and with no current fragment the bar
                    // is left unchanged.
                    if (currentFragment != null && currentFragment !is LockFragment) {
                        updateBottomNavigation(true, false)
                    }
                }
            }

            // Ensure navigation is hidden if we are already inside the watch-party profile flow
            if (inWatchPartyProfileFlow) {
                // Applies the flag restored from saved state; updateBottomNavigation alone would
                // not hide the bar before a show request arrives.
                hideBottomNavigation()
            }

            // On connection only a setup closure is stored in pendingAction; on disconnection the
            // controller is hidden right away.
            allCast.isConnectedListener(2000) { connected ->
                if (connected)
                    pendingAction = {
                        allCast.startCastProgressListener()
                        allCast.castStatusListener = this@MainActivity
                        castController.restore()
                        castController.prepareCastMenu(allCast.connectedTargets)
                        allCast.fetch()
                        castController.notifyCastVideoInfo()
                        onCastConnected()
                        pendingAction = null
                    }
                else updateCastControllerVisibility(false)
            }
        }
        // BIND_AUTO_CREATE starts the service when needed; the binding is released by
        // unbindService in onDestroy or prepareRestart.
        bindService(Intent(this, DownloadingService::class.java), this, BIND_AUTO_CREATE)

        // A queued download offers its qualities (or shows its error); the chosen one is recorded and handed to the service.
        observeResults(downloadViewModel.downloadResult, DownloadHandler(this, binding, 0), onFail = DownloadHandler(this, binding))
        // The second observer reports only that a download has started, using the same handler
        // class with a different kind.
        observeResults(downloadViewModel.downloadStarted, DownloadHandler(this, binding, 2))
        // The update prompt: UpdateDialog shows the server's entry for this device when it is newer than this build.
        co.torvotro.cinema.utilities.observeState(this, mainViewModel.updaterCheck, { UpdateDialog(this, it) })
        // Requested after the observer is attached, so the result is delivered to UpdateDialog
        // when it arrives.
        mainViewModel.fetchUpdaterCheck()


        // Player uses weigh five times as much as clip uses. For example, 8 player uses (40) plus
        // 11 clip uses gives 51, which passes the threshold of 50, while 10 player uses alone give
        // exactly 50 and do not.
        val playerUsage = Hawk.get("USER_USE_PLAYER", 0)*5
        val clipsUsage = Hawk.get("USER_USE_CLIPS", 0)

        // التحقق من الشروط
        if (playerUsage + clipsUsage > 50) {
            // التحقق من توفر خدمات جوجل أولاً
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val availability = googleApiAvailability.isGooglePlayServicesAvailable(this)

            if (availability == ConnectionResult.SUCCESS) {
                // عرض نافذة التقييم (In-App) يدوياً
                // خدمات جوجل متوفرة وجاهزة
                val reviewManager = ReviewManagerFactory.create(applicationContext)
                // The review flow is requested asynchronously; it is launched only if the request
                // task succeeds, and a failed request shows nothing.
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        reviewManager.launchReviewFlow(this, reviewInfo)
                    }
                }
            }

            // ملاحظة: إذا كانت خدمات جوجل غير متوفرة، لا يتم فعل شيء هنا
            // ولن يتم إظهار النافذة ولن يحدث انهيار.
        }

        val askedNotificationPermission = Hawk.get("USER_ASKED_TO_ALLOW_TO_NOTIFICATIONS_PERMISSION",false)
        // Asks only while the stored flag is still false; the flag is not written here.
        if(!askedNotificationPermission) {
            UserSession.askNotificationPermission()
        }

        if(UserSession.isTocDateExpired()){
            // Not cancelable, so the user must leave through the positive button, which opens the
            // terms and privacy policy.
            MaterialAlertDialogBuilder(this).apply {
                setTitle(getString(R.string.we_have_updated_the_term_of_use_and_privacy_policy))
                setMessage(getString(R.string.please_continue_by_accepting_our_updated_term_of_use_and_privacy_policy))
                setCancelable(false)
                setPositiveButton(getString(R.string.tap_here_for_details )) { dialog, which ->
                    UserSession.openTermsAndPrivacyPolicy(this@MainActivity)
                }
            }.show()
        }

        // The instance is kept so that onDestroy removes exactly the listener that was added.
        inAppClickListener = InAppClickListener(this@MainActivity).also {
            OneSignal.InAppMessages.addClickListener(it)
        }
    }

    override fun onTabTransaction(fragment: Fragment?, index: Int) {
        // The Up arrow is shown whenever the current tab's stack is deeper than its root fragment.
        supportActionBar?.setDisplayHomeAsUpEnabled(!fragNavController.isRootFragment)
    }

    override fun getRootFragment(index: Int): Fragment {
        // Tab indices map to the five root screens in order; any other index falls back to HOME.
        // numberOfRootFragments returns 5 to match.
        return when (index) {
            FragNavController.TAB1 -> BaseFragment.getFragment(FragmentKey.HOME)
            FragNavController.TAB2 -> BaseFragment.getFragment(FragmentKey.CLIPS)
            FragNavController.TAB3 -> BaseFragment.getFragment(FragmentKey.DOWNLOAD)
            FragNavController.TAB4 -> BaseFragment.getFragment(FragmentKey.WATCH_PARTY)
            FragNavController.TAB5 -> BaseFragment.getFragment(FragmentKey.PROFILE)
            else -> BaseFragment.getFragment(FragmentKey.HOME)
        }
    }

    override fun onFragmentTransaction(
        fragment: Fragment?,
        transactionType: FragNavController.TransactionType
    ) {

    }

    override val numberOfRootFragments: Int
        get() = 5

    override fun onBackPressed() {
        val currentFragment = fragNavController.currentFrag

        // A profile opened from a watch party is closed by bringing the existing player back to
        // the front instead of popping to the previous tab screen.
        if (WatchPartyManager.isInRoom.value == true &&
            currentFragment is ProfileFragment
        ) {
            // Check if this was opened from watch party
            val fromWatchParty = currentFragment.arguments?.getBoolean("PROFILE_FROM_WATCH_PARTY") == true

            if (fromWatchParty) {
                // We came from watch party, go back to player
                inWatchPartyProfileFlow = false
                updateBottomNavigation(true, false)
                val intent = Intent(this, PlayerActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // The player reopens on the room's episode, or 0 when room info is missing, in
                // watch-party mode with the current host flag.
                intent.putExtra("POST_ID", WatchPartyManager.roomInfo.value?.episodeId ?: 0)
                intent.putExtra("WATCH_PARTY_MODE", true)
                intent.putExtra("WATCH_PARTY_IS_HOST", WatchPartyManager.isHost.value == true)
                startActivity(intent)
                // The profile is popped after the player is started, so coming back to this
                // activity later shows the screen under it.
                fragNavController.popFragment()
                return
            }
        }

        // Chain: fragment pop → home tab → double-press exit
        if (!fragNavController.isRootFragment) {
            fragNavController.popFragment()
        } else if (binding.bottomNavigation.selectedItemId != R.id.trendTap) {
            binding.bottomNavigation.selectedItemId = R.id.trendTap
        } else {
            if (backPressedOnce) {
                super.onBackPressed()
                finish()
            } else {
                backPressedOnce = true
                binding.bottomNavigation.showSnackbar(getString(R.string.click_back_to_exit), R.color.skeletonLoading)
                AppUtils.runDelayed(this, 2000) { backPressedOnce = false }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        shakeDetector.unregister()
        // A feedback dialog is not kept across a pause; clearing the reference lets
        // canShowShakeFeedback allow a new one after resume.
        shakeFeedbackDialog?.dismiss()
        shakeFeedbackDialog = null
    }

    /**
     * A shake opens feedback only with a stored JWT, for a non-kid user, while no feedback dialog
     * is showing, and when the current fragment's class name does not contain a .feedback. package
     * segment.
     */
    val canShowShakeFeedback: Boolean
        get() = Hawk.contains("JWT")
                && UserSession.getDtoUser()?.isKid != true
                && shakeFeedbackDialog?.isShowing != true
                && fragNavController.currentFrag?.javaClass?.name
            ?.contains(".feedback.") != true

    fun onShake() {
        if (canShowShakeFeedback) {
            showFeedbackDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        if(wasResumed){
            // Runs only on resumes after the first; the response is handled by DialogHolder of
            // kind 6, which can restart the task through prepareRestart.
            val api = NetworkFactory.initialize(AppConfig.apiDomainPublic).create(
                PublicApiServices::class.java)
            @Suppress("UNCHECKED_CAST")
            (api.checkHrins() as retrofit2.Call<Any>).enqueue(DialogHolder(this, 6))
        }
        wasResumed = true

        // Starts the progress listener only when none is registered yet, then makes this activity
        // the listener again, since another screen may have taken it while this one was paused.
        if (allCast.castStatusListener == null) {
            allCast.startCastProgressListener()
        }
        allCast.castStatusListener = this
        binding.castController.restore()
        shakeDetector.register()
    }

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // The binder is cast to the service's own binder type; the service's info LiveData is then
        // observed for this activity's lifetime through the DownloadViewModel instance.
        downloadingService = (service as DownloadingService.ServiceBinder).service
        // observe download info change using download view model
        ViewModelProvider(this)[DownloadViewModel::class.java].apply {
            downloadingService?.info?.observe(this@MainActivity, LiveDataObserver(this, 2))
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    /**
     * Called by DialogHolder kind 6 before it restarts the task and ends the process, which skips
     * onDestroy: releases what onDestroy would.
     */
    fun prepareRestart() {
        pendingAction = null
        unbindService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in onCreate before dropping the reference.
        inAppClickListener?.let { OneSignal.InAppMessages.removeClickListener(it) }
        inAppClickListener = null
        pendingAction = null
        unbindService(this)
    }

    fun showFeedbackDialog() {
        // The negative button clears the stored dialog, the positive one opens the feedback
        // screens, and any dismissal resets the shake cooldown.
        shakeFeedbackDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.post_feedback_prompt_title)
            .setMessage(R.string.post_feedback_prompt_message)
            .setPositiveButton(R.string.post_feedback_prompt_positive) { _, _ -> openFeedbackBoarding() }
            .setNegativeButton(R.string.post_feedback_prompt_negative) { _, _ -> shakeFeedbackDialog = null }
            .setOnDismissListener { shakeDetector.resetCooldown() }
            .show()
    }

    fun openFeedbackBoarding() {
        // Shows the boarding screen until the stored flag is set, then goes straight to the
        // feedback screen; the flag is not set here.
        val key = if (Hawk.get("FEEDBACK_BOARDING_SHOWN", false))
            FragmentKey.FEEDBACK
        else
            FragmentKey.FEEDBACK_BOARDING
        pushFragment(BaseFragment.getFragment(key))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The feedback deep link is handled before the null check because its scheme and host are
        // read through safe calls.
        if (intent?.scheme == "cinemabox") {
            val uri = intent.data
            if (uri?.host == "feedback") {
                showFeedbackDialog()
                return
            }
        }
        if (intent == null) return
        // A download notification's tap opens the downloads tab.
        if (intent.hasExtra("NOTIFICATION_INTENT") || intent.hasExtra("NOTIFICATION_COMPLETE")) binding.bottomNavigation.selectedItemId = R.id.watchlist
        // Intents without SHARED_DATA end here after any tab switch above.
        if (intent.extras?.keySet()?.contains("SHARED_DATA") != true) return

        val data = intent.getParcelableExtra<SharedDto>("SHARED_DATA")
        val fromWatchParty = intent.getBooleanExtra("PROFILE_FROM_WATCH_PARTY", false)

        val clips = FragmentKey.CLIPS
        val userClips = FragmentKey.USER_CLIPS
        val profile = FragmentKey.PROFILE
        val follow = FragmentKey.FOLLOW
        val post = FragmentKey.POST

        // Watch-party invites need a non-blank code. The notification is marked read, then a user
        // without a stored JWT gets a snackbar, and otherwise joining is posted to run after the
        // current layout pass.
        if (EnumNotification.type(data?.type) == EnumNotification.WATCH_PARTY) {
            val code = data?.code?.takeUnless { it.isBlank() } ?: return
            data.notificationId?.let { mainViewModel.readNotification(it.toInt()) }
            if (!Hawk.contains("JWT")) {
                binding.bottomNavigation.showSnackbar(getString(2132017682), 2131099818)
                return
            }
            binding.root.post(WatchPartyCodeRunnable(11, this, code))
            return
        }

        // A profile opened from a watch party keeps the current tab.
        if (!fromWatchParty || (EnumNotification.type(data?.type) != EnumNotification.PROFILE))
            binding.bottomNavigation.selectedItemId = R.id.trendTap

        val bundle = Bundle()

        val fragment: Fragment? = if (data == null) null else when (EnumNotification.type(data.type)) {
            EnumNotification.MOVIE -> {
                BaseFragment.getFragment(post).also {
                    bundle.putInt("POST_ID", data.id ?: 0)
                    bundle.putString("POST_TYPE", EnumPost.MOVIE.type)
                    data.notificationId?.let {
                        mainViewModel.readNotification(it.toInt())
                    }
                }
            }
            // Series pushes and /show/{id} links (type SHARE) open the title on the season they name.
            EnumNotification.SERIES, EnumNotification.SHARE,
            EnumNotification.SERIES_A,
            EnumNotification.SERIES_B -> {
                // remember the last opened season
                val lastSeasons = UserSession.getLastSeasons()
                // Stores the season per title id in the persisted map, with 0 standing in for a
                // missing id or season.
                lastSeasons[data.id ?: 0] = data.seasonId ?: 0
                Hawk.put("LAST_SEASONS", lastSeasons)
                BaseFragment.getFragment(post).also {
                    bundle.putInt("POST_ID", data.id ?: 0)
                    bundle.putInt("POST_SEASON", data.seasonId ?: 0)
                    bundle.putString("POST_TYPE", EnumPost.SERIES.type)
                    data.notificationId?.let {
                        mainViewModel.readNotification(it.toInt())
                    }
                }
            }
            EnumNotification.COMMENT_GROUP -> {
                data.notificationId?.let { mainViewModel.readNotification(it.toInt()) }
                // TOP_CLIPS without grouped ids and COMMENT or REPLY without a parent id produce
                // no fragment, so nothing is pushed for them.
                when (data.entityType) {
                    "DELETED", "REJECTED" -> {
                        BaseFragment.getFragment(userClips)
                    }
                    "TOP_CLIPS" -> {
                        data.groupedIds?.let { groupedIds ->
                            BaseFragment.getFragment(clips).also {
                                bundle.putIntegerArrayList("TOP_CLIPS_IDS", groupedIds)
                            }
                        }
                    }
                    "APPROVED" -> {
                        BaseFragment.getFragment(FragmentKey.SINGLE_CLIP)
                            .also {
                                data.parentId?.let {
                                    bundle.putInt("CLIP_ID", it)
                                }
                            }
                    }
                    "COMMENT", "REPLY" -> {
                        data.parentId?.let { parentId ->
                            BaseFragment.getFragment(FragmentKey.COMMENT).also {
                                bundle.putInt("CLIP_ID", parentId)
                            }
                        }
                    }
                    else -> {
                        BaseFragment.getFragment(clips).also {
                            data.clipId?.let {
                                bundle.putInt("CLIP_ID", it)
                            }
                            // Setting referredClipId makes the push at the end of this method go
                            // directly through fragNavController.
                            clipsViewModel.referredClipId = data.clipId
                        }
                    }
                }
            }
            EnumNotification.ACTORS -> {
                BaseFragment.getFragment(post).also {
                    bundle.putInt("POST_ID", data.id ?: 0)
                    bundle.putString("POST_TYPE", EnumPost.ACTOR.type)
                    data.notificationId?.let { mainViewModel.readNotification(it.toInt()) }
                }
            }
            EnumNotification.PROFILE_LINK -> {
                // No fragment is pushed; the profile id is stored in the session and the community
                // tab is selected.
                UserSession.pendingProfileId = data.id
                binding.bottomNavigation.selectedItemId = R.id.communityTab
                data.notificationId?.let { mainViewModel.readNotification(it.toInt()) }
                null
            }
            EnumNotification.COLLECTIONS -> {
                BaseFragment.getFragment(FragmentKey.COLLECTION).also {
                    bundle.putInt("COLLECTION_ID", data.id ?: 0)
                    data.notificationId?.let { mainViewModel.readNotification(it.toInt()) }
                }
            }
            EnumNotification.CUSTOM_LIST -> {
                val customListId = data.id ?: 0
                data.notificationId?.let { mainViewModel.readNotification(it.toInt()) }
                // A missing or non-positive id opens nothing, though the notification is still
                // marked read.
                if (customListId > 0) {
                    BaseFragment.getFragment(FragmentKey.CUSTOM_LIST).also {
                        bundle.putInt("CUSTOM_LIST_ID", customListId)
                    }
                } else null
            }
            EnumNotification.REDIRECT -> {
                data.notificationId?.let {
                    mainViewModel.readNotification(it.toInt())
                }

                // Only a valid URL that some installed app can open is started; any other URL
                // shows a not-found snackbar.
                val intent = if(URLUtil.isValidUrl(data.redirectUrl)) Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(data.redirectUrl)
                ) else null
                if (intent?.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    binding.root.showSnackbar(
                        getString(R.string.notification_not_found),
                    )
                }

                null
            }
            EnumNotification.FOLLOW -> {
                var result: Fragment?
                if(data.groupedIds != null){
                    result= BaseFragment.getFragment(follow)
                    bundle.putIntegerArrayList("MULTIPLE_FOLLOWERS", data.groupedIds)
                    bundle.putInt("CONNECTION_TYPE", 0)
                    bundle.putInt("userId", UserSession.currentUser()?.id ?: 0) // whose followers the pager lists
                }else result = data.parentId?.let { parentId ->
                    BaseFragment.getFragment(profile).also {
                        bundle.putInt("PROFILE_ID", parentId)
                    }
                }

                data.notificationId?.let {
                    mainViewModel.readNotification(it.toInt())
                }

                result
            }
            EnumNotification.PROFILE ->{
                var result: Fragment?
                if(data.groupedIds != null){
                    result= BaseFragment.getFragment(follow)
                    bundle.putIntegerArrayList("MULTIPLE_FOLLOWERS", data.groupedIds)
                    bundle.putInt("CONNECTION_TYPE", 0)
                    bundle.putInt("userId", UserSession.currentUser()?.id ?: 0) // whose followers the pager lists
                }else result = data.parentId?.let { parentId ->
                    BaseFragment.getFragment(profile).also {
                        bundle.putInt("PROFILE_ID", parentId)
                        // Marks the watch-party profile flow, which keeps the bottom bar hidden
                        // until onBackPressed returns to the player.
                        if (fromWatchParty) {
                            bundle.putBoolean("PROFILE_FROM_WATCH_PARTY", true)
                            inWatchPartyProfileFlow = true
                            hideBottomNavigation()
                        }

                    }
                }

                data.notificationId?.let {
                    mainViewModel.readNotification(it.toInt())
                }

                result
            }
            EnumNotification.FEEDBACK_A, EnumNotification.FEEDBACK_B -> {
                val feedbackPostNumber = data.id
                // Only a positive post number opens a feedback post; null or a value of 0 or below
                // opens nothing.
                val result = if (feedbackPostNumber != null && feedbackPostNumber > 0) {
                    BaseFragment.getFragment(FragmentKey.FEEDBACK_POST).also {
                        bundle.putInt("FEEDBACK_POST_NUMBER", feedbackPostNumber)
                    }
                } else null
                data.notificationId?.let {
                    mainViewModel.readNotification(it.toInt())
                }
                result
            }
            else -> null
        }

        if (fragment != null) {
            fragment.arguments = bundle
            // Whenever referredClipId is non-null, whether set by this intent or left by an
            // earlier one, the fragment is pushed straight onto the navigation controller instead
            // of through pushFragment.
            if (clipsViewModel.referredClipId != null) {
                fragNavController.pushFragment(fragment)
                return
            }
            pushFragment(fragment)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putBoolean("in_watch_party_profile_flow", inWatchPartyProfileFlow)
    }
}
