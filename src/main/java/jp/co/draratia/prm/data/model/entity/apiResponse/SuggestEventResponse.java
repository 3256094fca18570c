/*
 * Wraps the list of suggestion entries under the JSON key "data", fixed in the constructor.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class SuggestEventResponse  {
    @SerializedName("data")
    private final List<SuggestEventData> data;

   public SuggestEventResponse(List<SuggestEventData> data) {
      // Throws on a null list, so getData is non-null for objects built here.
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
   }

   public final List<SuggestEventData> getData() {
      return this.data;
   }
}
