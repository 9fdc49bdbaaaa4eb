/*
 * Drives the watch-party journeys end to end under Robolectric: joining by link, push or the rooms
 * tab, creating rooms from a title page or the player, syncing playback, chat, kicking, sharing
 * and leaving. SessionJobsHost answers the HTTP API and hands the socket path to PartySocket,
 * which plays the socket.io server, records each event the app emits and answers acks from a
 * per-event table. Each test arranges answers and acks first, then acts on real views, then reads
 * the emitted events or the WatchPartyManager state. The opening link pulls the room and join ack
 * configured in setUp, and tearDown resets the socket and party singletons so the next test starts
 * with no room.
 */
package co.torvotro.cinema.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import co.torvotro.cinema.R
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.launchMain
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.nextStarted
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.shows
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.storeCustomerStatus
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.token
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.waitUntil
import co.torvotro.cinema.model.data_models.dto_models.SharedDto
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.model.networking.WatchPartySocketManager
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.adapters.MemberViewHolder
import co.torvotro.cinema.view.dialogs.CreateWatchPartyBottomSheet
import co.torvotro.cinema.view.dialogs.WatchPartyInfoBottomSheet
import co.torvotro.cinema.view.fragments.PostFragment
import app.ui.cards.SectionCardView
import app.ui.cards.SectionCardView2
import co.torvotro.cinema.jobs.SessionJobsHost.Companion.find
import co.torvotro.cinema.view.dialogs.WatchPartyKickedUsersBottomSheet
import co.torvotro.cinema.view.dialogs.WatchPartyMiniProfileBottomSheet
import co.torvotro.cinema.view.fragments.WatchPartyRoomsFragment
import com.orhanobut.hawk.Hawk
import java.util.concurrent.LinkedBlockingQueue
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Watch party jobs (jobs.md K) from the app's start: a link or push, the rooms tab and the player it
 * opens. The API is a MockWebServer; under the socket path the test plays the socket.io server
 * (engine.io v4 over a websocket): it records what the app emits and answers acks.
 */
@RunWith(RobolectricTestRunner::class)
class WatchPartyJobsTest {
    /**
     * Restarted for every test in setUp and shut down in tearDown, so recorded requests never leak
     * between tests.
     */
    private lateinit var api: SessionJobsHost
    /**
     * One listener per test instance. Its ack table starts empty, so any event without a
     * configured reply is acked with ok true.
     */
    private val party = PartySocket()
    /**
     * Stored under "JWT" in setUp. The first test expects this same value as the token in the
     * socket's connect packet.
     */
    private val jwt = token(42)

    /**
     * The host is user 9 while the viewer is 42, so joining this room makes the viewer a guest.
     * Create tests swap hostId to 42 so the viewer hosts the created room.
     */
    private val room = """{"id":3,"code":"ABCDE12345","hostId":9,"episodeId":301,"showId":7,"showType":"MOVIE","maxMembers":10,"currentMembers":2}"""
    /**
     * The host comes first, so in the info sheet adapter position 0 is user 9, whom the kick and
     * mini-profile tests act on. The second member has no name field.
     */
    private val members = """[{"userId":9,"isHost":true,"username":"host","name":"Host"},{"userId":42,"isHost":false,"username":"me"}]"""

    @Before
    fun setUp() {
        // Started before anything reads the server URL, because the episode answer below embeds
        // api.server.url for the video.
        api = SessionJobsHost().start()
        // From here the host routes the socket path to this listener, so joins and creates reach
        // the acks set below.
        api.socket = party
        storeCustomerStatus()
        Hawk.put("JWT", jwt)
        UserSession.saveUser(User(id = 42, name = "Me", role = "user"))
        // Online: the player streams and offers the party button.
        SessionJobsHost.online()
        // The room lookup the app makes after joining by code. Several tests assert this request
        // was made.
        api.answer("GET", "/watch-party/rooms/ABCDE12345", room)
        // One 480p video served by the same mock server, so the player has something to stream for
        // episode 301.
        api.answer("GET", "/shows/episodes/player/301", """{"id":301,"episodes":[{"id":301,"title":"E1","videos":[{"id":1,"quality":"480p","url":"${api.server.url("/v.mp4")}"}]}]}""")
        // Default join reply: the room, both members, and a paused video state at 30 seconds.
        // Tests that expect a refusal overwrite this entry before opening the link.
        party.acks["join-room"] = """{"ok":true,"room":$room,"members":$members,"videoState":{"timestamp":30.0,"isPlaying":false,"updatedAt":1}}"""
    }

