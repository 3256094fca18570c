package app.support;

import android.util.Range;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.core.impl.Quirks;

public final class ExposureRange {
   public final Range<Integer> range;

   public ExposureRange(Quirks template) {

      AeFpsRangeLegacyQuirk exposureQuirk = template.get(AeFpsRangeLegacyQuirk.class);
      // range stays null when the template has no AeFpsRangeLegacyQuirk entry.
      this.range = exposureQuirk == null ? null : exposureQuirk.getTargetAeFpsRange();
   }
}
