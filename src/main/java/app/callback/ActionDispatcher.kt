package app.callback

import analytics.AnalyticsEventListener
import analytics.AnalyticsEventTime
import analytics.MetricsCollector
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.p0_2
import androidx.media3.common.PlaybackException
import app.ui.binding.CustomListDetailBinding
import app.ui.binding.UploadClipBinding
import app.ui.callbacks.CustomListBindingUpdater
import app.ui.callbacks.UploadClipPreparedListener
import bundles.FragmentResults
import cct.CctBackend
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.adapters.AddShowToListAdapter
import co.torvotro.cinema.view.adapters.ListRow
import co.torvotro.cinema.view.cast.CastController
import co.torvotro.cinema.view.dialogs.AddShowToListBottomSheet
import co.torvotro.cinema.view.fragments.CommunityFragment
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.NotificationsFragment
import co.torvotro.cinema.view.fragments.OrdersFragment
import co.torvotro.cinema.view.fragments.SubCategoriesFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.fragments.UserClipsViewPagerFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.encoders.EncodingException
import container.SeiMessageConsumer
import drm.DrmEventListener
import drm.DrmEventSource
import extractor.CaptionUtil
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import logging.BatchedLogRequest
import logging.LogResponse
import media.MetadataInfo
import media.PlaybackParams
import media.PlayerListener
import media.TrackInfo
import network.HttpRequest
import playback.DecoderStats
import playback.PlayerHolder
import refresh.RefreshListener
import response.HttpResponse
import result.ResultCallback
import source.LoadData
import source.LoadInfo
import text.CueGroupInfo
import unnamed.ViewExtensionsKt
import util.ListenerEvent
import util.ParsableBytes

/**
 * Shared callback object; [index] selects which behaviour each callback runs for [instance].
 */