    @After
    fun tearDown() {
        // The socket goes down first, so no server event can refill the party state after it is
        // cleared.
        WatchPartySocketManager.disconnect()
        WatchPartyManager.clearState()
        WatchPartyChatManager.clearState()
        // Drains the main looper so work queued by the clears runs before the server shuts down.
        shadowOf(Looper.getMainLooper()).idle()
        api.server.shutdown()
    }

    /** A watch-party link or push as SplashActivity hands it to MainActivity. */
    private fun openLink(code: String = "ABCDE12345"): MainActivity =
        launchMain(Intent().putExtra("SHARED_DATA", SharedDto(type = "WATCH_PARTY", code = code)))

    /** The player the app started, created from the intent it sent. */
    private fun startedPlayer(main: MainActivity): ActivityController<PlayerActivity> {
        // Written inside the wait lambda, so a captured var is needed instead of a val.
        var started: Intent? = null
        // Each pass drains every intent the activity has started so far, in order, until one
        // targets PlayerActivity. Intents for other screens are consumed and dropped. The wait
        // ends once a player intent is caught.
        waitUntil { started = generateSequence { nextStarted(main) }.firstOrNull { it.component?.className == PlayerActivity::class.java.name }; started != null }
        // Robolectric only records started activities, so the player is built from the captured
        // intent and taken through create, start and resume.
        return Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
    }

    /** Joins the room by its link and opens the player the answer starts, as a guest. */
    private fun joinedPlayer(): PlayerActivity = joinedPlayerController().get()

    private fun joinedPlayerController(): ActivityController<PlayerActivity> {
        // Uses the default code, which matches the room answer and the join ack from setUp.
        val controller = startedPlayer(openLink())
        // Waits until the player reports episode 301, the room's episode, so the party extras have
        // been applied before a test touches its controls.
        waitUntil { controller.get().episodeId == 301 }
        return controller
    }

    /**
     * A movie whose post_info carries episode 301. Create tests expect showId 7 and episodeId 301
     * from it.
     */
    private val film = """{"post_info":{"id":7,"type":"MOVIE","title":"Film","episode_id":301},"sections":[]}"""
    /**
     * A series with one episodes section holding episode 501. The series create test expects that
     * episode and showType SERIES.
     */
    private val series = """{"post_info":{"id":31,"type":"SERIES","title":"Dune"},"sections":[{"id":1,"section_type":"episodes","data":[{"id":501,"title":"E1"}]}]}"""

    private fun openTitle(body: String, id: Int, type: String) = api.openTitle(body, id, type)

    private fun createSheet(post: PostFragment): CreateWatchPartyBottomSheet {
        // Idles the main looper so the sheet's fragment transaction commits. single() then fails
        // if there is no sheet or more than one.
        shadowOf(Looper.getMainLooper()).idle()
        return post.childFragmentManager.fragments.filterIsInstance<CreateWatchPartyBottomSheet>().single()
    }

    private fun makeMeHost() {
        // Makes the server promote the viewer (42) to host.
        party.push("host-changed", """{"userId":42}""")
        // Waits on the LiveData rather than returning at once, because the push arrives on the
        // socket thread.
        waitUntil { WatchPartyManager.isHost.value == true }
    }

    @Test
    fun aLinkJoinsTheRoomAndOpensThePlayerInItAsAGuest() {
        val main = openLink()

        // Only the code is checked; it comes from the SharedDto in the intent.
        assertEquals("ABCDE12345", (party.emitted("join-room") as JSONObject).getString("code"))
        // Read from the payload of the connect packet the listener parsed.
        assertEquals(jwt, party.auth?.getString("token"))
        val started = startedPlayer(main)
        // The app also looks up the room over HTTP after the join.
        api.request("GET", "/watch-party/rooms/ABCDE12345")
        val intent = started.intent
        assertEquals(301, intent.getIntExtra("POST_ID", 0))
        assertTrue(intent.getBooleanExtra("WATCH_PARTY_MODE", false))
        // Defaults to true, so a missing extra fails as well as a true one.
        assertFalse(intent.getBooleanExtra("WATCH_PARTY_IS_HOST", true))

        // The player reads its party extras: a guest whose controls follow the room.
        val player = started.get()
        waitUntil { player.episodeId == 301 }
        assertNotNull(player.watchPartySync)
        // A guest's sync exists but is inactive; the host test later expects it to turn active on
        // promotion.
        assertFalse(player.watchPartySync!!.active)
    }

