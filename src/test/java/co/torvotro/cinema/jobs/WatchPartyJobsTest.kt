package co.torvotro.cinema.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.view.adapters.ChatViewHolder
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyRoomsResponse
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.WatchPartyChatManager
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.model.networking.WatchPartySocketManager
import co.torvotro.cinema.utilities.WatchPartyRoomsScope
import co.torvotro.cinema.view.dialogs.CreateWatchPartyBottomSheet
import co.torvotro.cinema.view.dialogs.JoinWatchPartyBottomSheet
import co.torvotro.cinema.view.dialogs.WatchPartyKickedUsersBottomSheet
import co.torvotro.cinema.view_model.WatchPartyChatState
import co.torvotro.cinema.view_model.WatchPartyChatViewModel
import co.torvotro.cinema.view_model.WatchPartyRoomsViewModel
import co.torvotro.cinema.view_model.WatchPartyViewModel
import com.orhanobut.hawk.Hawk
import config.AppConfig
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Watch party jobs (jobs.md K) through the app's own sheets, view models and socket managers. One
 * MockWebServer answers the main API and, under the socket path, speaks the socket.io wire protocol
 * (engine.io v4 over a websocket): it records what the app emits and answers acks.
 */
@RunWith(RobolectricTestRunner::class)
class WatchPartyJobsTest {
    private val server = MockWebServer()
    private val http = mutableMapOf<String, String>()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val emitted = LinkedBlockingQueue<Pair<String, Any?>>()
    private val acks = mutableMapOf<String, String>()
    @Volatile private var auth: JSONObject? = null
    @Volatile private var socket: WebSocket? = null

