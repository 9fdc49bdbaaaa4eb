/*
 * Bundles many unrelated single-method callbacks into one class. The immutable type chosen at
 * construction is the only state, and every switching override reads it to pick its branch, so a
 * caller must build the instance with the code of the behaviour it wants from the interface it
 * hands it out as. Codes missing from a method's when fall to its else branch: any code other than
 * 13 yields the MIDI constructor, and any code other than 5 shuts down an executor. The apply
 * branches 0 and 4 create a nested MultiCallback(6), whose apply returns a TrackGroupEntry's kind.
 */
package app.callbacks

import android.os.Build
import android.view.View

import androidx.core.view.B0_2
import androidx.core.view.C0_2
import androidx.core.view.D0_2
import androidx.core.view.E0_2
import androidx.core.view.M0_2
import androidx.core.view.y_2
import androidx.transition.x_2
import androidx.transition.z_2

import co.torvotro.cinema.utilities.AppUtils

import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.google.android.material.slider.LabelFormatter
import com.google.common.collect.ImmutableList

import consumers.ValueConsumer
import extractors.MediaExtractor
import graph.GraphPayload
import graphics.InsetValues
import loaders.ExtractorConstructorSource
import mapping.ValueMapper
import media.SourceHolder
import media.TrackedPeriod
import pairs.ValuePair
import tracks.TrackGroupEntry

import java.lang.reflect.Constructor
import java.util.concurrent.ExecutorService

class MultiCallback(val type: Int) : ValueMapper, y_2, ValueConsumer, ExtractorConstructorSource, LabelFormatter,
    androidx.transition.y_2, FacebookSdk.GraphRequestCreator, FeatureManager.Callback {

    /**
     * Each branch casts t to the type its code expects, so a mismatched argument throws
     * ClassCastException; codes other than 0, 3, 4, 6 and 10 return the pair's second value.
     */
    override fun apply(t: Any?) = when(type) {
        0 -> {
            val extractor = t as PlayerHost
            extractor.ensureReady()
            // The groups go to t.a together with a MultiCallback(6), whose apply returns a
            // TrackGroupEntry's kind, and the result is passed to ImmutableList.j.
            ImmutableList.j(com.google.common.collect.t.a(extractor.trackGroups.groups, MultiCallback(6)))
        }
        10 -> (t as ValuePair).first
        6 -> (t as TrackGroupEntry).kind
        // Returns the simple class name of the extractor's delegate, not of the extractor itself.
        3 -> (t as MediaExtractor).getDelegate().javaClass.simpleName
        // Same construction as code 0, but the groups come from a TrackedPeriod and nothing is
        // called on it beforehand.
        4 -> ImmutableList.j(
            com.google.common.collect.t.a((t as TrackedPeriod).getTrackGroups().groups, MultiCallback(6))
        )
        else -> (t as ValuePair).second
    }

    /**
     * Classes are loaded by name at runtime. Class.forName throws ClassNotFoundException if a
     * class isn't on the classpath, and getConstructor throws NoSuchMethodException if the
     * signature is missing; only code 13 can return null.
     */
    override fun getExtractorConstructor(): Constructor<*>? = when (type) {
        13 -> {
            // The static isAvailable is invoked with a null receiver; comparing its Any? result
            // with true means a false or null reply gives null instead of a FLAC constructor.
            if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))
                // The FLAC extractor is looked up by a constructor taking one Int, while the MIDI
                // one below uses the no-argument constructor.
                Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(MediaExtractor::class.java)
                    .getConstructor(Int::class.javaPrimitiveType)
            else null
        }
        else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor")
            .asSubclass(MediaExtractor::class.java)
            .getConstructor()
    }

    override fun accept(t: Any?) {
        when (type) {
            5 -> (t as SourceHolder).source.javaClass
            else -> {
                val pool = t as ExecutorService
                // Any code other than 5 ends up here; shutdown stops the pool from accepting new
                // tasks, while tasks already submitted still run.
                pool.shutdown()
            }
        }
    }

    /**
     * Same for every code: all four arguments go straight to FacebookSdk.b, and its result is
     * returned.
     */
    override fun createPostRequest(
        accessToken: AccessToken?,
        graphPath: String,
        graphObject: GraphPayload?,
        callback: GraphRequest.Callback?
    ) = FacebookSdk.b(accessToken, graphPath, graphObject, callback)

    /**
     * Slider labels truncate the value to a whole Long (2.9 becomes 2) before it is passed to
     * formatDuration with the first argument 3.
     */
    override fun getFormattedValue(f: Float): String = AppUtils.formatDuration(3, f.toLong())

    /**
     * Codes 17 to 20 map to start, end, cancel and pause, and every other code resumes; only start
     * and end receive isReverse.
     */
    override fun a(listener: x_2, transition: z_2, isReverse: Boolean) {
        when (type) {
            17 -> listener.onTransitionStart(transition, isReverse)
            18 -> listener.onTransitionEnd(transition, isReverse)
            19 -> listener.onTransitionCancel(transition)
            20 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionResume(transition)
        }
    }

    /**
     * Code 2 returns newly built insets; any other code pads the view and returns the incoming
     * insets unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: M0_2): M0_2 = when (type) {
        2 ->  {
            // The left, top and right of the type-7 insets are kept, and the bottom is written
            // back as 0 below.
            val topInsets = insets.a.f(7)
            // The builder class is picked by SDK level: D0_2 from API 30, C0_2 on 29, and B0_2
            // below that.
            val builder: E0_2 = if (Build.VERSION.SDK_INT >= 30)
                D0_2(insets)
            else if (Build.VERSION.SDK_INT >= 29)
                C0_2(insets)
            else
                B0_2(insets)

            builder.c(7, InsetValues.of(topInsets.left, topInsets.top, topInsets.right, 0))
            builder.b()
        }
        else ->  {
            val leftInsets = insets.a.f(7).bottom
            val bottomInsets = insets.a.f(8).bottom
            // Bottom padding is the type-8 bottom minus the type-7 bottom, floored at 0: 900 and
            // 120 give 780, while 100 and 120 give 0 rather than -20. Left, top and right padding
            // stay as they were.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, (bottomInsets - leftInsets).coerceAtLeast(0))
            insets
        }
    }

    /**
     * Codes 23 to 27 forward success to FacebookSdk handlers, and 28 and every other code forward
     * it to AppEventsManager$start$1 handlers.
     */
    override fun onCompleted(success: Boolean) {
        when (type) {
            23 -> FacebookSdk.g(success)
            24 -> FacebookSdk.f(success)
            25 -> FacebookSdk.a(success)
            26 -> FacebookSdk.c(success)
            27 -> FacebookSdk.h(success)
            28 -> `AppEventsManager$start$1`.j(success)
            else -> `AppEventsManager$start$1`.k(success)
        }
    }

    override fun onSchedule(e: Exception?) {
    }
}