    @Test
    fun aJoinTheServerRefusesShowsWhyAndOpensNoPlayer() {
        // A refused join. The test expects this refusal to surface as the removed-user message.
        party.acks["join-room"] = """{"ok":false,"type":"WATCH_PARTY_ERROR","errors":[{"code":"WP_21","message":"removed"}]}"""
        val main = openLink()

        party.emitted("join-room")
        val why = main.getString(R.string.error_user_removed)
        waitUntil { shows(main.window.decorView, why) }
        // Drains every started intent. None may be the player.
        assertTrue(generateSequence { nextStarted(main) }.none { it.component?.className == PlayerActivity::class.java.name })
        // Compared with == true, so a null value also counts as not in the room.
        assertFalse(WatchPartyManager.isInRoom.value == true)
    }

    @Test
    fun theRoomsTabListsThePublicRoomsAndATapOnOneJoinsIt() {
        // One public room on one page, enough for a single row.
        api.answer("GET", "/watch-party/rooms/public", """{"rooms":[{"code":"ABCDE12345","show":{"title":"Film"},"current_members":2,"max_members":10}],"pagination":{"total_pages":1}}""")
        val main = launchMain()
        main.binding.bottomNavigation.selectedItemId = R.id.communityTab
        val tab = main.supportFragmentManager.fragments.filterIsInstance<WatchPartyRoomsFragment>().single()

        val request = api.request("GET", "/watch-party/rooms/public")
        // The tab is expected to request 20 rooms per page.
        assertEquals("20", request.requestUrl!!.queryParameter("page_size"))
        val list = tab.binding!!.recyclerView
        waitUntil { list.adapter?.itemCount == 1 }
        // Lays the list out so view holders exist; findViewHolderForAdapterPosition returns null
        // before that.
        SessionJobsHost.layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Tapping the row joins through the socket with the row's code, the same path a link
        // takes.
        assertEquals("ABCDE12345", (party.emitted("join-room") as JSONObject).getString("code"))
        assertEquals(301, startedPlayer(main).intent.getIntExtra("POST_ID", 0))
    }

    @Test
    fun aFriendsRoomsSectionsSeeMoreListsTheRoomsOfPeopleTheViewerFollows() {
        api.answer("GET", "/watch-party/rooms/friends", """{"rooms":[{"code":"ABCDE12345","show":{"title":"Film"},"current_members":2,"max_members":10}],"pagination":{"total_pages":1}}""")
        // A home section of friends' parties whose linker targets FRIENDS_WATCH_PARTIES; its
        // clickable title is the see-more entry.
        api.answer("GET", "/home", """{"sections":[{"id":91,"section_type":"friendsWatchParties","type":"WATCH_PARTY","title":"Friends' parties",
            "linker":{"id":0,"type":"FRIENDS_WATCH_PARTIES"},"data":[{"id":0,"type":"WATCH_PARTY","card_type":"friendsWatchParties","watch_party":{"code":"ABCDE12345"}}]}]}""")
        val main = launchMain()
        var title: View? = null
        // Retries frame by frame until the home feed has drawn a clickable text view with the
        // section title.
        assertTrue(SessionJobsHost.frames {
            title = SessionJobsHost.views(main.window.decorView).firstOrNull { it is android.widget.TextView && it.hasOnClickListeners() && it.text.toString() == "Friends' parties" }
            title != null
        })
        title!!.performClick()

        // The see-more click must switch the current fragment to the rooms list.
        assertTrue(SessionJobsHost.frames { main.fragNavController.currentFrag is WatchPartyRoomsFragment })
        val rooms = main.fragNavController.currentFrag as WatchPartyRoomsFragment
        assertEquals("20", api.request("GET", "/watch-party/rooms/friends").requestUrl!!.queryParameter("page_size"))
        waitUntil { rooms.binding!!.recyclerView.adapter?.itemCount == 1 }
        // The rooms screen takes its toolbar title from the section it was opened from.
        assertEquals("Friends' parties", rooms.binding!!.toolBar.binding.toolbar.title.toString())
    }