    private val room = """{"id":3,"code":"ABCDE12345","hostId":9,"episodeId":0,"showId":7,"showType":"MOVIE","maxMembers":10,"currentMembers":2}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                if (request.path!!.startsWith("/api/v4/watch-party/socket.io/")) return MockResponse().withWebSocketUpgrade(socketIo)
                val body = http[request.path!!.substringBefore('?')] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(body)
            }
        }
        server.start()
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.put("JWT", "header.payload.sig")
        Hawk.put("USER", User(id = 42, role = "User"))
        AppConfig.publicBaseUrl = server.url("/").toString()
        AppConfig.hostUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        WatchPartySocketManager.disconnect()
        WatchPartyManager.clearState()
        WatchPartyChatManager.clearState()
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    private val socketIo = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            webSocket.send("""0{"sid":"e1","upgrades":[],"pingInterval":600000,"pingTimeout":600000,"maxPayload":1000000}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text.startsWith("40")) {
                auth = JSONObject(text.substring(2).ifEmpty { "{}" })
                webSocket.send("""40{"sid":"s1"}""")
            } else if (text.startsWith("42")) {
                val id = text.substring(2).takeWhile { it.isDigit() }
                val args = JSONArray(text.substring(2 + id.length))
                emitted.add(args.getString(0) to args.opt(1))
                if (id.isNotEmpty()) webSocket.send("43$id[${acks[args.getString(0)] ?: """{"ok":true}"""}]")
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }
    }

    private fun push(event: String, payload: String) = socket!!.send("""42["$event",$payload]""")

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next event the app emits with this name (earlier ones are skipped). */
    private fun emittedEvent(name: String): Any? {
        var found: Pair<String, Any?>? = null
        idleUntil("the app to emit $name") {
            generateSequence { emitted.poll(5, TimeUnit.MILLISECONDS) }.firstOrNull { it.first == name }?.also { found = it } != null
        }
        return found!!.second
    }

    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <T : DialogFragment> show(sheet: T, activity: AppCompatActivity = host()): T {
        sheet.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    /** Joins room ABCDE12345 (host 9) through the join sheet, as the user does. */
    private fun joinAsGuest(): JoinWatchPartyBottomSheet {
        acks["join-room"] = """{"ok":true,"room":$room,"members":[{"userId":9,"isHost":true,"username":"host"},{"userId":42,"isHost":false,"username":"me"}],
            "videoState":{"timestamp":30.0,"isPlaying":false,"updatedAt":1}}"""
        http["/watch-party/rooms/ABCDE12345"] = room.replace("\"episodeId\":0", "\"episodeId\":301")
        val sheet = show(JoinWatchPartyBottomSheet())
        sheet.binding!!.editText.setText(" abcde12345 ")
        sheet.binding!!.submitButton.performClick()
        idleUntil("the join to be signalled") { sheet.viewModel.value.connectStateView.value != null }
        return sheet
    }

    @Test
    fun creatingAPartySendsTheShowAndItsSettingsOnTheSignedInSocketAndEntersTheRoom() {
        acks["create-room"] = """{"ok":true,"room":${room.replace("\"hostId\":9", "\"hostId\":42")},"members":[{"userId":42,"isHost":true}]}"""
        http["/watch-party/rooms/ABCDE12345"] = room.replace("\"episodeId\":0", "\"episodeId\":301")
        val sheet = CreateWatchPartyBottomSheet().apply { postId = 7 }
        show(sheet)
        val binding = sheet.binding!!
        binding.playIcon.performClick()
        binding.playIcon.performClick()
        binding.toggleGroup.findViewById<View>(R.id.visibility_public).performClick()
        binding.negativeButton.performClick()

        val request = emittedEvent("create-room") as JSONObject
        assertEquals("header.payload.sig", auth?.getString("token"))
        assertTrue(requests.first().path!!.startsWith("/api/v4/watch-party/socket.io/?EIO=4&transport=websocket"))
        assertEquals(7, request.getInt("showId"))
        assertEquals("MOVIE", request.getString("showType"))
        assertEquals(12, request.getInt("maxMembers"))
        assertEquals("PUBLIC", request.getString("visibility"))

        // Success waits for the room's episode from its preview.
        idleUntil("success") { sheet.viewModel.connectStateView.value != null }
        assertEquals(true, sheet.viewModel.connectStateView.value?.first)
        assertTrue(requests.any { it.path == "/watch-party/rooms/ABCDE12345" && it.method == "GET" })
        assertEquals("ABCDE12345", WatchPartyManager.roomInfo.value?.code)
        assertEquals(301, WatchPartyManager.roomInfo.value?.episodeId)
        assertEquals(true, WatchPartyManager.isInRoom.value)
        assertEquals(true, WatchPartyManager.isHost.value)
    }

    @Test
    fun joiningByCodeSendsTheCodeAndTakesTheRoomAsAGuest() {
        val sheet = joinAsGuest()

        assertEquals("ABCDE12345", (emittedEvent("join-room") as JSONObject).getString("code"))
        assertEquals(true, sheet.viewModel.value.connectStateView.value?.first)
        assertFalse(sheet.isAdded)
        assertEquals(true, WatchPartyManager.isInRoom.value)
        assertEquals(false, WatchPartyManager.isHost.value)
        assertEquals(listOf(9, 42), WatchPartyManager.members.value?.map { it.userId })
        assertEquals(301, WatchPartyManager.roomInfo.value?.episodeId)
    }

    @Test
    fun aJoinTheServerRefusesShowsWhyAndLeavesNoRoom() {
        acks["join-room"] = """{"ok":false,"type":"WATCH_PARTY_ERROR","errors":[{"code":"WP_21","message":"removed"}]}"""
        val sheet = show(JoinWatchPartyBottomSheet())
        sheet.binding!!.editText.setText("ABCDE12345")
        sheet.binding!!.submitButton.performClick()
        emittedEvent("join-room")
        idleUntil("the refusal") { sheet.binding!!.submitButton.isEnabled }

        assertTrue(sheet.isAdded)
        assertEquals(false to sheet.getString(R.string.error_user_removed), sheet.viewModel.value.connectStateView.value)
        assertFalse(WatchPartyManager.isInRoom.value == true)
        assertTrue(requests.none { it.path!!.startsWith("/watch-party/rooms/") })
    }

    @Test
    fun browsingRoomsAsksForThePublicOrTheFriendsPage() {
        http["/watch-party/rooms/public"] = """{"rooms":[{"code":"ABCDE12345"}],"pagination":{}}"""
        http["/watch-party/rooms/friends"] = """{"rooms":[],"pagination":{}}"""
        val viewModel = WatchPartyRoomsViewModel()

        viewModel.fetchPage(WatchPartyRoomsScope.PUBLIC, 2)
        idleUntil("the public page") { viewModel.rooms.value is Results.Success<*> }
        assertEquals("/watch-party/rooms/public?page_size=20&page_number=2", requests.last().path)
        assertEquals("header.payload.sig", requests.last().getHeader("Authorization"))
        assertEquals(1, ((viewModel.rooms.value as Results.Success<*>).data as WatchPartyRoomsResponse).rooms?.size)

        viewModel.rooms.value = null
        viewModel.fetchPage(WatchPartyRoomsScope.FRIENDS, 1)
        idleUntil("the friends page") { viewModel.rooms.value is Results.Success<*> }
        assertEquals("/watch-party/rooms/friends?page_size=20&page_number=1", requests.last().path)
    }

    @Test
    fun theGuestFollowsTheRoomsPlaybackAndTheHostsCommandsReachTheRoom() {
        joinAsGuest()

        push("video-state-update", """{"timestamp":95.5,"isPlaying":false,"updatedAt":${System.currentTimeMillis()}}""")
        idleUntil("the room's state") { WatchPartyManager.videoState.value?.timestamp == 95.5 }
        assertEquals(95.5, WatchPartyManager.calculateCurrentPosition(WatchPartyManager.videoState.value!!), 0.0)

        WatchPartyManager.videoPlay(12.5)
        assertEquals(12.5, (emittedEvent("video-play") as JSONObject).getDouble("timestamp"), 0.0)
        WatchPartyManager.videoSeek(40.0, true)
        assertEquals(40.0, (emittedEvent("video-seek") as JSONObject).getDouble("timestamp"), 0.0)
    }

    @Test
    fun chatMessagesAreSentAndTheRoomsMessagesAreListedByIdOnce() {
        joinAsGuest()
        val chat = WatchPartyChatViewModel(RuntimeEnvironment.getApplication())
        var sent: Boolean? = null

        WatchPartyChatManager.sendMessage("hello", 5L) { ok, _ -> sent = ok }
        val request = emittedEvent("send-message") as JSONObject
        assertEquals("hello", request.getString("content"))
        assertEquals(5L, request.getLong("replyToMessageId"))
        idleUntil("the send ack") { sent != null }
        assertEquals(true, sent)

        val message = """{"id":%d,"roomId":3,"userId":9,"username":"host","content":"%s"}"""
        push("chat-message", message.format(8, "second"))
        push("chat-message", message.format(7, "first"))
        push("chat-message", message.format(8, "second, edited"))
        idleUntil("three deliveries") { chat.messages.value?.lastOrNull()?.content == "second, edited" }
        assertEquals(listOf("first", "second, edited"), chat.messages.value?.map { it.content })
    }

    @Test
    fun theHostKicksAMemberAndUnkicksThemFromTheKickedList() {
        joinAsGuest()
        push("host-changed", """{"userId":42}""")
        idleUntil("the room to make me host") { WatchPartyManager.isHost.value == true }
        assertTrue(WatchPartyManager.canManage(9))
        assertFalse(WatchPartyManager.canManage(42))

        val viewModel = WatchPartyViewModel(RuntimeEnvironment.getApplication())
        viewModel.chatKick(9)
        assertEquals(9, (emittedEvent("kick-user") as JSONObject).getInt("userId"))
        idleUntil("the kick ack") { viewModel.chatStateView.value == WatchPartyChatState.UserKicked }

        acks["get-kicked-users"] = """{"ok":true,"users":[{"userId":5,"isHost":false,"name":"Sami"}]}"""
        val sheet = show(WatchPartyKickedUsersBottomSheet())
        emittedEvent("get-kicked-users")
        val list = sheet.binding!!.list as RecyclerView
        idleUntil("the kicked list") { sheet.kickedUsersAdapter.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)
        val row = list.findViewHolderForAdapterPosition(0) as ChatViewHolder
        assertEquals("Sami", row.binding.labelText.text.toString())

        row.binding.actionButton.performClick()
        assertEquals(5, (emittedEvent("unkick-user") as JSONObject).getInt("userId"))
        idleUntil("the unkick ack") { sheet.kickedUsersAdapter.itemCount == 0 }
        assertEquals(View.VISIBLE, sheet.binding!!.title.visibility)
    }

    @Test
    fun sharingARoomOffersItsWebLinkAndCode() {
        AppConfig.publicBaseUrl = "https://cinema.example/api/v4/"
        val activity = host()

        WatchPartyViewModel.shareRoomLink(activity, "ABCDE12345")

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("\nhttps://cinema.example/watch-party/ABCDE12345"))
        assertTrue(text, text.substringBefore('\n').contains("ABCDE12345"))
    }

    @Test
    fun leavingTellsTheRoomAndClearsIt() {
        joinAsGuest()
        var left: Boolean? = null

        WatchPartyManager.leaveRoom { left = it }
        emittedEvent("leave-room")
        idleUntil("the leave ack") { left != null }

        assertEquals(true, left)
        assertEquals(false, WatchPartyManager.isInRoom.value)
        assertEquals(null, WatchPartyManager.roomInfo.value)
    }

    @Test
    fun aKickedGuestIsToldAndLosesTheRoom() {
        joinAsGuest()

        push("kicked", """{"roomId":3,"by":9}""")
        idleUntil("the kick") { WatchPartyManager.kicked.value != null }

        assertEquals(9, WatchPartyManager.kicked.value?.byUserId)
        assertEquals(false, WatchPartyManager.isInRoom.value)
        WatchPartyManager.clearKicked()
    }

    @Test
    fun aServerErrorThatEndsTheRoomClearsIt() {
        joinAsGuest()

        push("error", """{"type":"WATCH_PARTY_ERROR","errors":[{"code":"WP_32","message":"not active"}]}""")
        idleUntil("the room to close") { WatchPartyManager.isInRoom.value == false }

        assertEquals(null, WatchPartyManager.roomInfo.value)
    }
}
