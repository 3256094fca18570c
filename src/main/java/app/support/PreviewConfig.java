package app.support;

import android.util.Size;

import t.s_2;

public final class PreviewConfig {
    public final s_2 cameraService;

    public static final Size PREVIEW_SIZE = new Size(320, 240);
    public static final y.b_2 DEFAULT_OPTIONS;

    public PreviewConfig() {
        // Looked up per instance, while PREVIEW_SIZE and DEFAULT_OPTIONS are shared by all
        // instances.
        this.cameraService = t.h_2.a(s_2.class);
    }
    static {
        DEFAULT_OPTIONS = new y.b_2(false);
    }




}