    @Test
    fun theGuestFollowsTheRoomAndAsHostItsPlayReachesTheRoom() {
        val player = joinedPlayer()

        // The pushed state gives seconds. The player position is in milliseconds, so 95.5 s must
        // read as 95_500 ms.
        party.push("video-state-update", """{"timestamp":95.5,"isPlaying":false,"updatedAt":${System.currentTimeMillis()}}""")
        waitUntil { player.playerManager.getPosition() == 95_500L }

        makeMeHost()
        // Promotion must switch the viewer's sync on, so their actions reach the room.
        assertTrue(player.watchPartySync!!.active)
        // The click on the controller's failed button is what the test expects to emit video-play.
        player.binding.playerController.binding.failed.performClick()
        // Allows half a second of drift, since the player may move between the push and the emit.
        assertEquals(95.5, (party.emitted("video-play") as JSONObject).getDouble("timestamp"), 0.5)
    }

    @Test
    fun theChatPanelSendsTheTypedMessageAndListsTheRoomsMessages() {
        val panel = joinedPlayer().binding.playerChat

        panel.binding.searchInput.setText("hello")
        // The typed text goes out as send-message content when micButton is clicked.
        panel.binding.micButton.performClick()
        assertEquals("hello", (party.emitted("send-message") as JSONObject).getString("content"))
        // The input must be cleared once the message is sent.
        assertEquals("", panel.binding.searchInput.text.toString())

        // A message from the host, pushed as the server would broadcast it.
        party.push("chat-message", """{"id":8,"roomId":3,"userId":9,"username":"host","content":"welcome"}""")
        waitUntil { panel.binding.resultList.adapter?.itemCount == 1 }
        SessionJobsHost.layOut(panel.binding.resultList)
        // The list must show the message text, not just count one item.
        assertTrue(shows(panel.binding.resultList, "welcome"))
    }

    @Test
    fun theHostKicksAMemberFromTheInfoSheetAndOpensTheKickedList() {
        val player = joinedPlayer()
        makeMeHost()

        // For a room member the vertical button opens the info sheet.
        player.binding.playerController.binding.vertical.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<WatchPartyInfoBottomSheet>().single()
        // The subtitle shows the room code.
        assertEquals("ABCDE12345", sheet.binding!!.subtitleView.text.toString())
        val list = sheet.binding!!.itemsList
        waitUntil { list.adapter?.itemCount == 2 }
        SessionJobsHost.layOut(list)
        (list.findViewHolderForAdapterPosition(0) as MemberViewHolder).binding.iconView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // button1 is the dialog's positive button; only after it does kick-user go out.
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        // The kick targets the row's user, 9.
        assertEquals(9, (party.emitted("kick-user") as JSONObject).getInt("userId"))

        // Set before the click, so the reply to the app's request already lists one kicked user.
        party.acks["get-kicked-users"] = """{"ok":true,"users":[{"userId":5,"isHost":false,"name":"Sami"}]}"""
        // The backdropView click opens the kicked list, which fetches its users over the socket.
        sheet.binding!!.backdropView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        party.emitted("get-kicked-users")
        val kicked = player.supportFragmentManager.fragments.filterIsInstance<WatchPartyKickedUsersBottomSheet>().single()
        // The single user from the ack must reach the list's adapter.
        waitUntil { kicked.kickedUsersAdapter.itemCount == 1 }
    }

