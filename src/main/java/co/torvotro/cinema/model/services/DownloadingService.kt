/*
 * Runs a bound, foreground Android service that downloads episode videos one at a time with
 * OkDownload, while cover images and subtitles download in parallel as a separate set. Each start
 * command reloads unfinished downloads from the database into storedDownloads, which holds the
 * Download records, and pendingTasks, which holds their DownloadTask objects; the two are paired
 * by the "episodeId_userId" file name. It then toggles or adds the download named in the intent.
 * The video listener writes each status change to the database, posts it through info and updates
 * the notification. On completion or error it reloads the lists and enqueues the first pending
 * task, and isServiceDownloading with activeTask keeps a single video task driven at a time.
 */
package co.torvotro.cinema.model.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.ui.FileStorage
import app.ui.OneSignalTriggers
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.repositories.DatabaseRepository
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.toEpisodeEntity
import co.torvotro.cinema.utilities.OneSignalManager
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * As a CoroutineScope, every launch here runs on Dispatchers.IO under coroutineJob, so cancelling
 * the scope stops all of them together.
 */
class DownloadingService : Service(), CoroutineScope {
    private val binder = ServiceBinder()
    /**
     * One builder shared by all image and subtitle tasks: each is bound to it, and nothing here
     * clears it, so every build holds every task bound since the service was created.
     */
    private val downloadBuilder: DownloadContext.Builder = DownloadContext.QueueSet().commit()
    /**
     * Video download tasks, kept to at most one per file name by the find-or-add guard;
     * fillDownloadingLists replaces the whole list.
     */
    private val pendingTasks = ArrayList<DownloadTask>()
    private lateinit var filesUtil: FileStorage
    private lateinit var taskListener: DownloadListener
    private lateinit var subTaskListener: DownloadListener
    /**
     * The video task whose progress events are reported; fetchProgress ignores events from any
     * other task.
     */
    private var activeTask: DownloadTask? = null
    /**
     * Set in taskStart and cleared on completion, on error and when the active task is cancelled;
     * runTask reads it to decide whether a new video task may start.
     */
    private var isServiceDownloading = false
    private val storedDownloads = ArrayList<Download>()
    private var notificationManager: DownloadNotificationManager? = null
    /**
     * Guards the one-time setup in onStartCommand; the notification stop action and an empty queue
     * reset it, so the next start command repeats the setup and startForeground.
     */
    private var isServiceStarted = false
    private var coroutineJob: Job = Job()
    /**
     * postValue hands the value to the main thread, so it can be called from the listeners and
     * from the IO coroutines alike.
     */
    val info = MutableLiveData<Download>()
    override val coroutineContext: CoroutineContext
        get() {
            val context = Dispatchers.IO + coroutineJob
            return context
        }
    private lateinit var databaseRepository: DatabaseRepository

    /**
     * Gives a bound client this service instance, so it can observe info or call removeTask.
     */
    inner class ServiceBinder : Binder() {
        val service: DownloadingService
            get() = this@DownloadingService
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        // The scope is cancelled first, so a queued coroutine cannot call checkForPendingTasks and
        // enqueue a task after the cancellations below.
        cancel()
        pendingTasks.forEach { it.cancel() }
        isServiceDownloading = false
        // The context is built only to reach its task list, which cancels every image and subtitle
        // task bound so far.
        downloadBuilder.build().run {
            this.tasks.forEach {
                it.cancel()
            }
        }
        notificationManager?.run {
            this.cancel()
            this.unRegisterBoardCastNotification()
        }
        super.onDestroy()
    }

