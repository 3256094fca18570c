/*
 * Packs a deferred call into a Runnable. The constructor stores two objects and an integer opcode,
 * and run switches on that opcode, casts both objects to the types the chosen branch expects, and
 * performs one action with them. The branches cover camera-control updates, registering and
 * dispatching capture callbacks, releasing surfaces and image readers, preview stream state,
 * fragment strict-mode penalties, and calls into Amplify, the S3 storage operations and
 * JobInfoSchedulerService. The caller must pair each opcode with objects of matching types,
 * because a mismatch surfaces only as a ClassCastException when run executes.
 */
package app.callbacks2;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameracore.ForwardingImageReader$Listener;

import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.category.Category;
import com.amplifyframework.storage.s3.operation.AWSS3StorageDownloadFileOperation;
import com.amplifyframework.storage.s3.operation.AWSS3StorageUploadFileOperation;
import com.amplifyframework.storage.s3.operation.AWSS3StorageUploadInputStreamOperation;
import com.amplifyframework.storage.s3.request.AWSS3StorageDownloadFileRequest;
import com.amplifyframework.storage.s3.request.AWSS3StorageUploadRequest;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Future;

import kotlinsupport.Intrinsics;

// Runs one of several deferred actions, chosen by opcode, on the two captured objects.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. Any value without its own case, including values above 28, falls
     * to the default branch, which treats the two objects as a JobInfoSchedulerService and its
     * JobParameters.
     */
    public final int opcode;
    /**
     * Receiver or subject of the action; its runtime type depends entirely on opcode.
     */
    public final Object target;
    /**
     * Second operand, such as a completer, callback, result, request or string. Only case 10
     * checks it for null, so any other branch given null fails when it uses it.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, argument, opcode, which differs from the field order.
     * Nothing is validated here, so a wrong pairing fails only later, in run.
     */
    public ActionRunnable(Object target, Object argument, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each branch ends in return or throw, so no case falls through into the next.
        switch (this.opcode) {
            case 0: {
                CameraControlImpl control = (CameraControlImpl) this.target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.argument;
                // Applies the pending session config synchronously and gets back an id for this
                // update. That id goes into the future built from InformationDetailFragment, and
                // propagateTransform forwards that future's outcome to the caller's completer on
                // the direct executor.
                long updateId = control.updateSessionConfigSync();
                futures.FutureUtils.propagateTransform(true,
                        CallbackToFutureAdapter.getFuture(new InformationDetailFragment(control, updateId)), completer,
                        executors.CameraExecutors.directExecutor());
                return;
            }
            case 1: {
                CameraControlImpl control = (CameraControlImpl) this.target;
                cameraimpl.CameraCaptureCallback callback = (cameraimpl.CameraCaptureCallback) this.argument;
                // Removes the callback from both the callback collection and the executor map.
                // This mirrors DispatchRunnable case 0, which adds to both; removing from only one
                // would leave the two out of step.
                CameraControlImpl.CallbackSet callbackSet = control.callbackSet;
                callbackSet.callbacks.remove(callback);
                callbackSet.callbackExecutors.remove(callback);
                return;
            }
            // Cases 2 and 3 hand one capture outcome, a completed result or a failure, to a single
            // callback.
            case 2:
                ((cameraimpl.CameraCaptureCallback) this.target)
                        .onCaptureCompleted((cameraimpl.CameraCaptureResult) this.argument);
                return;
            case 3:
                ((cameraimpl.CameraCaptureCallback) this.target)
                        .onCaptureFailed((cameraimpl.CameraCaptureFailure) this.argument);
                return;
            case 4: {
                CameraControlImpl.CaptureResultDispatcher dispatcher = (CameraControlImpl.CaptureResultDispatcher) this.target;
                TotalCaptureResult result = (TotalCaptureResult) this.argument;
                int defaultId = CameraControlImpl.CaptureResultDispatcher.DEFAULT_ID;
                // Listeners whose onCaptureResult returns true are finished. They are collected
                // first and removed after the loop, because removing from the HashSet while
                // iterating it would throw ConcurrentModificationException. For example, with
                // three listeners of which one returns true, two stay registered for the next
                // result.
                HashSet finished = new HashSet<>();
                for (CameraControlImpl.CaptureResultListener listener : (HashSet<CameraControlImpl.CaptureResultListener>) dispatcher.listeners) {
                    if (listener.onCaptureResult(result)) {
                        finished.add(listener);
                    }
                }
                if (!finished.isEmpty()) {
                    dispatcher.listeners.removeAll(finished);
                }
                return;
            }
            case 5: {
                PrintTabConfigurator camera = (PrintTabConfigurator) this.target;
                String useCaseId = (String) this.argument;
                // Logs first, then marks the use case inactive in the attach state, then rebuilds
                // the capture session config. This order lets the rebuilt config see the use case
                // as inactive.
                camera.debugLog("Use case " + useCaseId + " INACTIVE", null);
                camera.useCaseAttachState.setUseCaseInactive(useCaseId);
                camera.updateCaptureSessionConfig();
                return;
            }
            case 6: {
                cameraimpl.SessionConfig.ErrorListener listener = (cameraimpl.SessionConfig.ErrorListener) this.target;
                cameraimpl.SessionConfig.SessionError error = cameraimpl.SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET;
                listener.onError();
                return;
            }
            case 7: {
                Surface surface = (Surface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // Releases both objects, the Surface first and then the SurfaceTexture.
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 8: {
                // Cases 8 and 13 pass the reader itself to the listener. Case 15 passes this$0,
                // the enclosing instance of the ForwardingImageReader$Listener, rather than the
                // listener object.
                cameracore.AndroidImageReader reader = (cameracore.AndroidImageReader) this.target;
                cameraimpl.ImageReaderProxy.OnImageAvailableListener listener = (cameraimpl.ImageReaderProxy.OnImageAvailableListener) this.argument;
                listener.onImageAvailable(reader);
                return;
            }
            case 9: {
                cameracore.CaptureProcessorPipeline pipeline = (cameracore.CaptureProcessorPipeline) this.target;
                cameracore.ImageProxy image = (cameracore.ImageProxy) this.argument;
                // Wraps the processed image with its own width and height and the pending
                // sourceImageInfo. The first key of that info's tag bundle, together with the
                // Integer tag stored under it, becomes the single capture id of a one-image
                // bundle.
                Size size = new Size(image.getWidth(), image.getHeight());
                // sourceImageInfo must be set before this branch runs. If it is missing,
                // requireNonNull throws a NullPointerException before any tag is read.
                Objects.requireNonNull(pipeline.sourceImageInfo);
                // Only the first key of the tag bundle is used. An empty bundle makes next() throw
                // NoSuchElementException, and a tag that is not an Integer fails the cast on the
                // next line.
                String tagKey = (String) pipeline.sourceImageInfo.getTagBundle().listKeys().iterator().next();
                int captureId = (Integer) pipeline.sourceImageInfo.getTagBundle().getTag(tagKey);
                cameracore.SettableImageProxy settableImage = new cameracore.SettableImageProxy(image, size, pipeline.sourceImageInfo);
                // Cleared once it has been captured in settableImage, so every image needs fresh
                // info. A second run without new info stops at requireNonNull.
                pipeline.sourceImageInfo = null;
                cameracore.SettableImageProxyBundle bundle = new cameracore.SettableImageProxyBundle(Collections.singletonList(captureId), tagKey);
                bundle.addImageProxy(settableImage);
                // process runs outside the lock; only the flag reset and the close check below are
                // guarded by it.
                pipeline.postCaptureProcessor.process(bundle);
                synchronized (pipeline.lock) {
                    // The processing flag is cleared under the same lock that guards closed. If
                    // close was requested while this image was being processed, closeCompleter is
                    // called here with null, provided one was set.
                    pipeline.processing = false;
                    if (pipeline.closed) {
                        CallbackToFutureAdapter.Completer<Void> closeCompleter = pipeline.closeCompleter;
                        if (closeCompleter != null) {
                            closeCompleter.b(null);
                        }
                    }
                    return;
                }
            }
            case 10: {
                cameracore.SafeCloseImageReader reader = (cameracore.SafeCloseImageReader) this.target;
                cameracore.SafeCloseImageReader processingReader = (cameracore.SafeCloseImageReader) this.argument;
                cameracore.ImageAnalysisUseCase.Defaults defaults = cameracore.ImageAnalysisUseCase.DEFAULT_CONFIG;
                // Closes the main reader first, then the processing reader if one was given. The
                // null check lets this branch serve a setup that has no processing reader.
                reader.safeClose();
                if (processingReader != null) {
                    processingReader.safeClose();
                }
                return;
            }
            case 11: {
                cameracore.ImageCaptureUseCase imageCapture = (cameracore.ImageCaptureUseCase) this.target;
                cameracore.ImageCaptureUseCase.OnImageCapturedCallback callback = (cameracore.ImageCaptureUseCase.OnImageCapturedCallback) this.argument;
                cameracore.ImageCaptureUseCase.Defaults defaults = cameracore.ImageCaptureUseCase.DEFAULT_CONFIG;
                // Reports error code 4 to the callback, with the use case in the message; no
                // picture is taken on this path.
                callback.onError(new cameracore.ImageCaptureException(4, "Not bound to a valid Camera [" + imageCapture + "]", null));
                return;
            }
            case 12: {
                cameracore.ImageCaptureUseCase.ImageCaptureRequest request = (cameracore.ImageCaptureUseCase.ImageCaptureRequest) this.target;
                cameracore.ImageProxy image = (cameracore.ImageProxy) this.argument;
                // Delivers the image to the callback stored in the request itself, not to a
                // separately supplied one.
                request.callback.onImageCaptured(image);
                return;
            }
            case 13: {
                cameracore.MetadataImageReader reader = (cameracore.MetadataImageReader) this.target;
                cameraimpl.ImageReaderProxy.OnImageAvailableListener listener = (cameraimpl.ImageReaderProxy.OnImageAvailableListener) this.argument;
                listener.onImageAvailable(reader);
                return;
            }
            case 14: {
                cameracore.PreviewUseCase.SurfaceProvider provider = (cameracore.PreviewUseCase.SurfaceProvider) this.target;
                cameracore.SurfaceRequest request = (cameracore.SurfaceRequest) this.argument;
                cameracore.PreviewUseCase.Defaults defaults = cameracore.PreviewUseCase.DEFAULT_CONFIG;
                provider.onSurfaceRequested(request);
                return;
            }
            case 15: {
                ForwardingImageReader$Listener listener = (ForwardingImageReader$Listener) this.target;
                ((cameraimpl.ImageReaderProxy.OnImageAvailableListener) this.argument).onImageAvailable(listener.this$0);
                return;
            }
            case 16: {
                cameraimpl.DeferrableSurface surface = (cameraimpl.DeferrableSurface) this.target;
                String stackTrace = (String) this.argument;
                Size defaultSize = cameraimpl.DeferrableSurface.DEFAULT_SIZE;
                try {
                    // Blocks until terminationFuture completes. On success the global used count
                    // drops by one and is logged together with the total count.
                    surface.terminationFuture.get();
                    surface.printGlobalDebugCounts("Surface terminated",
                            cameraimpl.DeferrableSurface.USED_COUNT.decrementAndGet(),
                            cameraimpl.DeferrableSurface.TOTAL_COUNT.get());
                    return;
                } catch (Exception e) {
                    cameracore.Logger.error("DeferrableSurface",
                            "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                    synchronized (surface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, Boolean.valueOf(surface.closed), Integer.valueOf(surface.useCount)), e);
                    }
                }
            }
            case 17: {
                cameraimpl.LiveDataObservable observable = (cameraimpl.LiveDataObservable) this.target;
                cameraimpl.LiveDataObservable.LiveDataObserverAdapter adapter = (cameraimpl.LiveDataObservable.LiveDataObserverAdapter) this.argument;
                // Detaches the adapter from the LiveData. This undoes DispatchRunnable case 3,
                // which attaches adapters with observeForever.
                observable.liveData.removeObserver(adapter);
                return;
            }
            case 18: {
                cameraimpl.LiveDataObservable.LiveDataObserverAdapter adapter = (cameraimpl.LiveDataObservable.LiveDataObserverAdapter) this.target;
                cameraimpl.LiveDataObservable.Result result = (cameraimpl.LiveDataObservable.Result) this.argument;
                // Results that arrive after adapter.active has become false are ignored entirely.
                if (adapter.active.get()) {
                    if (result.completedSuccessfully()) {
                        cameraimpl.Observable.Observer observer = adapter.observer;
                        if (!result.completedSuccessfully()) {
                            throw new IllegalStateException("Result contains an error. Does not contain a value.");
                        }
                        Object value = result.value;
                        androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2) observer;
                        cameraimpl.CameraInternal.State state = (cameraimpl.CameraInternal.State) value;
                        // CLOSING, CLOSED, RELEASING and RELEASED go to the else branch. OPENING,
                        // OPEN and PENDING_OPEN may start the flow. Any other state changes
                        // nothing.
                        if (state != cameraimpl.CameraInternal.State.CLOSING && state != cameraimpl.CameraInternal.State.CLOSED
                                && state != cameraimpl.CameraInternal.State.RELEASING
                                && state != cameraimpl.CameraInternal.State.RELEASED) {
                            // The chain starts only while f is false, and f is set to true
                            // afterwards, so a run of repeated open states builds just one chain.
                            if ((state == cameraimpl.CameraInternal.State.OPENING || state == cameraimpl.CameraInternal.State.OPEN
                                    || state == cameraimpl.CameraInternal.State.PENDING_OPEN) && !streamObserver.f) {
                                cameraimpl.CameraInfoInternal cameraInfo = streamObserver.a;
                                // Resets the stream state to IDLE, then builds the chain: the
                                // StreamStateTask future, transformAsync with FutureFunction 2,
                                // transform with FutureFunction 15, and finally
                                // StreamStateCallback, all on the direct executor. The chain is
                                // kept in e so that a closing state can cancel it.
                                streamObserver.a(PreviewView.StreamState.IDLE);
                                ArrayList callbacks = new ArrayList<>();
                                futures.FutureUtils.addCallback(streamObserver.e = (futures.FutureChain) futures.FutureUtils.transform(
                                        futures.FutureChain.from(CallbackToFutureAdapter.getFuture(new viewsupport.StreamStateTask(streamObserver,
                                                cameraInfo, callbacks))).transformAsync(new FutureFunction(streamObserver, 2),
                                                executors.CameraExecutors.directExecutor()),
                                        new FutureFunction(streamObserver, 15), executors.CameraExecutors.directExecutor()),
                                        new viewsupport.StreamStateCallback(streamObserver, callbacks, cameraInfo),
                                        executors.CameraExecutors.directExecutor());
                                streamObserver.f = true;
                            }
                        } else {
                            streamObserver.a(PreviewView.StreamState.IDLE);
                            // On a closing state, if a chain was started it is cancelled without
                            // interrupting and e is cleared. Because f is also reset, a later open
                            // state can start a new chain.
                            if (streamObserver.f) {
                                streamObserver.f = false;
                                Future flowFuture = streamObserver.e;
                                if (flowFuture != null) {
                                    flowFuture.cancel(false);
                                    streamObserver.e = null;
                                }
                            }
                        }
                    } else {
                        // An error result must carry a non-null error. It cancels any running
                        // chain and puts the stream state back to IDLE.
                        Objects.requireNonNull(result.error);
                        androidx.camera.view.a_2 streamObserver = (androidx.camera.view.a_2) adapter.observer;
                        Future flowFuture = streamObserver.e;
                        if (flowFuture != null) {
                            flowFuture.cancel(false);
                            streamObserver.e = null;
                        }
                        streamObserver.a(PreviewView.StreamState.IDLE);
                    }
                }
                return;
            }
            case 19: {
                PreviewView$a provider = (PreviewView$a) this.target;
                cameracore.SurfaceRequest request = (cameracore.SurfaceRequest) this.argument;
                provider.this$0.k.a(request);
                return;
            }
            case 20: {
                androidx.camera.view.d implementation = (androidx.camera.view.d) this.target;
                cameracore.SurfaceRequest request = (cameracore.SurfaceRequest) this.argument;
                androidx.camera.view.d.b_2 surfaceCallback = implementation.f;
                surfaceCallback.a();
                surfaceCallback.b = request;
                Size resolution = request.resolution;
                surfaceCallback.a = resolution;
                surfaceCallback.d = false;
                // When b() returns false, the holder's fixed size is set to the requested
                // resolution and the branch waits for a new Surface, as the log message states.
                if (!surfaceCallback.b()) {
                    cameracore.Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceCallback.this$0.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                }
                return;
            }
            case 21: {
                androidx.camera.view.e_2 implementation = (androidx.camera.view.e_2) this.target;
                cameracore.SurfaceRequest request = (cameracore.SurfaceRequest) this.argument;
                cameracore.SurfaceRequest currentRequest = implementation.h;
                // h and g are cleared only when the finished request is the very one currently
                // held (reference equality), so a stale request cannot clear a newer one.
                if (currentRequest != null && currentRequest == request) {
                    implementation.h = null;
                    implementation.g = null;
                }
                androidx.camera.view.c_2.a_2 listener = implementation.l;
                // The listener is notified once and then dropped, so calling this branch again
                // does not notify it a second time.
                if (listener != null) {
                    ((viewsupport.StreamStateTask) listener).onSurfaceNotInUse();
                    implementation.l = null;
                }
                return;
            }
            case 23: {
                strictmode.FragmentStrictMode.Policy policy = (strictmode.FragmentStrictMode.Policy) this.target;
                strictmode.Violation violation = (strictmode.Violation) this.argument;
                strictmode.FragmentStrictMode strictMode = strictmode.FragmentStrictMode.INSTANCE;
                policy.listener.onViolation();
                return;
            }
            case 24: {
                String fragmentName = (String) this.target;
                strictmode.Violation violation = (strictmode.Violation) this.argument;
                strictmode.FragmentStrictMode strictMode = strictmode.FragmentStrictMode.INSTANCE;
                // Logs the fragment name and the violation, then rethrows the violation out of
                // run. It can be thrown without a throws clause, so it must be an unchecked
                // exception.
                Log.e("FragmentStrictMode", Intrinsics.stringPlus("Policy violation with PENALTY_DEATH in ", fragmentName), violation);
                throw violation;
            }
            case 25:
                // Cases 25 to 28 and the default branch only unpack both objects and pass them to
                // a static method of the target's class.
                Amplify.a((Category) this.target, (Context) this.argument);
                return;
            case 26:
                AWSS3StorageDownloadFileOperation.e((AWSS3StorageDownloadFileOperation) this.target,
                        (AWSS3StorageDownloadFileRequest) this.argument);
                return;
            case 27:
                AWSS3StorageUploadFileOperation.d((AWSS3StorageUploadFileOperation) this.target, (AWSS3StorageUploadRequest) this.argument);
                return;
            case 28:
                AWSS3StorageUploadInputStreamOperation.d((AWSS3StorageUploadInputStreamOperation) this.target,
                        (AWSS3StorageUploadRequest) this.argument);
                return;
            default:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.target, (JobParameters) this.argument);
                return;
        }
    }
}