    @Test
    fun aMembersRowInTheInfoSheetOpensTheirMiniProfileWhoseButtonFollowsThem() {
        // The mini profile loads this answer, which is not yet followed, so its button follows.
        api.answer("GET", "/users/profile", """{"id":9,"name":"Host","username":"host","is_following_him":false}""")
        val player = joinedPlayer()

        player.binding.playerController.binding.vertical.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = player.supportFragmentManager.fragments.filterIsInstance<WatchPartyInfoBottomSheet>().single().binding!!.itemsList
        waitUntil { list.adapter?.itemCount == 2 }
        SessionJobsHost.layOut(list)
        // A tap on the row itself, not its icon, opens the member's mini profile.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        var mini: WatchPartyMiniProfileBottomSheet? = null
        // Waits for a sheet whose view binding exists, not just for the fragment to be added.
        waitUntil { mini = player.supportFragmentManager.fragments.filterIsInstance<WatchPartyMiniProfileBottomSheet>().firstOrNull { it.binding != null }; mini != null }
        assertEquals("Host", mini!!.binding!!.text4.text.toString())
        // The profile is fetched by the row's userId, 9.
        waitUntil { api.requests.any { it.requestUrl!!.encodedPath == "/users/profile" && it.requestUrl!!.queryParameter("userId") == "9" } }
        waitUntil { mini!!.binding!!.list.isShown }
        // The loaded profile shows without the error state's retry button.
        assertEquals(false, mini!!.binding!!.materialButton.isShown)
        mini!!.binding!!.list.performClick()
        // The follow request must name the same user.
        assertEquals("9", api.request("POST", "/users/follows").requestUrl!!.queryParameter("following_id"))
    }

    @Test
    fun theInfoSheetSharesTheRoomsLinkAndLeavingThePlayerLeavesTheRoom() {
        val controller = joinedPlayerController()
        val player = controller.get()

        player.binding.playerController.binding.vertical.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<WatchPartyInfoBottomSheet>().single()
        // moreButton shares the room link through a chooser.
        sheet.binding!!.moreButton.performClick()
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message argument shows the actual text if the link does not end with the room path.
        assertTrue(text, text.endsWith("/watch-party/ABCDE12345"))

        // Back from the player closes it, and a closed player leaves the room.
        player.binding.playerController.binding.cover.performClick()
        assertTrue(player.isFinishing)
        // Drives the finishing activity to destroyed; per the test, leave-room is only expected
        // after that.
        controller.pause().stop().destroy()
        party.emitted("leave-room")
        // The room state must drop once the leave has gone out.
        waitUntil { WatchPartyManager.isInRoom.value == false }
    }

    @Test
    fun aRoomCreatedFromTheTitlePageShowsItsCodeAndStartOpensThePlayerAsHost() {
        // Same room, hosted by the viewer, so the created room opens the player as host.
        party.acks["create-room"] = """{"ok":true,"room":${room.replace("\"hostId\":9", "\"hostId\":42")},"members":[{"userId":42,"isHost":true}]}"""
        val (main, post) = openTitle(film, 7, "MOVIE")
        // The card's bottomButton opens the create sheet for the film.
        find(post.binding!!.recyclerView, SectionCardView2::class.java)!!.b.bottomButton.performClick()
        val sheet = createSheet(post)
        sheet.binding!!.playIcon.performClick()
        // Chooses public visibility; the request must then carry PUBLIC.
        sheet.binding!!.toggleGroup.findViewById<View>(R.id.visibility_public).performClick()
        // negativeButton submits the create request here.
        sheet.binding!!.negativeButton.performClick()

        val request = party.emitted("create-room") as JSONObject
        assertEquals(7, request.getInt("showId"))
        assertEquals(301, request.getInt("episodeId"))
        assertEquals("MOVIE", request.getString("showType"))
        // The test expects 11 after the playIcon click, not the room's 10.
        assertEquals(11, request.getInt("maxMembers"))
        assertEquals("PUBLIC", request.getString("visibility"))
        api.request("GET", "/watch-party/rooms/ABCDE12345")
        // The start button appears only once the create ack has been handled.
        waitUntil { sheet.binding!!.positiveButton.visibility == View.VISIBLE }
        assertEquals("ABCDE12345", sheet.binding!!.captionView.text.toString())
        // The loading bar is hidden again when the code shows.
        assertEquals(View.GONE, sheet.binding!!.loadingBar.visibility)

        sheet.binding!!.positiveButton.performClick()
        val started = startedPlayer(main)
        assertEquals(301, started.intent.getIntExtra("POST_ID", 0))
        // Defaults to false, so a missing extra fails.
        assertTrue(started.intent.getBooleanExtra("WATCH_PARTY_IS_HOST", false))
        assertTrue(started.get().watchPartySync!!.active)
        // Waits 200 ms and checks that no leave-room was emitted, since moving into the player
        // must keep the room.
        assertTrue(party.none("leave-room"))
    }