    /**
     * Forgets one download: its breakpoint record, its pending task (cancelled) and its stored
     * Download. The Download is looked up through the pending task's name, so if no pending task
     * has that name, nothing is removed.
     */
    fun removeTask(episodeId: String?) {
        if (episodeId.isNullOrBlank()) return
        val foundTask = pendingTasks.find { it.filename == episodeId }
        val foundDownload = findDownloadByFilename(storedDownloads, foundTask?.filename)
        // Without the breakpoint record, a later task with the same name has no saved offset to
        // resume from.
        removeBreakInfo(foundTask?.id)
        foundTask?.run {
            this.cancel()
            pendingTasks.remove(this)
        }
        foundDownload?.run {
            storedDownloads.remove(this)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Setup runs once per started state; later commands only reload the lists and handle the
        // intent.
        if (!isServiceStarted) {
            isServiceStarted = true
            filesUtil = FileStorage.instance(this)
            databaseRepository = DatabaseRepository.instance(this)
            // The instance may be null, which is why every later use goes through a safe call.
            notificationManager = DownloadNotificationManager.instance(this).also {
                it?.initializeNotification()
            }

            val speedCalculator = SpeedCalculator()
            // Drives the video downloads; only fetchProgress, taskStart and taskEnd have any
            // effect.
            taskListener = object : DownloadListener {

                override fun connectTrialStart(
                    task: DownloadTask,
                    requestHeaderFields: MutableMap<String, MutableList<String>>
                ) = Unit

                override fun connectTrialEnd(
                    task: DownloadTask,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String, MutableList<String>>
                ) = Unit

                override fun downloadFromBeginning(
                    task: DownloadTask,
                    info: BreakpointInfo,
                    cause: ResumeFailedCause
                ) = Unit

                override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) =
                    Unit

                override fun connectStart(
                    task: DownloadTask,
                    blockIndex: Int,
                    requestHeaderFields: MutableMap<String, MutableList<String>>
                ) = Unit

                override fun connectEnd(
                    task: DownloadTask,
                    blockIndex: Int,
                    responseCode: Int,
                    responseHeaderFields: MutableMap<String, MutableList<String>>
                ) = Unit

                override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) =
                    Unit

                override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) =
                    Unit

                override fun fetchProgress(
                    task: DownloadTask,
                    blockIndex: Int,
                    increaseBytes: Long
                ) {
                    speedCalculator.downloading(increaseBytes)
                    // Bytes are counted before these checks, so the speed stays current even while
                    // updates are skipped for lack of a saved offset or a known total length.
                    if (task.info == null || (task.info?.totalOffset == 0L)) return
                    if (task.info == null || (task.info?.totalLength == 0L)) return

                    val speed: String = speedCalculator.speed()
                    // Only the active task reports progress; events from any other task, or events
                    // arriving while the flag is down, stop here.
                    if (!isServiceDownloading || activeTask?.filename == null) return
                    if (activeTask?.filename != task.filename) return
                    val download = findDownloadByFilename(storedDownloads, task.filename)
                    download?.run {
                        downloadedSize = task.info?.totalOffset
                        val fileSize = task.info?.totalLength ?: 0
                        download.fileSize = fileSize
                        this.speed = speed
                        status = "PROGRESS"
                        launch {
                            this@DownloadingService.databaseRepository.updateDb(this@run.toEpisodeEntity())
                        }
                        info.postValue(this)
                        // Percentage example: totalOffset 250000 and fileSize 1000000 give 250000
                        // * 100 / 1000000 = 25. Multiplying as a Long before dividing keeps the
                        // whole-number precision.
                        notificationManager?.setOnProgress(((task.info?.totalOffset ?: 0L) * 100 / (if (download.fileSize != 0L) download.fileSize else 1L)).toInt())
                    }
                }

                // Marks the matching Download as in progress and titles the notification "title -
                // episodeTitle" for SERIES, or the title alone otherwise. The flag is raised only
                // when a stored Download matches the task.
                override fun taskStart(task: DownloadTask) {
                    findDownloadByFilename(
                            storedDownloads,
                            task.filename
                    )?.run {
                        if (type == "SERIES") {
                            notificationManager?.setOnStarted("${this.title} - ${this.episodeTitle}")
                        } else {
                            notificationManager?.setOnStarted(this.title.orEmpty())
                        }
                        status = "PROGRESS"
                        selectedResolutionId = 0
                        launch {
                            databaseRepository.updateDb(this@run.toEpisodeEntity())
                        }
                        info.postValue(this)
                        isServiceDownloading = true
                        OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.DownloadStarted, "true")
                    }
                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                    when (cause) {
                        EndCause.COMPLETED -> {
                            notificationManager?.setOnCompleted()
                            findDownloadByFilename(storedDownloads, task.filename)?.apply {
                                status = "COMPLETED"
                                // These steps run in order in one coroutine, so the COMPLETED
                                // status is saved before checkForPendingTasks reloads the lists
                                // from the database. removeTask is posted to the main looper, the
                                // same thread on which the lists are refilled.
                                launch {
                                    databaseRepository.updateDb(this@apply.toEpisodeEntity())
                                    isServiceDownloading = false
                                    Handler(Looper.getMainLooper()).post { removeTask(task.filename) }
                                    checkForPendingTasks()
                                }
                                info.postValue(this)
                                notificationManager?.newNotification(
                                        if (this.type == "SERIES") "${this.title} - ${this.episodeTitle}" else this.title.orEmpty(),
                                        getString(2132017423)
                                )
                                OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.DownloadCompleted, "true")
                            }
                        }

                        EndCause.CANCELED -> {
                            findDownloadByFilename(
                                    storedDownloads,
                                    task.filename
                            )?.apply {
                                status = "PAUSE"
                                launch {
                                    databaseRepository.updateDb(this@apply.toEpisodeEntity())
                                }
                                info.postValue(this)
                            }
                            // A cancelled task frees the service flag only when it is the active
                            // task, and never starts the next pending task. Resuming relies on a
                            // later toggle or start command.
                            if (activeTask == null || activeTask?.filename == task.filename) isServiceDownloading = false
                        }

                        // The ERROR status is saved before the next pending task starts. The
                        // reload in checkForPendingTasks uses getUnfinishedDownloadsWithNoErrors,
                        // while a start command first calls setAllErrorsToPause.
                        EndCause.ERROR -> {
                            if (realCause?.localizedMessage == "network is not available!" || realCause?.localizedMessage == "Software caused connection abort") {
                            }
                            findDownloadByFilename(storedDownloads, task.filename)?.apply {
                                status = "ERROR"
                                launch {
                                    databaseRepository.updateDb(this@apply.toEpisodeEntity())
                                    isServiceDownloading = false
                                    checkForPendingTasks()
                                }
                                info.postValue(this)
                                OneSignalTriggers.addTrigger2(OneSignalManager.Trigger.DownloadFailed, "true")
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            // Retry counts are keyed by sub-task file name and last as long as this listener does.
            val subTasksRetryCounter = HashMap<String, Int>()
            val subSpeedCal = SpeedCalculator()
            // Handles image and subtitle tasks; apart from retries and breakpoint cleanup it
            // changes no state and posts nothing.
            subTaskListener = object : DownloadListener {
                override fun connectTrialStart(
                        task: DownloadTask,
                        requestHeaderFields: MutableMap<String, MutableList<String>>
                ) = Unit

                override fun connectTrialEnd(
                        task: DownloadTask,
                        responseCode: Int,
                        responseHeaderFields: MutableMap<String, MutableList<String>>
                ) = Unit

                override fun downloadFromBeginning(
                        task: DownloadTask,
                        info: BreakpointInfo,
                        cause: ResumeFailedCause
                ) = Unit

                override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) =
                        Unit

                override fun connectStart(
                        task: DownloadTask,
                        blockIndex: Int,
                        requestHeaderFields: MutableMap<String, MutableList<String>>
                ) = Unit

                override fun connectEnd(
                        task: DownloadTask,
                        blockIndex: Int,
                        responseCode: Int,
                        responseHeaderFields: MutableMap<String, MutableList<String>>
                ) = Unit

                override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) =
                        Unit

                override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) =
                        Unit

                override fun fetchProgress(
                        task: DownloadTask,
                        blockIndex: Int,
                        increaseBytes: Long
                ) {
                    subSpeedCal.downloading(increaseBytes)
                    if (task.info == null || (task.info?.totalOffset == 0L)) return
                    if (task.info == null || (task.info?.totalLength == 0L)) return
                    subSpeedCal.speed()
                }

                override fun taskStart(task: DownloadTask) = Unit

                override fun taskEnd(
                        task: DownloadTask,
                        cause: EndCause,
                        realCause: java.lang.Exception?
                ) {
                    when (cause) {
                        EndCause.COMPLETED -> {

                            // A finished sub-task no longer needs its breakpoint record.
                            removeBreakInfo(task.id)
                        }

                        EndCause.CANCELED -> {

                        }
                        EndCause.ERROR -> {
                            if (realCause?.localizedMessage == "network is not available!" || realCause?.localizedMessage == "Software caused connection abort") {
                            }
                            // Sub tasks (images, subtitles) are retried up to three times before giving up
                            task.filename?.takeIf { it.isNotEmpty() }?.apply {
                                if (!subTasksRetryCounter.contains(this)) subTasksRetryCounter[this] = 3
                                if ((subTasksRetryCounter[this] ?: 0) > 0) {
                                    // A retry rebinds the failed task and rebuilds and restarts
                                    // the whole bound set, not only this task. The counter goes 3,
                                    // 2, 1 and then 0, and the error that finds 0 removes the
                                    // breakpoint record instead of retrying.
                                    downloadBuilder.bindSetTask(task)
                                    runSubTasks()
                                    subTasksRetryCounter[this] = (subTasksRetryCounter[this] ?: 0).minus(1)
                                } else removeBreakInfo(task.id)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            // The three callbacks are passed by position: the first opens MainActivity, the second
            // stops the active download and leaves the foreground state, and the third opens
            // MainActivity for a completed download and stops the service.
            notificationManager?.listener(
                    {
                        val mainIntent = Intent(this, MainActivity::class.java)
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mainIntent.putExtra("NOTIFICATION_INTENT", "NOTIFICATION_INTENT")
                        startActivity(mainIntent)
                    },
                    {
                        // Resetting isServiceStarted makes the next start command rebuild the
                        // listeners and call startForeground again.
                        isServiceStarted = false
                        isServiceDownloading = false
                        activeTask?.cancel()
                        activeTask = null
                        notificationManager?.cancel()
                        notificationManager?.unRegisterBoardCastNotification()
                        stopForeground(true)
                    },
                    {
                        val mainIntent = Intent(this, MainActivity::class.java)
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mainIntent.putExtra("NOTIFICATION_COMPLETE", "NOTIFICATION_COMPLETE")
                        startActivity(mainIntent)
                        stopSelf()
                    }
            )
            notificationManager?.registerBoardCastNotification()

            // The intent is read only after the reload, so runTask and setTask see the filled
            // lists. DOWNLOAD_TOGGLE wins when both keys are present: it runs runTask with force
            // set, while DOWNLOAD_TASK adds a new download through setTask.
            setStoredTasks(true) {
                intent?.let { data ->
                    data.extras?.keySet()?.let { keys ->
                        if (keys.contains("DOWNLOAD_TOGGLE")) {
                            data.getParcelableExtra<Download>("DOWNLOAD_TOGGLE")?.let { runTask(it, true) }
                        } else if (keys.contains("DOWNLOAD_TASK")) {
                            data.getParcelableExtra<Download>("DOWNLOAD_TASK")?.let { setTask(it) }
                        }
                    }
                }
            }

            // This runs as soon as the reload coroutine is launched, not after it finishes.
            startForeground(200, notificationManager?.build())
        } else {
            setStoredTasks(true) {
                intent?.let { data ->
                    data.extras?.keySet()?.let { keys ->
                        if (keys.contains("DOWNLOAD_TOGGLE")) {
                            data.getParcelableExtra<Download>("DOWNLOAD_TOGGLE")?.let { runTask(it, true) }
                        } else if (keys.contains("DOWNLOAD_TASK")) {
                            data.getParcelableExtra<Download>("DOWNLOAD_TASK")?.let { setTask(it) }
                        }
                    }
                }
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it, so
        // downloads continue only on the next explicit start command.
        return START_NOT_STICKY
    }

    /**
     * Returns null when the URL, file name or folder is missing, and callers then skip the task.
     * Each task uses one connection, reports progress at most once per second, and passes as
     * completed without downloading if its file is already complete.
     */
    private fun initTask(url: String?, folder: File?, filename: String?): DownloadTask? {
        if (url.isNullOrBlank() || filename.isNullOrBlank() || folder == null) return null
        return DownloadTask
                .Builder(
                        url,
                        folder
                )
                .setFilename(
                        filename
                )
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(1_000)
                .setPassIfAlreadyCompleted(true)
                .build()
    }

    private fun setTask(download: Download) {
        // A non-blank download.id names the task; otherwise the name is
        // generateDownloadId(episodeId), for example "42_7".
        val id = download.id.takeIf { !it.isNullOrBlank() } ?: generateDownloadId(
                download.episodeId
        )
        val saved = storedDownloads.find { (it.id ?: generateDownloadId(it.episodeId)) == id }
        val imgId = id.plus("_IMG")
        // For a download already stored, a saved breakpoint is preferred, so the task is rebuilt
        // from its saved URL, file and name and can resume.
        if (saved != null) {
            val breakInfo = breakInfo(download.breakpointStoreId)
            val task = if (breakInfo == null) {
                val uri =
                        download.videos?.let {
                            AppUtils.getSafely(it, download.selectedResolutionId)
                        }?.file

                // With no breakpoint, the task is built for the selected resolution, and its
                // OkDownload id is kept as breakpointStoreId for later lookups.
                initTask(uri, filesUtil.resolveFile("episodes"), id).also { newTask ->
                    newTask?.run {
                        download.breakpointStoreId = this.id
                    }
                }
            } else {
                initTask(
                        breakInfo.url,
                        breakInfo.file,
                        breakInfo.filename
                )
            }
            task?.run {
                // Adds the task only if no pending task has the same file name, so repeated
                // commands for one download never queue it twice.
                pendingTasks.find { it.filename == this.filename }
                        ?: pendingTasks.add(this)
            }
        } else {
            val uri = download.videos?.let {
                AppUtils.getSafely(it, download.selectedResolutionId)
            }?.file
            val task = initTask(uri, filesUtil.resolveFile("episodes"), id)
            task?.run {
                // A new download is stored only when a task could be built for it.
                storedDownloads.add(download.apply { download.breakpointStoreId = task.id })
            }
            task?.run {
                pendingTasks.find { it.filename == this.filename }
                        ?: pendingTasks.add(this)
            }
        }
        // The image (named id plus "_IMG") and each subtitle (named by its id) are bound to the
        // shared set whether or not the download was already stored.
        val srvImg = download.image
        val img = initTask(
                srvImg,
                filesUtil.resolveFile("images"),
                imgId
        )
        img?.run {
            downloadBuilder.bindSetTask(this)
        }
        download.subtitles?.forEach {
            val sub = initTask(
                    it.srtPath,
                    filesUtil.resolveFile("subtitles"),
                    it.id.toString()
            )
            sub?.run {
                downloadBuilder.bindSetTask(this)
            }
        }
        // Sub-tasks start before the video, and runTask then decides whether the video starts or
        // waits.
        runSubTasks()

        runTask(download)
    }

    private fun setStoredTasks(
            getDownloadsWithErrors: Boolean = false,
            block: () -> Unit
    ) {
        // The database is read on IO, while the lists are touched only in posts to the main
        // looper. Posts from one coroutine run in order, so the fill always precedes block.
        launch {
            val userId = UserSession.getCurrentUser()?.id
            if (!getDownloadsWithErrors) {
                val downloads =
                        ArrayList(this@DownloadingService.databaseRepository.getUnfinishedDownloadsWithNoErrors())
                Handler(Looper.getMainLooper()).post { fillDownloadingLists(downloads) }
            } else {
                this@DownloadingService.databaseRepository.setAllErrorsToPause()
                val downloads =
                        ArrayList(
                                databaseRepository.getUnfinishedDownloads().let {
                                    // With a signed-in user, only that user's downloads are kept;
                                    // with none, every unfinished download is loaded.
                                    userId?.run { return@let it.filter { d -> d.userId == this } }
                                            ?: it
                                }
                        )
                Handler(Looper.getMainLooper()).post { fillDownloadingLists(downloads) }
            }
            // block runs on the main thread after the lists are refilled.
            Handler(Looper.getMainLooper()).post { block.invoke() }
        }
    }

    /**
     * Replaces both lists from the database rows. Each row gets a task rebuilt from its
     * breakpoint, if one is saved, or else a new task named by generateDownloadId whose id is
     * written back as breakpointStoreId.
     */
    private fun fillDownloadingLists(list: ArrayList<Download>) {
        storedDownloads.clear()
        pendingTasks.clear()
        storedDownloads.addAll(list)
        list.forEach { download ->
            val breakInfo = breakInfo(download.breakpointStoreId)
            if (breakInfo == null) {
                val uri = download.videos?.let {
                    AppUtils.getSafely(it, download.selectedResolutionId)
                }?.file
                val task = initTask(uri, filesUtil.resolveFile("episodes"), generateDownloadId(download.episodeId))
                task?.run {
                    download.breakpointStoreId = this.id
                    pendingTasks.find { it.filename == this.filename }
                            ?: pendingTasks.add(this)
                }
            } else {
                val task = initTask(
                        breakInfo.url,
                        breakInfo.file,
                        breakInfo.filename
                )
                task?.run {
                    pendingTasks.find { it.filename == this.filename }
                            ?: pendingTasks.add(this)
                }
            }
        }
    }

    private fun findDownloadByFilename(list: List<Download>, filename: String?): Download? {
        filename ?: return null
        // Matches by the generated "episodeId_userId" name, not by Download.id.
        return list.find { generateDownloadId(it.episodeId) == filename }
    }

    // Task file names are built from the episode id and the signed-in user's id
    private fun generateDownloadId(episodeId: Int?, userId: Int? = UserSession.getCurrentUser()?.id): String? {
        // A missing episode or user id gives null, and such a download matches no task. Episode 42
        // and user 7 give "42_7".
        if (episodeId == null || userId == null) return null
        return "${episodeId}_$userId"
    }

    /**
     * Toggles the download's pending task. A running task is cancelled, and taskEnd then saves
     * PAUSE. A stopped task starts if nothing is downloading, or if force is set, which pre-empts
     * the active task. Otherwise the task waits, marked PAUSE.
     */
    private fun runTask(download: Download, force: Boolean = false) {
        pendingTasks.forEach { task ->
            if (task.filename == generateDownloadId(
                            download.episodeId
                    )
            ) {
                val item = findDownloadByFilename(storedDownloads, task.filename)

                if (item != null) {
                    when (StatusUtil.getStatus(task)) {
                        StatusUtil.Status.RUNNING -> {
                            task.cancel()
                            // These status changes are only in memory and reach observers through
                            // info; the listener callbacks are what write statuses to the
                            // database.
                            item.run { status = "PAUSE" }
                        }
                        else -> {
                            if (!isServiceDownloading) {
                                item.run { status = "PROGRESS" }
                                task.enqueue(taskListener)
                                activeTask = task
                            } else {
                                if (force) {
                                    activeTask?.cancel()
                                    item.run { status = "PROGRESS" }
                                    task.enqueue(taskListener)
                                    activeTask = task
                                } else {
                                    item.run { status = "PAUSE" }
                                }
                            }
                        }
                    }
                    info.postValue(item)
                }
            }
        }
    }

    private fun runSubTasks() {
        // Starts every task bound to the shared set at once; tasks already complete pass straight
        // through because of setPassIfAlreadyCompleted.
        downloadBuilder.build().startOnParallel(subTaskListener)
    }

    private fun checkForPendingTasks() {
        // Reloads without errored downloads, then either starts the first pending task or leaves
        // the foreground state when none remain.
        setStoredTasks {

            pendingTasks.run {
                if (this.isNotEmpty()) {
                    // activeTask is set before enqueue, so the task's first progress events pass
                    // the filter in fetchProgress.
                    activeTask = this.firstOrNull()
                    pendingTasks.firstOrNull()?.run {
                        this.enqueue(taskListener)
                    }
                } else {
                    // With the queue empty, the state returns to not started and
                    // stopForeground(true) removes the notification; the service itself is not
                    // stopped here.
                    isServiceStarted = false
                    isServiceDownloading = false
                    activeTask?.cancel()
                    activeTask = null
                    notificationManager?.cancel()
                    notificationManager?.unRegisterBoardCastNotification()
                    stopForeground(true)
                }
            }
        }
    }

    private fun removeBreakInfo(id: Int?) {
        // A null id means there is no record to remove.
        id ?: return
        val httpMgr = OkDownload.with().breakpointStore()
        httpMgr.remove(id)
    }

    /**
     * Returns null when no breakpoint is saved for the id, which callers take as a signal to build
     * a new task.
     */
    private fun breakInfo(id: Int) = OkDownload.with().breakpointStore()?.get(id)
}
