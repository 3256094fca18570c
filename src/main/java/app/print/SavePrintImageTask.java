/*
 * Wraps one PrintImage in a zero-argument Kotlin function that, when invoked, saves it through the
 * print-image DAO from RealmManager and returns Unit.
 */
package app.print;

import jp.co.draratia.prm.data.local.RealmManager;
import jp.co.draratia.prm.data.local.daos.PrintImageDao;
import jp.co.draratia.prm.data.local.data.PrintImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SavePrintImageTask extends Lambda implements Function0 {
    public final PrintImage image;

    public SavePrintImageTask(PrintImage printImage) {
        super(0);
        this.image = printImage;
    }

    @Override
    public final Object invoke() {
        PrintImageDao createPrintImageDao = RealmManager.Companion.createPrintImageDao();
        // When RealmManager hands back no DAO, the save is skipped without any error and Unit is
        // still returned.
        if (createPrintImageDao != null) {
            createPrintImageDao.save(this.image);
        }
        return Unit.INSTANCE;
    }
}
