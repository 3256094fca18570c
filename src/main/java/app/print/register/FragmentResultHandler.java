/*
 * Fragment result listener for PrintDetailFragment whose reaction is chosen by kind. Kind 0
 * reloads the print data and then passes on a change notice with an empty bundle under
 * RESULT_KEY_PRINT_DETAIL_CHANGED, so screens listening for that key learn the detail changed;
 * every other kind only asks the event adapter to redraw. The incoming key is null-checked and the
 * bundle is never read.
 */
package app.print.register;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentResultHandler implements FragmentResultListener {
    /**
     * 0 reloads and forwards; 1 and any other value both redraw the event list, as the last two
     * branches do the same.
     */
    public final int kind;
    public final PrintDetailFragment fragment;

    public FragmentResultHandler(PrintDetailFragment printDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = printDetailFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.kind) {
            case 0:
                PrintDetailFragment printDetailFragment = this.fragment;
                PrintDetailFragment.Companion printDetailFactory = PrintDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(printDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "s");
                // The reload comes first, then a new empty bundle is sent, so receivers learn that
                // something changed but get no data with it.
                printDetailFragment.loadPrintData();
                AppUtils.setFragmentResult(printDetailFragment, "RESULT_KEY_PRINT_DETAIL_CHANGED", new Bundle());
                return;
            case 1:
                PrintDetailFragment printDetailFragment2 = this.fragment;
                PrintDetailFragment.Companion printDetailFactory2 = PrintDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(printDetailFragment2, "this$0");
                Intrinsics.checkNotNullParameter(str, "s");
                // With no adapter set, nothing is redrawn and the result is dropped.
                RecyclerView.Adapter eventAdapter2 = printDetailFragment2.eventAdapter;
                if (eventAdapter2 != null) {
                    // notifyDataSetChanged rebinds every row because the result does not say which
                    // events changed.
                    eventAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                PrintDetailFragment printDetailFragment3 = this.fragment;
                PrintDetailFragment.Companion printDetailFactory3 = PrintDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(printDetailFragment3, "this$0");
                Intrinsics.checkNotNullParameter(str, "s");
                RecyclerView.Adapter eventAdapter = printDetailFragment3.eventAdapter;
                if (eventAdapter != null) {
                    eventAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
