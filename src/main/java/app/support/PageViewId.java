package app.support;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class PageViewId {
    public String id;

    public final int type;

    /**
     * Type 1 keeps the default Object toString; the id is logged when the object is created.
     */
    public PageViewId(String id) {
        this.type = 1;
        this.id = id;
        s9.c_2.c("Karte.PvId", android.support.v4.media.c_2.m("pv id: ").append(this.id).toString());
    }

    public final String renewId() {
        // The id is replaced first, so every module's a() already sees the new value.
        String newId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(newId, "UUID.randomUUID().toString()");
        this.id = newId;
        o9.a_2.a_3 companion = o9.a_2.p;
        ArrayList modules = o9.a_2.o.i;
        // Matching modules are copied into a separate list, so calls to a() run over that list
        // rather than the shared module list.
        ArrayList matching = new ArrayList<>();
        for (Object module : modules) {
            if (module instanceof r9.a_2) {
                matching.add(module);
            }
        }

        for (r9.a_2 module : (ArrayList<r9.a_2>) matching) {
            module.a();
        }

        return this.id;
    }

    @Override
    public final String toString() {
        switch(this.type) {
            // Only type 2 prints the id itself, wrapped in angle brackets, for example
            // <NO_RESULT>.
            case 2:
                return android.support.v4.media.c_2.j(androidx.activity.result.c_2.m('<'), this.id, '>');
            default:
                return super.toString();
        }
    }

    public PageViewId(String id, int type) {
        this.type = type;
        this.id = id;
    }


}
