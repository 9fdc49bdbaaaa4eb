/*
 * Tags the app's state and user actions as OneSignal in-app message triggers. Each Trigger
 * constant goes with a string value to OneSignalTriggers.addTrigger2. triggerInAppMessage is the
 * shorthand for marking that an event has happened.
 */
package co.torvotro.cinema.utilities

import app.ui.OneSignalTriggers

/**
 * The in-app message triggers the app sets on OneSignal; each trigger's key is its name in
 * snake case.
 */
object OneSignalManager {
    /**
     * A new constant needs its own snake-case key. addTrigger passes the constant itself to
     * addTrigger2, not its key string.
     */
    enum class Trigger(val key: String) {
        AppVersion("app_version"),
        AppBuild("app_build"),
        AppLanguage("app_language"),
        AndroidVersion("android_version"),
        AndroidApiLevel("android_api_level"),
        DeviceType("device_type"),
        DeviceManufacturer("device_manufacturer"),
        DeviceModel("device_model"),
        DeviceStore("device_store"),
        LoggedIn("logged_in"),
        IsKidAccount("is_kid_account"),
        ProfileCompleted("profile_completed"),
        CurrentNetwork("current_network"),
        DidOpenLocalBefore("did_open_local_before"),
        DiscoverTabViewed("discover_tab_viewed"),
        DownloadsTabViewed("downloads_tab_viewed"),
        ProfileTabViewed("profile_tab_viewed"),
        SearchTabViewed("search_tab_viewed"),
        SearchPerformed("search_performed"),
        CommentPosted("comment_posted"),
        ContentRequestSubmitted("content_request_submitted"),
        FavoriteAdded("favorite_added"),
        FeedbackPosted("feedback_posted"),
        FeedbackVoted("feedback_voted"),
        DownloadStarted("download_started"),
        DownloadCompleted("download_completed"),
        DownloadFailed("download_failed"),
        VideoStarted("video_started"),
        VideoFinished("video_finished"),
        EpisodeFinished("episode_finished"),
        NextEpisodeCountdown("next_episode_countdown"),
        WatchPartyCreated("watch_party_created"),
        WatchPartyJoined("watch_party_joined"),
    }

    /**
     * The value defaults to "true", so a flag-like trigger needs only the constant. Values are
     * always strings, so numbers must be turned into text before the call.
     */
    fun addTrigger(trigger: Trigger, value: String = "true") = OneSignalTriggers.addTrigger2(trigger, value)

    fun triggerInAppMessage(trigger: Trigger) = addTrigger(trigger)
}
