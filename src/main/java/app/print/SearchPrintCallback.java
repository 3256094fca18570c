/*
 * Gathers the ids of pending prints from a search response and publishes them on the view model's
 * pendingIds. On a success status the body is parsed as a JSON array and each element is added to
 * printIds as a string. The list is posted in every case: success, failing status or error.
 */
package app.print;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.rest.RestResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import jp.co.draratia.prm.util.DebugLog;

import callback.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPrintCallback implements ApiCallback {
    /**
     * Appended to rather than replaced, so a second response on the same instance adds to the ids
     * of the first.
     */
    public ArrayList<String> printIds;
    public final PrintViewModel viewModel;

    public SearchPrintCallback(PrintViewModel printViewModel) {
        this.viewModel = printViewModel;
        this.printIds = new ArrayList<String>();
    }

    @Override
    public void onResponse(RestResponse restResponse) {
        Intrinsics.checkNotNullParameter(restResponse, "cal");
        DebugLog.INSTANCE.i("***** searchPrint: " + restResponse.getCode().hashCode());
        if(restResponse.getCode().isSuccessful()) {
            // With Gson, a body of ["p1","p2"] adds p1 and p2. A body that is not an array, or an
            // element that is not a primitive, throws here before anything is posted.
            JsonArray asJsonArray = JsonParser.parseString(restResponse.getData().asString()).getAsJsonArray();
            if(asJsonArray != null) {
                for (JsonElement asString : asJsonArray) {
                    this.printIds.add(asString.getAsString());
                }
            }
        }
        // Posts the same list object each time rather than a copy.
        this.viewModel.getPendingIds().postValue(this.printIds);
    }

    @Override
    public void onError(ApiException apiException, int i) {
        // On error, posts whatever is already held, which is an empty list on a fresh instance.
        this.viewModel.getPendingIds().postValue(this.printIds);
    }
}
