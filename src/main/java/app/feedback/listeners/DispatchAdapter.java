/*
 * Bundles many unrelated single-method callbacks into one class, so one object can be handed out
 * as a track factory, database operation, instance creator, draw operation or UI listener. Every
 * method casts the same target to the type it needs. Methods with a switch pick their branch by
 * kind. The others ignore kind and only delegate. The four execute branches each wrap their SQL in
 * a transaction that is ended in a finally block, so an exception ends it without a commit and
 * propagates to the caller.
 */
package app.feedback.listeners;

import accessibility.AccessibilityCommand;
import accessibility.CommandArguments;

import activityresult.ResultCallback;

import app.core.runtime.TrackInfo;
import app.core.runtime.TrackInfoFactory;
import app.core.runtime.TrackSelectorParameters;

import clientmetrics.ClientMetrics;

import collect.ListBuilder;

import construction.InstanceAllocator;
import construction.InstanceConstructor;

import contentinfo.ContentPayload;

import extractor.StreamMetadata;
import extractor.TimestampConverter;

import kotlin.jvm.functions.Function1;

import inputcontent.InputContentInfoImpl;

import media.common.TrackGroup;
import media.source.CursorHandler;
import media.upstream.Allocator;

import metrics.MetricsBuilder;

import persistence.EventCleaner;
import persistence.LocalEventStore;
import persistence.MetricsStore;

import priority.PriorityMapping;

import reflection.ReflectionHelper;

import reload.ReloadListener;

import scheduling.Uploader;
import scheduling.WorkInitializer;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfiguration;
import sqlite.OpenHelperFactory;

import subtitle.CueSample;
import subtitle.SubtitleExtractor;
import subtitle.TimedCues;

import synchronization.CriticalSection;

import transport.TransportContext;

import util.Consumer;
import util.Util;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.d0_2;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.work.impl.WorkDatabase;

import co.torvotro.cinema.view.fragments.feedback.FeedbackVotersFragment;
import co.torvotro.cinema.view_model.feedback.FeedbackVotersViewModel;

import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.internal.http2.x_2;