class ActionDispatcher(@JvmField val instance: Any?, @JvmField val index: Int) :
    SeiMessageConsumer, ListenerEvent, LabelFormatter, p0_2, TabLayoutMediator.TabConfigurationStrategy,
    RefreshListener, ResultCallback {

    /**
     * A load error event maps to index 12, so invoke copies the load data's type into the
     * collector's ioErrorType.
     */
    constructor(
        eventTime: AnalyticsEventTime?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(loadData, 12)

    /**
     * The event time is dropped; only instance and index are kept.
     */
    constructor(eventTime: AnalyticsEventTime?, instance: Any?, index: Int) : this(instance, index)

    /**
     * The long value is dropped; index 11 makes invoke only check the listener type.
     */
    constructor(eventTime: AnalyticsEventTime?, instance: Any?, value: Long) : this(instance, 11)

    /**
     * DRM events use index 14 with the source as instance.
     */
    constructor(source: DrmEventSource?, listener: DrmEventListener?) : this(source, 14)

    override fun onResult(result: Any?) {
        val fragment = instance as UploadClipFragment
        val uri = result as Uri?
        // Without a new pick and without an earlier one, only tell the user
        if (uri == null && fragment.videoUri == null) {
            val binding = fragment.binding as UploadClipBinding?
            val root = binding?.rootView
            if (root != null) {
                val string = fragment.getString(2132017871)
                ViewExtensions.showSnackbar(root, string)
            }
            return
        }
        // Nothing is stored when the binding is gone, so videoUri is unchanged after the view is
        // destroyed.
        val binding = fragment.binding as UploadClipBinding?
        if (binding != null) {
            fragment.videoUri = uri
            com.bumptech.glide.b_2.h(fragment.requireContext()).load(uri).into(binding.thumbnailImage)
            val player = MediaPlayer()
            if (uri != null) {
                player.setDataSource(fragment.requireActivity(), uri)
                player.setOnPreparedListener(UploadClipPreparedListener(fragment))
                player.prepareAsync()
            }
            // The player is stored even when uri is null, in which case it is never prepared.
            fragment.mediaPlayer = player
        }
    }

    override fun consume(presentationTimeUs: Long, data: ParsableBytes) {
        when (index) {
            // Index 0 takes the plain caption path; every other index reads cc data.
            0 -> CaptionUtil.consume(presentationTimeUs, data, (instance as CaptionReader).outputs)
            else -> CaptionUtil.consumeCcData(presentationTimeUs, data, (instance as CaptionReader).outputs)
        }
    }

    override fun onRefresh() {
        when (index) {
            20 -> {
                val fragment = instance as DiscoverFragment
                fragment.viewModel.refresh()
            }

            21 -> {
                val fragment = instance as NotificationsFragment
                // Page and paging state are reset before loading so the fresh results start at the
                // first page.
                fragment.currentPage = 0
                fragment.pagingState = 2
                fragment.viewModel.loadNotifications()
            }

            23 -> {
                val fragment = instance as OrdersFragment
                fragment.currentPage = 0
                fragment.pagingState = 2
                fragment.viewModel.loadOrders()
            }

            24 -> {
                val fragment = instance as SubCategoriesFragment
                fragment.viewModel.loadSubCategories(fragment.categoryId)
            }

            28 -> {
                val fragment = instance as FeedbackDetailFragment
                fragment.viewModel.loadFeedback(fragment.feedbackId)
                fragment.viewModel.loadReplies(fragment.feedbackId)
            }

            else -> {
                // Any index not listed above is treated as the feedback list; its adapter is
                // emptied before page 1 is loaded.
                val fragment = instance as FeedbackListFragment
                fragment.currentPage = 0
                fragment.pagingState = 2
                fragment.adapter.submitItems(emptyList())
                fragment.viewModel.loadPage(1)
            }
        }
    }

    override fun d(bundle: Bundle, requestKey: String) {
        when (index) {
            16 -> {
                val sheet = instance as AddShowToListBottomSheet
                val parcelable = bundle.getParcelable<CustomList>("custom_list_created")
                if (parcelable != null) {
                    // The new list is put first in both the sheet's list and the adapter rows, so
                    // row 0 stays in step with customLists.
                    sheet.customLists = listOf(parcelable) + sheet.customLists
                    val adapter = sheet.adapter
                    adapter.rows.add(0, ListRow(parcelable, AddShowToListAdapter.RowState.IDLE))
                    adapter.notifyItemInserted(0)
                    sheet.updateEmptyState()
                    // The row is marked in flight before the request so the adapter shows progress
                    // for it at once.
                    sheet.adapter.updateRowState(parcelable.id, AddShowToListAdapter.RowState.IN_FLIGHT, 0)
                    val model = sheet.viewModel
                    val id = parcelable.id
                    val arguments = sheet.arguments
                    // A missing arguments bundle or show id sends -1 as the show id.
                    model.addShowToList(id, arguments?.getInt("add_show_to_list_show_id", -1) ?: -1)
                }
            }

            else -> {
                val fragment = instance as CustomListDetailFragment
                val parcelable = bundle.getParcelable<CustomList>("custom_list_updated")
                if (parcelable != null) {
                    fragment.customList = parcelable
                    val updater = CustomListBindingUpdater(parcelable, fragment)
                    val binding = fragment.binding
                    if (binding != null) {
                        updater.invoke(binding)
                    }
                    // Two updaters run in turn, each only when a binding is present at that
                    // moment.
                    val secondUpdater = CustomListBindingUpdater(fragment, parcelable)
                    val currentBinding = fragment.binding
                    if (currentBinding != null) {
                        secondUpdater.invoke(currentBinding)
                    }
                    fragment.viewModel.customListResult.postValue(Results.Success(parcelable))
                    // The updated list is passed on under the same key so an earlier screen can
                    // refresh too.
                    FragmentResults.setFragmentResult(
                        FragmentResults.bundleOf(Pair("custom_list_updated", parcelable)),
                        fragment,
                        "custom_list_update_request_key"
                    )
                    val detailBinding = fragment.binding as CustomListDetailBinding?
                    val root = detailBinding?.rootView
                    if (root != null) {
                        val string = fragment.getString(2132017396)
                        ViewExtensions.showSnackbar(root, string, 2131099815)
                    }
                }
            }
        }
    }

    /**
     * Posts the gzipped batch and maps the reply; connection failures give 500,
     * encoding or I/O failures while writing give 400.
     */
    @Throws(IOException::class)
    fun send(request: HttpRequest): HttpResponse {
        val backend = instance as CctBackend
        val url = request.url as URL
        if (Log.isLoggable(com.bumptech.glide.e_2.C("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url)
        }
        val connection = url.openConnection() as HttpURLConnection
        // 30 seconds to connect; the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here; 301, 302 and 307 are returned below with the Location
        // URL so the caller decides.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the gzip stream inside use writes the gzip trailer before the response is
            // read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.dataEncoder.encode(
                        request.requestBody as BatchedLogRequest,
                        BufferedWriter(OutputStreamWriter(stream))
                    )
                }
            }
        } catch (e: ConnectException) {
            Log.isLoggable(com.bumptech.glide.e_2.C("CctTransportBackend"), 6)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Log.isLoggable(com.bumptech.glide.e_2.C("CctTransportBackend"), 6)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Log.isLoggable(com.bumptech.glide.e_2.C("CctTransportBackend"), 6)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Log.isLoggable(com.bumptech.glide.e_2.C("CctTransportBackend"), 6)
            return HttpResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        if (Log.isLoggable(com.bumptech.glide.e_2.C("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode)
        }
        com.bumptech.glide.e_2.x(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        com.bumptech.glide.e_2.x(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // Any status other than 200 or the three redirects comes back with no URL and a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    val nextRequestMillis =
                        LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                    return HttpResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        val headerField = connection.getHeaderField("Location")
        // A missing Location header makes URL(null) throw MalformedURLException.
        return HttpResponse(responseCode, URL(headerField), 0L)
    }

    override fun getFormattedValue(value: Float): String {
        val view = (instance as CastController).binding.progressLabel
        // The fraction is dropped, so 12.9 formats as 12.
        val time = value.toLong()
        ViewExtensions.showText(view, AppUtils.formatTime(3, time))
        return AppUtils.formatTime(3, time)
    }

    override fun invoke(listener: Any?) {
        when (index) {
            2 -> {
                (listener as PlayerListener).onMetadataChanged(instance as MetadataInfo)
            }

            3 -> {
                (listener as PlayerListener).onTracksChanged(instance as TrackInfo)
            }

            4 -> {
                (listener as PlayerListener).onCues(instance as CueGroupInfo)
            }

            5 -> {
                (listener as PlayerListener).onMetadataChanged((instance as PlayerHolder).player.metadata)
            }

            6 -> {
                (listener as PlayerListener).onPlaybackParamsChanged(instance as PlaybackParams)
            }

            9 -> {
                val error = instance as PlaybackException
                (listener as MetricsCollector).pendingPlayerError = error
            }

            10 -> {
                val stats = instance as DecoderStats
                val collector = listener as MetricsCollector
                // Counts add up over successive events instead of being replaced.
                collector.droppedFrames += stats.droppedBufferCount
                collector.playedFrames += stats.renderedBufferCount
            }

            11 -> {
                // Nothing is recorded; only the listener type is checked
                listener as AnalyticsEventListener
            }

            else -> {
                // Indices without their own branch, such as 12, expect LoadData and a
                // MetricsCollector.
                val data = instance as LoadData
                val collector = listener as MetricsCollector
                collector.ioErrorType = data.dataType
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (index) {
            18 -> {
                val fragment = instance as CommunityFragment
                // Only position 0 gets the first title; every other position gets the second.
                if (position == 0) {
                    tab.setText(fragment.getString(2132017330))
                } else {
                    tab.setText(fragment.getString(2132017299))
                }
            }

            22 -> {
                // position must be within the array, or this throws
                // ArrayIndexOutOfBoundsException.
                tab.setText((instance as Array<String>)[position])
            }

            else -> {
                val fragment = instance as UserClipsViewPagerFragment
                if (position == 0) {
                    tab.setText(fragment.getString(2132017944))
                } else {
                    tab.setText(fragment.getString(2132017903))
                }
            }
        }
    }
}
