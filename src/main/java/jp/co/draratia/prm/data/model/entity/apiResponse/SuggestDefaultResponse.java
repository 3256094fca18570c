/*
 * Wraps the list under the JSON key "data", set once in the constructor and never reassigned.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class SuggestDefaultResponse  {
    @SerializedName("data")
    private final List<SuggestDefaultData> data;

   public SuggestDefaultResponse(List<SuggestDefaultData> data) {
      // Throws immediately on a null list, so getData returns a non-null list for instances built
      // here.
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
   }

   public final List<SuggestDefaultData> getData() {
      return this.data;
   }
}
