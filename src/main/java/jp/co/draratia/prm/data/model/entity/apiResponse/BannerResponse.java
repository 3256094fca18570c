/*
 * Wraps the list read from the JSON key "data"; the reference is set once in the constructor and
 * has no setter.
 */
package jp.co.draratia.prm.data.model.entity.apiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class BannerResponse  {
    @SerializedName("data")
    private final List<BannerData> data;

   public BannerResponse(List<BannerData> data) {
      // Throws at once on a null list, so objects built here never return null from getData.
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
   }

   public final List<BannerData> getData() {
      return this.data;
   }
}
