/*
 * Acts as a single callback object for many unrelated interfaces and picks what to do from the
 * integer kind it was built with, casting target to whatever type that kind expects. target and
 * kind are fixed at construction, and each interface method reads them with its own numbering. The
 * same kind value can mean different things in different methods, and in most methods an else
 * branch takes every kind not listed. A kind paired with the wrong target fails at the cast with a
 * ClassCastException.
 */
package app.callbacks2

import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.util.Log
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import cameraconfig.CaptureSettings
import cameraconfig.ConfigOption
import cameraconfig.ImageReaderHandle
import cameraconfig.ImmutableOptions
import cameraconfig.MutableOptions
import cameraconfig.ProcessorSurface
import cameraconfig.SurfaceHandle
import cameracore.CameraImage
import cameracore.CameraLog
import cameracore.CameraOperationException
import cameracore.CameraRuntime
import cameracore.ForwardingReader
import cameracore.MetadataReader
import cameracore.ProcessingReader
import cameracore.ProcessorPipeline
import cameracore.StillImageCapture
import com.amplifyframework.devmenu.DeveloperMenu
import com.amplifyframework.devmenu.DeveloperMenuActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import contextutil.ContextHelper
import functions.Mapper
import futureutil.AsyncMapper
import futureutil.FutureUtils
import imageedit.ImageEditFragment
import imageprocessing.JpegConverter
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference
import jp.co.draratia.prm.base.BaseApplication
import jp.co.draratia.prm.data.local.RealmManager
import jp.co.draratia.prm.data.local.daos.ImportedEventsDAO
import jp.co.draratia.prm.data.local.data.ImportedEvents
import jp.co.draratia.prm.data.local.data.Tag
import jp.co.draratia.prm.data.model.entity.Adjuster
import jp.co.draratia.prm.util.showAlertDialog
import jp.co.osakagas.prizero.R
import requestconfig.RequestOptionsConfig
import shared.SharedUtils
import tags.TagSelectFragment

/**
 * What R8 merged into CallbackDispatcher beside the app's fragment-result kinds, kept here unchanged
 * and still written against the obfuscated library names: CameraX, Firebase, datatransport and
 * Amplify callbacks, the ImportedEvents Realm transaction, and the fragment results of
 * tags.TagSelectFragment (kind 27) and imageedit.ImageEditFragment (other kinds), which are not in the
 * tree (TagSelectorDialog and EditPhotoFragment register their own listeners). No caller in the tree
 * creates it.
 */
