package app.support;

public final class CameraInfoService {
    public final t.j_2 infoService;

    public CameraInfoService() {
        // Resolved once when constructed and held in a final field.
        t.j_2 service = t.h_2.a(t.j_2.class);
        this.infoService = service;
    }
}
