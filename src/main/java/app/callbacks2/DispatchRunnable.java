/*
 * Follows the same opcode-dispatch pattern as ActionRunnable, but captures a third object. run
 * casts target, argument and extra to the types the opcode's branch needs and performs one action.
 * The branches register a capture callback with its executor, relay a surface-prepared event,
 * start a still capture, swap LiveData observers, and load emoji metadata on a supplied executor.
 * Others call helpers of the Amplify hub, transfer status updater and Crashlytics Utils, or
 * deliver an HTTP response or failure to a callback.
 */
package app.callbacks2;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.amplifyframework.hub.AWSHubPlugin;
import com.amplifyframework.hub.HubChannel;
import com.amplifyframework.hub.HubEvent;
import com.amplifyframework.storage.TransferState;
import com.amplifyframework.storage.s3.transfer.TransferListener;
import com.amplifyframework.storage.s3.transfer.TransferRecord;
import com.amplifyframework.storage.s3.transfer.TransferStatusUpdater;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

import httpclient.ExecutorCallAdapterFactory$ExecutorCallbackCall$DelegateCallback;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

// Runs one of several deferred actions, chosen by opcode, on the three captured objects.
public final class DispatchRunnable implements Runnable {
    /**
     * Any value other than 0 to 8 takes the default branch, which reports extra as a failure to
     * the HTTP callback.
     */
    public final int opcode;
    public final Object target;
    public final Object argument;
    /**
     * Third operand. Only case 3 accepts null, and only in argument, not here.
     */
    public final Object extra;

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0: {
                CameraControlImpl control = (CameraControlImpl) this.target;
                Executor executor = (Executor) this.argument;
                cameraimpl.CameraCaptureCallback callback = (cameraimpl.CameraCaptureCallback) this.extra;
                CameraControlImpl.CallbackSet callbackSet = control.callbackSet;
                // Adds the callback and maps it to its executor. ActionRunnable case 1 undoes both
                // steps.
                callbackSet.callbacks.add(callback);
                callbackSet.callbackExecutors.put(callback, executor);
                return;
            }
            case 1: {
                camera2compat.CaptureSessionCompat.StateCallbackExecutorWrapper wrapper = (camera2compat.CaptureSessionCompat.StateCallbackExecutorWrapper) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.argument;
                Surface surface = (Surface) this.extra;
                // Relays the prepare event to the wrapped callback through SessionApiCompat rather
                // than calling the callback directly.
                camera2compat.SessionApiCompat.onSurfacePrepared(wrapper.callback, session, surface);
                return;
            }
            case 2: {
                // Defers takePicture so that it runs on whichever thread runs this Runnable.
                cameracore.ImageCaptureUseCase imageCapture = (cameracore.ImageCaptureUseCase) this.target;
                Executor executor = (Executor) this.argument;
                cameracore.ImageCaptureUseCase.OnImageCapturedCallback callback = (cameracore.ImageCaptureUseCase.OnImageCapturedCallback) this.extra;
                cameracore.ImageCaptureUseCase.Defaults defaults = cameracore.ImageCaptureUseCase.DEFAULT_CONFIG;
                imageCapture.takePicture(executor, callback);
                return;
            }
            case 3: {
                cameraimpl.LiveDataObservable observable = (cameraimpl.LiveDataObservable) this.target;
                cameraimpl.LiveDataObservable.LiveDataObserverAdapter previousObserver = (cameraimpl.LiveDataObservable.LiveDataObserverAdapter) this.argument;
                cameraimpl.LiveDataObservable.LiveDataObserverAdapter observer = (cameraimpl.LiveDataObservable.LiveDataObserverAdapter) this.extra;
                // Removes the previous adapter, if any, before attaching the new one with
                // observeForever. The new adapter stays attached until something removes it, as
                // ActionRunnable case 17 does.
                if (previousObserver != null) {
                    observable.liveData.removeObserver(previousObserver);
                }
                observable.liveData.observeForever(observer);
                return;
            }
            case 4: {
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2) this.target;
                androidx.emoji2.text.d.h_2 loaderCallback = (androidx.emoji2.text.d.h_2) this.argument;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                try {
                    // Any Throwable here, including the RuntimeException for a missing font
                    // provider, goes to loaderCallback, and the executor is shut down so it
                    // accepts no more work.
                    androidx.emoji2.text.d.c_2 emojiConfig = androidx.emoji2.text.c_2.a(loader.a);
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.i_2.b_2 metadataLoader = (androidx.emoji2.text.i_2.b_2) emojiConfig.a;
                    // The executor is stored in the metadata loader under its lock before the load
                    // starts. The load's callback wraps both loaderCallback and executor.
                    synchronized (metadataLoader.d_3) {
                        metadataLoader.f = executor;
                    }
                    emojiConfig.a.a(new androidx.emoji2.text.e_2(loaderCallback, executor));
                } catch (Throwable e) {
                    loaderCallback.a(e);
                    executor.shutdown();
                }
                return;
            }
            case 5:
                // Cases 5 to 7 only unpack the three objects and pass them to a single static
                // method.
                AWSHubPlugin.b((AWSHubPlugin) this.target, (HubChannel) this.argument, (HubEvent) this.extra);
                return;
            case 6:
                TransferStatusUpdater.d((TransferRecord) this.target, (TransferListener) this.argument, (TransferState) this.extra);
                return;
            case 7:
                Utils.e((Callable) this.target, (Executor) this.argument, (TaskCompletionSource) this.extra);
                return;
            case 8: {
                ExecutorCallAdapterFactory$ExecutorCallbackCall$DelegateCallback delegateCallback = (ExecutorCallAdapterFactory$ExecutorCallbackCall$DelegateCallback) this.target;
                httpclient.Callback callback = (httpclient.Callback) this.argument;
                httpclient.Response response = (httpclient.Response) this.extra;
                // If the delegate call was cancelled, a successful response is turned into
                // onFailure with IOException "Canceled"; otherwise the response is passed on.
                // Either way the callback receives the wrapping call, not the delegate.
                boolean canceled = delegateCallback.this$0.delegate.isCanceled();
                httpclient.ExecutorCallAdapterFactory.ExecutorCallbackCall call = delegateCallback.this$0;
                if (canceled) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            default: {
                ExecutorCallAdapterFactory$ExecutorCallbackCall$DelegateCallback delegateCallback = (ExecutorCallAdapterFactory$ExecutorCallbackCall$DelegateCallback) this.target;
                httpclient.Callback callback = (httpclient.Callback) this.argument;
                Throwable failure = (Throwable) this.extra;
                // Failures are passed on unchanged, without checking whether the call was
                // cancelled.
                callback.onFailure(delegateCallback.this$0, failure);
                return;
            }
        }
    }

    /**
     * Parameters follow the field order, with the opcode last.
     */
    public DispatchRunnable(Object target, Object argument, Object extra, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
}