    @Test
    fun aSeriesEpisodesRoomSendsTheEpisodeAndItsShowAndClosingTheSheetLeavesIt() {
        party.acks["create-room"] = """{"ok":true,"room":${room.replace("\"hostId\":9", "\"hostId\":42")},"members":[{"userId":42,"isHost":true}]}"""
        // Opened as SERIES_A, but the create request must still say SERIES.
        val (_, post) = openTitle(series, 31, "SERIES_A")
        // On a series the episode row's actionIcon opens the create sheet for that episode.
        find(post.binding!!.recyclerView, SectionCardView::class.java)!!.actionIcon.performClick()
        val sheet = createSheet(post)
        sheet.binding!!.negativeButton.performClick()

        val request = party.emitted("create-room") as JSONObject
        assertEquals(31, request.getInt("showId"))
        assertEquals(501, request.getInt("episodeId"))
        assertEquals("SERIES", request.getString("showType"))
        // The created-room view becomes visible after the ack.
        waitUntil { sheet.binding!!.childRoot.visibility == View.VISIBLE }

        // Closed without starting: the room is left.
        sheet.binding!!.deleteButton.performClick()
        // Waits for the leave; a missing one throws.
        party.emitted("leave-room")
    }

    @Test
    fun aRoomTheServerRefusesToCreateShowsWhyAndOffersCreateAgain() {
        // A refused create, expected to show the already-in-room message.
        party.acks["create-room"] = """{"ok":false,"type":"WATCH_PARTY_ERROR","errors":[{"code":"WP_07","message":"already"}]}"""
        val (_, post) = openTitle(film, 7, "MOVIE")
        find(post.binding!!.recyclerView, SectionCardView2::class.java)!!.b.bottomButton.performClick()
        val sheet = createSheet(post)
        sheet.binding!!.negativeButton.performClick()

        party.emitted("create-room")
        waitUntil { sheet.binding!!.negativeButton.visibility == View.VISIBLE }
        assertEquals(View.GONE, sheet.binding!!.loadingBar.visibility)
        // The in-flight flag is cleared, so a second create can be sent.
        assertFalse(sheet.createInFlight)
        assertFalse(WatchPartyManager.isInRoom.value == true)
        // The message is looked for in the sheet's own dialog window, not the activity's.
        waitUntil { shows(sheet.requireDialog().window!!.decorView, sheet.getString(R.string.error_already_in_room)) }
    }

    @Test
    fun thePlayersPartyButtonCreatesARoomForThePlayingEpisodeAndTheViewerHostsIt() {
        party.acks["create-room"] = """{"ok":true,"room":${room.replace("\"hostId\":9", "\"hostId\":42")},"members":[{"userId":42,"isHost":true}]}"""
        // Unlike setUp, this player answer names the show, which the player's create request is
        // expected to carry as showId 7.
        api.answer("GET", "/shows/episodes/player/301", """{"id":301,"show_id":7,"show_type":"MOVIE","show_title":"Film","episodes":[{"id":301,"title":"E1","videos":[{"id":1,"quality":"480p","url":"${api.server.url("/v.mp4")}"}]}]}""")
        val (main, post) = openTitle(film, 7, "MOVIE")
        // secondaryButton plays the film directly, without any room.
        find(post.binding!!.recyclerView, SectionCardView2::class.java)!!.b.secondaryButton.performClick()
        val player = startedPlayer(main).get()
        waitUntil { player.episodeId == 301 }
        // Played outside a party, the viewer is no guest.
        assertNull(player.watchPartySync)

        // Outside a party the vertical button opens the create sheet instead of the info sheet.
        player.binding.playerController.binding.vertical.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<CreateWatchPartyBottomSheet>().single()
        sheet.binding!!.negativeButton.performClick()

        val request = party.emitted("create-room") as JSONObject
        assertEquals(7, request.getInt("showId"))
        assertEquals(301, request.getInt("episodeId"))
        // The viewer becomes host in the same player, with no new activity.
        waitUntil { player.watchPartySync?.active == true }
        assertEquals("ABCDE12345", sheet.binding!!.captionView.text.toString())
    }

