package app.support;

import android.util.Range;

import x.f1_2;

public final class ExposureRange {
   public final Range<Integer> range;

   public ExposureRange(f1_2 template) {

      t.a_2 exposureQuirk = (t.a_2) template.b(t.a_2.class);
      // range stays null when the template has no t.a_2 entry.
      this.range = exposureQuirk == null ? null : exposureQuirk.a;
   }
}