class CallbackDispatcherLibraryParts(@JvmField val target: Any, @JvmField val kind: Int) : CallbackToFutureAdapter.Resolver<Any?>,
    CapturePipeline.ResultListener.Checker, Mapper, StillImageCapture.RequestQueue.Captor,
    FragmentResultListener, DeveloperMenu.HideAction, SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, io.realm.u_2.a_2, AsyncMapper,
    ImageReaderHandle.ImageListener {
    /**
     * Forwards the provider together with the proxy target to the proxy's static helper; kind is
     * not consulted here.
     */
    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun then(task: Task<Any?>): Any? {
        // Only kind 24 goes to the session coordinator; every other kind treats target as a
        // CountDownLatch and hands it the task.
        return when (kind) {
            24 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            else -> Utils.c(target as CountDownLatch, task)
        }
    }

    /**
     * Maps a previous async result to the next future in a chain, by kind.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val future: ListenableFuture<*>
        when (kind) {
            0 -> {
                val task = target as CapturePipeline.WaitingTask
                // For kind 0 the Boolean input decides whether to wait for a capture result at
                // all.
                future = if (input as Boolean) {
                    // A second dispatcher with kind 2 wraps the same task and is given to the
                    // listener together with task.timeout; the future returned is the listener's
                    // own.
                    val listener = CapturePipeline.ResultListener(task.timeout, CallbackDispatcherLibraryParts(task, 2))
                    task.cameraControl.addCaptureResultListener(listener)
                    listener.future
                } else {
                    // False input gives an already completed future holding null, so the chain
                    // moves on without waiting.
                    FutureUtils.immediateFuture(null)
                }
            }
            1 -> {
                // Kind 1 ignores input and returns the runtime's initialization future.
                future = (target as CameraRuntime).initFuture
            }
            else -> {
                future = (target as androidx.camera.view.a_2).d.g()
            }
        }
        return future
    }

    /**
     * Synchronous mapping by kind; only kind 14 returns a value, and the others return null.
     */
    override fun apply_2(input: Any?): Any? {
        when (kind) {
            5 -> {
                val session = target as ProcessingSession
                val processor = session.sessionProcessor
                // Throws unless the session is still SESSION_INITIALIZED; the state moves on
                // below, so a second call on the same session fails here.
                SharedUtils.checkState(
                    session.state == ProcessingSession.State.SESSION_INITIALIZED,
                    android.support.v4.media.c_2.m("Invalid state state:")
                        .append(session.state).toString()
                )
                val surfaces = session.processorConfig.surfaces()
                val processorSurfaces = ArrayList<ProcessorSurface>()
                for (surface in surfaces) {
                    // Every configured surface must be a ProcessorSurface; the first one that is
                    // not fails the check before session.processorSurfaces is set.
                    SharedUtils.checkState(surface is ProcessorSurface, "Surface must be SessionProcessorSurface")
                    processorSurfaces.add(surface as ProcessorSurface)
                }
                val onCaptureSession = ProcessorSurfaces(processor, processorSurfaces)
                session.processorSurfaces = onCaptureSession
                session.processorCallback.onSessionStarted()
                // The state advances only after onSessionStarted has returned.
                session.state = ProcessingSession.State.ON_CAPTURE_SESSION_STARTED
                // Settings recorded before the session started are applied now.
                val runConfig = session.pendingSessionSettings
                if (runConfig != null) {
                    session.applySessionSettings(runConfig)
                }
                if (session.pendingCaptureSettings != null) {
                    val additionalRequests = Arrays.asList(session.pendingCaptureSettings)
                    // Cleared before issuing, so the pending request is sent once from here.
                    session.pendingCaptureSettings = null
                    session.issueCaptureRequests(additionalRequests)
                }
            }
            14 -> {
                val context = target as Context
                val runtime = input as CameraRuntime
                val provider = androidx.camera.lifecycle.c_2.g
                // The runtime from the input and the application context of target are stored on
                // the object read just above, which then becomes the result.
                provider.e = runtime
                provider.f = ContextHelper.appContext(context)
                return provider
            }
            else -> {
                (target as androidx.camera.view.a_2).a(PreviewView.g_2.STREAMING)
            }
        }
        return null
    }

    /**
     * Runs when the reader has images ready; kind picks how they are taken.
     */
    override fun onImageAvailable(reader: ImageReaderHandle) {
        when (kind) {
            0 -> {
                val pipeline = target as ProcessorPipeline
                val imageProxy = reader.acquireNext()
                // Kind 0 hands the next image to the pipeline's executor wrapped in an
                // ActionRunnable of kind 9.
                try { pipeline.executor.execute(
                    ActionRunnable(pipeline, imageProxy, 9)
                ) } catch (e: RejectedExecutionException) {
                    CameraLog.log(
                        "CaptureProcessorPipeline",
                        "The executor for post-processing might have been shutting down or terminated!"
                    )
                    // The executor rejected the runnable, so nothing else owns the image and it is
                    // closed here.
                    imageProxy.close()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                var acquiredImage: CameraImage?
                try {
                    // Kind 1 completes the future with the newest image, and set returning false
                    // means the future had already ended, so the image is closed instead of kept.
                    acquiredImage = reader.acquireLatest()
                    if (acquiredImage != null) {
                        if (!completer.set(acquiredImage)) {
                            acquiredImage.close()
                            return
                        }
                        return
                    } else {
                        // A null image fails the future instead of leaving it pending.
                        completer.setException(IllegalStateException(
                            "Unable to acquire image"
                        ))
                        return
                    }
                } catch (e: IllegalStateException) {
                    // A reader failure becomes the future's failure.
                    completer.setException(e)
                    return
                }
            }
            2 -> {
                val metadataReader = target as MetadataReader
                synchronized(metadataReader.lock) {
                    // Kind 2 works under the reader's lock and does nothing once it is closed.
                    if (metadataReader.closed) return@synchronized
                    var image: CameraImage?
                    var i = 0
                    // Drains images one at a time; a null or failing acquire leaves image null,
                    // and the continue then ends the loop at its condition.
                    do {
                        image = null
                        try {
                            image = reader.acquireNext()
                            if (image == null) continue
                        } catch (e: IllegalStateException) {
                            if (CameraLog.isLoggable("MetadataImageReader", 3)) {
                                Log.d("MetadataImageReader", "Failed to acquire next image.", e)
                            }
                            continue
                        }
                        // i counts only images actually acquired, so with maxImages 4 and six
                        // queued, four are drained in this call.
                        i++
                        metadataReader.pendingImages.put(
                            image.getImageInfo().getTimestamp(),
                            image
                        )
                        // Each image is filed by its timestamp and matching is retried after every
                        // addition.
                        metadataReader.processPendingImages()
                    } while (image != null && i < reader.maxImages())
                }
            }
            else -> {
                val forwarder = target as ForwardingReader
                // Every other kind lets the forwarding reader handle the event under its own lock.
                synchronized(forwarder.lock) { forwarder.handleImageAvailable(reader) }
            }
        }
    }

    /**
     * Hands the completer of a new future to the target named by kind and returns a label string
     * for that future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val session = target as CaptureSessionHandle
                // Kind 0 completes the future later from a runnable on the session's executor.
                session.executor.execute(ActionRunnable(session, completer, 0))
                return "updateSessionConfigAsync"
            }
            1 -> {
                val task = target as CapturePipeline.AePreCaptureTask
                val camera = task.cameraControl.meteringControl
                if (!camera.isActive) {
                    // When metering is not active, the future fails at once and no request is
                    // submitted.
                    completer.setException(
                        CameraOperationException(
                            "Camera is not active."
                        )
                    )
                } else {
                    val builder = CaptureSettings.Builder()
                    builder.templateType = camera.template
                    builder.useRepeatingSurface = true
                    val options = MutableOptions.create()
                    val key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                    // Option ids for capture request keys are "camera2.captureRequest.option." + key name
                    val optionName = android.support.v4.media.c_2.m("camera2.captureRequest.option.")
                        .append(key.name).toString()
                    // With key CONTROL_AE_PRECAPTURE_TRIGGER the id becomes
                    // camera2.captureRequest.option.android.control.aePrecaptureTrigger, and the
                    // value 1 is Camera2's START trigger.
                    options.insertOption(ConfigOption(optionName, Any::class.java, key), 1)
                    builder.addImplementationOptions(RequestOptionsConfig(ImmutableOptions.from(options)))
                    // The completer goes to the capture callback, so the future ends with the
                    // submitted request and not in this method.
                    builder.addCameraCaptureCallback(CompleterCaptureCallback(completer))
                    camera.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                // Set in both branches, after the active check.
                task.state.aeTriggered = true
                return "AePreCapture"
            }
            3 -> {
                (target as CapturePipeline.ResultListener).completer = completer
                return "waitFor3AResult"
            }
            4 -> {
                (target as CapturePipeline.TorchTask).cameraControl.torchControl.enableTorch(completer, true)
                return "TorchOn"
            }
            6 -> {
                val session = target as StreamingSession
                session.startStreamingCompleter = completer
                return "StartStreamingFuture[session=$session]"
            }
            7 -> {
                val pipeline = target as ProcessorPipeline
                synchronized(pipeline.lock) {
                    // Stored under the pipeline lock, so code that reads closeCompleter under the
                    // same lock sees it.
                    pipeline.closeCompleter = completer
                    return "CaptureProcessorPipeline-close"
                }
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (target as AtomicReference<Any?>).set(completer)
                return "ImageCapture-closeProcessingImageReaderSafely"
            }
            10 -> {
                val processingReader = target as ProcessingReader
                synchronized(processingReader.lock) {
                    processingReader.closeCompleter = completer
                    return "ProcessingImageReader-close"
                }
            }
            11 -> {
                val surface = target as SurfaceHandle
                synchronized(surface.lock) { surface.terminationCompleter = completer }
                return "DeferrableSurface-termination($surface)"
            }
            12 -> {
                val source = target as ListenableFuture<*>
                // Kind 12 passes the source's outcome to completer on SharedUtils' executor.
                FutureUtils.propagate(false, source, completer, SharedUtils.executor())
                return "nonCancellationPropagating[$source]"
            }
            13 -> {
                val converter = target as JpegConverter
                synchronized(converter.lock) {
                    converter.closeCompleter = completer
                    return "YuvToJpegProcessor-close"
                }
            }
            else -> {
                (target as androidx.camera.view.e_2).k.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Handles a fragment result; kind 27 means a tag was entered, and every other kind means an
     * edited image.
     */
    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (kind) {
            27 -> {
                val fragment = target as TagSelectFragment
                val tagName = bundle.getString("RESULT_KEY_TAG_ENTRY_TAG")
                // A null, empty or whitespace-only name skips saving and shows the error dialog
                // instead.
                if (!tagName.isNullOrEmpty() && tagName.trim().isNotEmpty()) {
                    fragment.tagStore.saveTag(tagName)
                    val addedTag = fragment.tagAdapter
                    if (addedTag != null) {
                        // Read before the list is replaced, because the selection is then copied
                        // onto the reloaded tags by tagId.
                        val selectedTags = addedTag.selectedTags()
                        val tagList = RealmManager.createTagDAO().loadAll()
                        addedTag.tags = tagList
                        for (tag in tagList) {
                            for (selectedTag in selectedTags) {
                                if (tag.tagId == selectedTag.tagId)
                                    tag.isSelected = true
                            }
                            // The new tag is matched by its untrimmed name, the same string passed
                            // to saveTag; every tag with that name is selected.
                            if (tag.name == tagName)
                                tag.isSelected = true
                        }
                        // Append the "add tag" entry while there is still room
                        if (addedTag.maxItemCount > addedTag.tags.size) {
                            // With maxItemCount 10 and nine stored tags the add entry makes ten
                            // rows; with ten tags none is appended.
                            addedTag.tags.add(Tag(
                                name = BaseApplication.getStringResource(R.string.add_tag_print),
                                isAddItem = true))
                        }
                        addedTag.notifyDataSetChanged()
                    }
                } else
                    showAlertDialog(fragment.context, fragment.childFragmentManager,
                        fragment.getString(R.string.base_dialog_title),
                        fragment.getString(R.string.fun_20_error_tag_name_empty),
                        fragment.getString(R.string.close))
            }
            else -> {
                val fragment = target as ImageEditFragment
                val editedImage =
                    bundle.getParcelable<Bitmap>("EDITED_IMAGE")
                // The image and the adjuster are read independently, so a result may update either
                // one or both for the current page.
                if (editedImage != null) {
                    val adapter = fragment.imageAdapter
                    if (adapter != null) {
                        val position = fragment.currentPosition()
                        adapter.images.set(position, editedImage)
                        adapter.notifyItemChanged(position)
                    }
                }
                val editedAdjuster =
                    bundle.getSerializable("EDITED_ADJUSTER") as Adjuster?
                if (editedAdjuster != null) {
                    // Adjusters are keyed by page position and replace any earlier one for that
                    // page.
                    fragment.adjusters.put(fragment.currentPosition(), editedAdjuster)
                }
            }
        }
    }
    override fun c(u: io.realm.u_2) {
        // Realm transaction body that saves the target's imported events through the realm it is
        // given.
        ImportedEventsDAO.saveEvents((target as ImportedEvents), u)
    }

    override fun execute(): Any? {
        // Kinds 21, 19 and 20 pick the uploader, metrics store or event store; every other kind
        // runs the work initializer.
        return when (kind) {
            21 -> Uploader.i(target as Uploader)
            19 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            20 -> (target as EventStore).cleanUp()
            else -> WorkInitializer.a(
                target as WorkInitializer
            )
        }
    }
    /**
     * Hiding the developer menu finishes its activity.
     */
    override fun hideDeveloperMenu() { (target as DeveloperMenuActivity).finish() }
}
