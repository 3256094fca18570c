package app.support;

public final class CameraControlService {
    public final t.j_2 controlService;

    public CameraControlService() {
        // Same t.j_2 lookup as CameraInfoService, done once per instance.
        t.j_2 service = t.h_2.a(t.j_2.class);
        this.controlService = service;
    }
}