public final class DispatchAdapter implements ReloadListener, TrackInfoFactory, CriticalSection, TimestampConverter,
        NavigationBarView.OnItemSelectedListener, LoginClient.OnCompletedListener, ResultCallback,
        ImageRequest.Callback, AccessibilityCommand, MaterialShapeDrawable.OnCornerSizeChangeListener,
        CanvasCompat.CanvasOperation, InstanceConstructor, OpenHelperFactory, Consumer {
    /**
     * Only accept, execute, createInstance and run read kind; each of them sends every unmatched
     * value to its default branch.
     */
    public final int kind;
    /**
     * No method checks the runtime type before casting, so a target that does not match the called
     * interface fails with ClassCastException at call time, not at construction.
     */
    public final Object target;

    public DispatchAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 19:
                SubtitleExtractor extractor = (SubtitleExtractor) this.target;
                TimedCues timedCues = (TimedCues) obj;
                long startTimeUs = timedCues.startTimeUs;
                byte[] encodedCues = x_2.d(timedCues.cues, timedCues.durationUs);
                // The sample is added to samples before the seek test, so samples that are not
                // written are still kept in the list.
                CueSample sample = new CueSample(encodedCues, startTimeUs);
                extractor.samples.add(sample);
                long seekTimeUs = extractor.seekTimeUs;
                // Without a seek position every sample is written, otherwise only those ending at or after it.
                if (seekTimeUs == -9223372036854775807L || timedCues.endTimeUs >= seekTimeUs) {
                    extractor.writeSample(sample);
                }
                break;
            default:
                ((ListBuilder) this.target).add((TimedCues) obj);
                break;
        }
    }

    @Override
    public List createTrackSelections(int rendererIndex, TrackGroup trackGroup, int[] support) {
        TrackSelectorParameters parameters = (TrackSelectorParameters) this.target;
        ListBuilder builder = ImmutableList.i();
        for (int i = 0; i < trackGroup.length; i++) {
            builder.add(new TrackInfo(rendererIndex, trackGroup, i, parameters, support[i]));
        }
        return builder.build();
    }

    @Override
    public Object execute() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 2: {
                LocalEventStore store = (LocalEventStore) (MetricsStore) obj;
                int flags = ClientMetrics.FLAGS;
                MetricsBuilder builder = new MetricsBuilder(5);
                // These builder fields are reset before the cursor handler fills them from the
                // query rows through the shared map.
                builder.window = null;
                builder.logSourceMetrics = new ArrayList<>();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                ClientMetrics metrics;
                try {
                    // setTransactionSuccessful runs only after the handler returns, so a failure
                    // while reading rows leaves nothing committed.
                    metrics = (ClientMetrics) LocalEventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CursorHandler(store, map, builder, 5));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 3: {
                LocalEventStore store = (LocalEventStore) (EventCleaner) obj;
                // For example, a clock at 1,000,000 ms and a maximum age of 600,000 ms give a
                // cutoff of 400,000, and only events stamped below it are affected.
                long cutoffMs = store.wallClock.getTime() - store.config.maxEventAgeMs;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] selectionArgs = {String.valueOf(cutoffMs)};
                    // Counting first, in the same transaction as the delete, records how many
                    // events each transport loses before the rows disappear.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordLogEventDropped(count, LogEventDropped$Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Reuses the same selection arguments, so the delete removes exactly the rows
                    // that were just counted; the deleted row count is returned.
                    deleted = database.delete("events", "timestamp_ms < ?", selectionArgs);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 4: {
                LocalEventStore store = (LocalEventStore) ((Uploader) obj).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Both statements share one transaction, so clearing the counts and stamping
                    // the upload time commit together or not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) obj;
                SQLiteDatabase database = ((LocalEventStore) initializer.store).getDatabase();
                database.beginTransaction();
                ArrayList list;
                try {
                    // The join with DISTINCT lists only contexts that have at least one event, and
                    // each of them once.
                    Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            Allocator builder = TransportContext.builder();
                            builder.setBackendName(cursor.getString(1));
                            builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
                            String extras = cursor.getString(3);
                            // Extras are stored as Base64 text and decoded with default flags; a
                            // null column stays null rather than becoming an empty array.
                            builder.extras = extras == null ? null : Base64.decode(extras, 0);
                            list.add(builder.build());
                        }
                    } finally {
                        cursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs after the transaction has ended, using only the contexts
                // collected in memory.
                for (TransportContext transportContext : (ArrayList<TransportContext>) list) {
                    initializer.scheduler.schedule(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * On API 25 and above, when flag bit 1 is set, read permission is requested first, and a
     * failure there returns false before anything is committed. The content URI is then wrapped in
     * ClipData and passed on with the link URI and extras. The result is true only when the final
     * call returns null.
     */
    public boolean onCommitContent(ContentPayload payload, int flags, Bundle bundle) {
        AppCompatEditText editText = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoImpl) payload.inputContentInfo).requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentInfoImpl) payload.inputContentInfo).unwrap();
            // The caller's bundle is copied, not changed, before the content-info entry is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoImpl info = (InputContentInfoImpl) payload.inputContentInfo;
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        androidx.core.view.d_2 contentBuilder;
        // The two branches differ only in which builder receives the clip and the value 2; both
        // then get the same link URI and extras.
        if (sdkInt >= 31) {
            contentBuilder = new ContentPayload(clipData, 2);
        } else {
            androidx.core.view.e_2 compatBuilder = new androidx.core.view.e_2();
            contentBuilder = compatBuilder;
            compatBuilder.b = clipData;
            compatBuilder.c = 2;
        }
        contentBuilder.h(info.getLinkUri());
        contentBuilder.setExtras(bundle);
        return d0_2.j(editText, contentBuilder.build()) == null;
    }

    @Override
    public long clampPosition(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) this.target;
        // Converts microseconds to a sample index and clamps it to the valid range. For example,
        // at 44,100 Hz a time of 2,000,000 µs gives 88,200, which becomes 49,999 when totalSamples
        // is 50,000; negative times clamp to 0. Multiplying before dividing keeps sub-second
        // precision.
        return Util.constrainValue((timeUs * ((long) metadata.sampleRate)) / 1000000, 0L, ((long) metadata.totalSamples) - 1);
    }

    @Override
    public Object createInstance() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 16:
                Constructor<?> constructor = (Constructor) obj;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception is unwrapped, so the reported cause is what
                    // the constructor threw, not the reflection wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    com.bumptech.glide.c_2 helper = ReflectionHelper.DEFAULT;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
            default:
                Class<?> cls = (Class) obj;
                try {
                    return InstanceAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    @Override
    public OpenHelper createWorker(OpenHelperConfiguration configuration) {
        Context context = (Context) this.target;
        return ((WorkDatabase.Companion) null).a(context, configuration);
    }

    @Override
    public void handleActivityResult(Object obj) {
        // The remaining listener methods forward straight to a static helper on the target's class
        // and return that helper's result where there is one.
        LoginFragment.n((Function1) this.target, (ActivityResult) obj);
    }

    @Override
    public void onCompleted(ImageResponse imageResponse) {
        ProfilePictureView.a((ProfilePictureView) this.target, imageResponse);
    }

    @Override
    public void onCornerSizeChange(float f) {
        MaterialButton.b((MaterialButton) this.target, f);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.e((NavController) this.target, menuItem);
    }

    @Override
    public void run(Canvas canvas) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 14:
                MaskableFrameLayout.b((MaskableFrameLayout) obj, canvas);
                break;
            default:
                NavigationView.a((NavigationView) obj, canvas);
                break;
        }
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        // The command arguments are ignored; only the clicked view is passed on.
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.target, view);
    }

    @Override
    public void onCompleted(LoginClient.Result result) {
        LoginFragment.o((LoginFragment) this.target, result);
    }

    @Override
    public void reloadVoters() {
        FeedbackVotersFragment fragment = (FeedbackVotersFragment) this.target;
        int flags = FeedbackVotersFragment.FLAGS;
        ((FeedbackVotersViewModel) fragment.viewModelLazy.getValue())
                .loadVoters(((Number) fragment.postNumberLazy.getValue()).intValue());
    }
}