    @Test
    fun aKickedGuestIsToldAndThePlayerCloses() {
        val player = joinedPlayer()

        // The server tells this guest that user 9 removed them.
        party.push("kicked", """{"roomId":3,"by":9}""")
        waitUntil { player.isFinishing }

        // The kick record keeps who kicked the viewer.
        assertEquals(9, WatchPartyManager.kicked.value?.byUserId)
        assertEquals(false, WatchPartyManager.isInRoom.value)
        // Clears the kicked notice this test raised.
        WatchPartyManager.clearKicked()
    }

    @Test
    fun aServerErrorThatEndsTheRoomClearsIt() {
        joinedPlayer()

        // An error event, not an ack. This one is expected to end the room.
        party.push("error", """{"type":"WATCH_PARTY_ERROR","errors":[{"code":"WP_32","message":"not active"}]}""")
        waitUntil { WatchPartyManager.isInRoom.value == false }

        // Leaving through the error also drops the room info.
        assertNull(WatchPartyManager.roomInfo.value)
    }

    /** The watch-party socket.io server as the test plays it. */
    internal class PartySocket : WebSocketListener() {
        /**
         * Replies by event name. An event with no entry here is acked with ok true.
         */
        val acks = mutableMapOf<String, String>()
        /**
         * Filled on OkHttp's socket thread and drained from the test thread, hence a blocking
         * queue. Each entry is the event name and its first argument.
         */
        private val emits = LinkedBlockingQueue<Pair<String, Any?>>()
        /**
         * Written on the socket thread and read by tests, hence volatile.
         */
        @Volatile var auth: JSONObject? = null
        /**
         * Set when the app connects. push fails with a null error until then.
         */
        @Volatile private var socket: WebSocket? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            // Engine.io open packet. The very long ping interval and timeout mean no heartbeat is
            // needed during a test, and no upgrades keep the app on this websocket.
            webSocket.send("""0{"sid":"e1","upgrades":[],"pingInterval":600000,"pingTimeout":600000,"maxPayload":1000000}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text.startsWith("40")) {
                // Socket.io connect packet. The optional JSON after the prefix is the app's auth,
                // and an empty one is read as {}.
                auth = JSONObject(text.substring(2).ifEmpty { "{}" })
                // Accepts the connect with a socket id, after which the app can emit.
                webSocket.send("""40{"sid":"s1"}""")
            } else if (text.startsWith("42")) {
                // An event packet may carry an ack id before its JSON array. For
                // "4217[\"join-room\",{...}]" the id is "17"; with no digits the id is empty.
                val id = text.substring(2).takeWhile { it.isDigit() }
                // The rest of the packet is the array of the event name followed by its arguments.
                val args = JSONArray(text.substring(2 + id.length))
                // opt gives null when the event has no argument.
                emits.add(args.getString(0) to args.opt(1))
                // Only events that asked for an ack get one: "43" plus the same id and the reply
                // wrapped in an array, for example "4317[{\"ok\":true}]".
                if (id.isNotEmpty()) webSocket.send("43$id[${acks[args.getString(0)] ?: """{"ok":true}"""}]")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the app's close with a normal close, completing the handshake.
            webSocket.close(1000, null)
        }

        /** Sends [event] to the app as the server would. */
        fun push(event: String, payload: String) = socket!!.send("""42["$event",$payload]""")

        /** Whether the app has emitted no [name] event so far. */
        fun none(name: String): Boolean { Thread.sleep(200); return emits.none { it.first == name } }

        /** The payload of the next event the app emits with this name (earlier other events are skipped). */
        fun emitted(name: String): Any? {
            // Written inside the polling lambda, so a var is needed.
            var found: Pair<String, Any?>? = null
            // The socket connects first, so this waits longer than a request would.
            repeat(3) { if (found == null) runCatching { waitUntil { generateSequence { emits.poll() }.firstOrNull { it.first == name }?.also { found = it } != null } } }
            // Throws only after all three waits find nothing.
            return (found ?: throw AssertionError("the app emitted no $name")).second
        }
    }
}
