/*
 * Copies a use case's Camera2 settings into a session config builder. It first takes what the
 * config's default session config carries: template type, device and session state callbacks,
 * capture callbacks and implementation options. It then layers on the values the config sets
 * through the Camera2Options keys, each falling back to a no-op or empty default when unset. The
 * class holds no state, so the single INSTANCE serves every call. Device and session state
 * callbacks are added only if not already present, so applying twice does not duplicate them.
 */
package app.callbacks2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.List;

public final class Camera2ConfigApplier implements cameraimpl.SessionConfig.OptionUnpacker {
    public static final Camera2ConfigApplier INSTANCE = new Camera2ConfigApplier();

    @Override
    public final void applyOptions(cameraimpl.UseCaseConfig<?> config, cameraimpl.SessionConfig.Builder builder) {
        // May be null. In that case the template type stays the one from the empty session config,
        // and the implementation options start from EMPTY_BUNDLE.
        cameraimpl.SessionConfig defaultSessionConfig = config.getDefaultSessionConfig();
        cameraimpl.Config implementationOptions = cameraimpl.OptionsBundle.EMPTY_BUNDLE;
        int templateType = cameraimpl.SessionConfig.defaultEmptySessionConfig().captureConfig.templateType;
        if (defaultSessionConfig != null) {
            templateType = defaultSessionConfig.captureConfig.templateType;
            for (CameraDevice.StateCallback callback : defaultSessionConfig.deviceStateCallbacks) {
                // List.contains compares with equals, so a callback already in the builder is not
                // added twice.
                if (builder.deviceStateCallbacks.contains(callback)) {
                    continue;
                }
                builder.deviceStateCallbacks.add(callback);
            }
            for (CameraCaptureSession.StateCallback callback : defaultSessionConfig.sessionStateCallbacks) {
                if (builder.sessionStateCallbacks.contains(callback)) {
                    continue;
                }
                builder.sessionStateCallbacks.add(callback);
            }
            List<cameraimpl.CameraCaptureCallback> captureCallbacks = defaultSessionConfig.captureConfig.cameraCaptureCallbacks;
            builder.captureConfigBuilder.addAllCameraCaptureCallbacks(captureCallbacks);
            implementationOptions = defaultSessionConfig.captureConfig.implementationOptions;
        }
        cameraimpl.CaptureConfig.Builder captureConfigBuilder = builder.captureConfigBuilder;
        // Replaces the builder's implementation options outright with a mutable bundle built from
        // the default's options. The later addImplementationOptions calls add on top of this
        // bundle.
        captureConfigBuilder.implementationOptions = cameraimpl.MutableOptionsBundle.from(implementationOptions);
        Object templateTypeOption = camera2options.Camera2Options.TEMPLATE_TYPE_OPTION;
        // Precedence: the config's TEMPLATE_TYPE_OPTION wins, then the default session config's
        // template, then the empty session config's.
        int configuredTemplateType = (Integer) config.retrieveOption(camera2options.Camera2Options.TEMPLATE_TYPE_OPTION, templateType);
        builder.captureConfigBuilder.templateType = configuredTemplateType;
        // When the config does not set the option, a new NoOpDeviceStateCallback is the fallback.
        // The same pattern applies to the session callback below.
        NoOpDeviceStateCallback defaultDeviceCallback = new NoOpDeviceStateCallback();
        CameraDevice.StateCallback deviceCallback = config.retrieveOption(camera2options.Camera2Options.DEVICE_STATE_CALLBACK_OPTION, defaultDeviceCallback);
        if (!builder.deviceStateCallbacks.contains(deviceCallback)) {
            builder.deviceStateCallbacks.add(deviceCallback);
        }
        NoOpSessionStateCallback defaultSessionCallback = new NoOpSessionStateCallback();
        CameraCaptureSession.StateCallback sessionCallback = config.retrieveOption(camera2options.Camera2Options.SESSION_STATE_CALLBACK_OPTION, defaultSessionCallback);
        if (!builder.sessionStateCallbacks.contains(sessionCallback)) {
            builder.sessionStateCallbacks.add(sessionCallback);
        }
        CalendarFragment defaultCaptureCallback = new CalendarFragment();
        CameraCaptureSession.CaptureCallback captureCallback = config.retrieveOption(camera2options.Camera2Options.SESSION_CAPTURE_CALLBACK_OPTION, defaultCaptureCallback);
        // The capture callback, or a new CalendarFragment when the option is unset, is wrapped in
        // CaptureCallbackContainer and added as a repeating callback without any duplicate check.
        builder.addRepeatingCameraCaptureCallback(new CaptureCallbackContainer(captureCallback));
        cameraimpl.MutableOptionsBundle extraOptions = cameraimpl.MutableOptionsBundle.create();
        cameraimpl.ConfigOption eventCallbackOption = camera2options.Camera2Options.CAMERA_EVENT_CALLBACK_OPTION;
        // Event callbacks default to an empty set and the request tag defaults to null. Both are
        // written into a separate bundle, which is then merged into the builder's implementation
        // options.
        extraOptions.insertOption(eventCallbackOption, config.retrieveOption(eventCallbackOption, camera2options.CameraEventCallbacks.createEmpty()));
        cameraimpl.ConfigOption requestTagOption = camera2options.Camera2Options.CAPTURE_REQUEST_TAG_OPTION;
        extraOptions.insertOption(requestTagOption, config.retrieveOption(requestTagOption, null));
        builder.captureConfigBuilder.addImplementationOptions(extraOptions);
        // The CaptureRequestOptions built from the config are merged last, after the extra
        // options.
        camera2interop.CaptureRequestOptions requestOptions = camera2interop.CaptureRequestOptions.Builder.from(config).build();
        builder.captureConfigBuilder.addImplementationOptions(requestOptions);
    }
}
