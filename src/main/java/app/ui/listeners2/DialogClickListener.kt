/*
 * Routes one dialog button to one of three actions, chosen by actionIndex, and casts target and
 * payload to the types that action expects. Index 0 offers an app update: it opens the UpdateInfo
 * link if that is a valid URL, and otherwise a store page. Index 1 kicks a watch-party member. Any
 * other index removes an item from continue-watching through the API. A target or payload of the
 * wrong type for the index throws ClassCastException at click time, and the which argument is
 * never read.
 */
package app.ui.listeners2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import co.torvotro.cinema.model.data_models.dto_models.ContinueWatchingDto
import co.torvotro.cinema.model.data_models.dto_models.EpisodeDto
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.UpdateInfo
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo
import co.torvotro.cinema.model.networking.MainApiServices
import co.torvotro.cinema.model.networking.NetworkFactory
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view.dialogs.WatchPartyInfoBottomSheet
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view_model.WatchPartyViewModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Locale
import kotlin.jvm.internal.Ref
import viewmodel.DiscoverCallback
import viewmodel.KickUserCallback

class DialogClickListener(
    private val actionIndex: Int,
    private val target: Any,
    private val payload: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionIndex) {
            0 -> {
                // The Ref's element must already be non-null when the button is clicked, or the !!
                // below throws NullPointerException.
                val updateInfoRef = target as Ref.ObjectRef<UpdateInfo?>
                val context = payload as Context
                if (URLUtil.isValidUrl(updateInfoRef.element!!.link)) {
                    val playStoreUri = Uri.parse(updateInfoRef.element!!.link)
                    val goToMarket = Intent(Intent.ACTION_VIEW, playStoreUri)
                    context.startActivity(goToMarket)
                } else if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                    val appId = "com.example.streaming"
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                if (Build.MANUFACTURER.lowercase(Locale.US) == "huawei") {
                                    "appmarket://details?id=$appId"
                                } else {
                                    "https://play.google.com/store/apps/details?id=$appId"
                                }
                            )
                        )
                    )
                } else {
                    val appId = "com.example.streaming"
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appId")
                        )
                    )
                }
            }
            1 -> {
                val watchPartyInfoBottomSheet = target as WatchPartyInfoBottomSheet
                val memberInfo = payload as WatchPartyMemberInfo
                // The id is stored on the sheet before kickUser is called, so it is already set by
                // the time KickUserCallback runs.
                watchPartyInfoBottomSheet.pendingKickUserId = memberInfo.userId
                val watchPartyViewModel =
                    watchPartyInfoBottomSheet.watchPartyViewModel
                WatchPartyManager.kickUser(
                    memberInfo.userId,
                    KickUserCallback(watchPartyViewModel, 2)
                )
            }
            else -> {
                val discoverFragment = target as DiscoverFragment
                val delete = payload as BaseClick
                val discoverViewModel = discoverFragment.viewModel
                // Posting Loading first puts the trending list into a loading state while the
                // request runs. DiscoverCallback receives the deleted id to handle the result.
                discoverViewModel.trending.postValue(Results.Loading)
                // A one-element list carries the item's id. The call is enqueued asynchronously,
                // so onClick returns before any response arrives.
                val list = arrayListOf(EpisodeDto(delete.id, -1L))
                val mediaProgressDto = ContinueWatchingDto(list)
                NetworkFactory.initialize()
                    .create(MainApiServices::class.java)
                    .setContinueWatchingAsync(mediaProgressDto)
                    .enqueue(
                        DiscoverCallback(
                            discoverViewModel,
                            delete.id
                        )
                    )
            }
        }
    }
}
