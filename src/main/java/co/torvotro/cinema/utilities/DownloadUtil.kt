/*
 * Builds an okdownload listener that passes a few download events to lambdas the caller supplies,
 * plus a Service helper that opens MainActivity. A started task goes to onStartOrResume. Each
 * chunk of fetched bytes feeds a speed calculator and may report a text speed through onProgress.
 * The task's end cause picks onComplete, onPause or onError. Every lambda defaults to doing
 * nothing, so callers pass only the events they handle, and all other listener callbacks are left
 * empty.
 */
package co.torvotro.cinema.utilities

import android.app.Service
import android.content.Intent
import android.util.Log

import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause

fun listener(onStartOrResume: (DownloadTask) -> Unit = {},
             onPause: (DownloadTask) -> Unit = {},
             onProgress: (DownloadTask, String) -> Unit = { _: DownloadTask, _: String -> },
             onComplete: (DownloadTask) -> Unit = {},
             onError: (Int, DownloadTask) -> Unit = { _: Int, _: DownloadTask -> }): DownloadListener {
    return object : DownloadListener {
        /**
         * One calculator per listener object, so a listener shared by several tasks would merge
         * their byte counts into one speed.
         */
        val calculator = SpeedCalculator()
        override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: java.lang.Exception?) {
            when (cause) {
                EndCause.COMPLETED -> onComplete(task)

                // A cancelled task is reported as paused, not as an error.
                EndCause.CANCELED -> onPause(task)

                // The text is matched exactly, so a null realCause gives a null message and falls
                // through to 500.
                EndCause.ERROR -> {
                    val error = realCause?.localizedMessage
                    Log.d("ERROR", " realCause = $realCause ")
                    Log.d("ERROR", " error = $error ")
                    // Connectivity failures report 0, anything else 500
                    onError(if (error == "network is not available!")
                        0 else if (error == "Software caused connection abort")
                        0 else 500, task)
                }

                else -> {
                }
            }
        }

        override fun connectTrialStart(task: DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {
        }

        override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        }

        override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {
        }

        override fun taskStart(task: DownloadTask) {
            onStartOrResume(task)
        }

        override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
        }

        override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
            calculator.downloading(increaseBytes)
            // Progress is reported only once the task has breakpoint info and both its saved
            // offset and its total length are non-zero, so chunks fetched before these are known
            // only update the calculator.
            if (task.info != null && task.info?.totalOffset != 0L && task.info != null &&( task.info?.totalLength)!= 0L ) {
                val speed = calculator.speed()
                onProgress(task, speed)
            }
        }


        override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {
        }

        override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        }

        override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        }
    }
}


/**
 * NEW_TASK is set because the activity is started from a Service rather than from an activity.
 * body runs before startActivity, so any extras or flags it sets reach MainActivity.
 */
fun Service.sendIntent(body: Intent.() -> Unit) {
    val mIntent = Intent(this, co.torvotro.cinema.view.activities.MainActivity::class.java)
    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    body(mIntent)
    startActivity(mIntent)

}
