package app.support;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.modules.ActionModule;
import app.modules.Module;
import karte.app.KarteApp;
import logging.Logger;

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
        Logger.info("Karte.PvId", new StringBuilder("pv id: ").append(this.id).toString());
    }

    public final String renewId() {
        // The id is replaced first, so every module's reset() already sees the new value.
        String newId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(newId, "UUID.randomUUID().toString()");
        this.id = newId;
        List<Module> modules = KarteApp.Companion.getKarte().getModules();
        // Matching modules are copied into a separate list, so calls to reset() run over that list
        // rather than the shared module list.
        ArrayList matching = new ArrayList<>();
        for (Object module : modules) {
            if (module instanceof ActionModule) {
                matching.add(module);
            }
        }

        for (ActionModule module : (ArrayList<ActionModule>) matching) {
            module.reset();
        }

        return this.id;
    }

    @Override
    public final String toString() {
        switch(this.type) {
            // Only type 2 prints the id itself, wrapped in angle brackets, for example
            // <NO_RESULT>.
            case 2:
                return "<" + this.id + ">";
            default:
                return super.toString();
        }
    }

    public PageViewId(String id, int type) {
        this.type = type;
        this.id = id;
    }


}
