/*
 * Value type that groups analytics events by visitor, origin page view, page view and retry flag.
 * equals and hashCode compare all four fields and allow null strings, so equal keys land in the
 * same hash-map slot. toString lists all four fields.
 */
package app.analytics.queue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key for grouping events
 */
final public class GroupingKey {
  public final String visitorId;    // Visitor ID
  public final String originPvId;   // Original Page View ID
  public final String pvId;         // Current Page View ID
  public final boolean isRetry;     // Retry flag

  public GroupingKey(String visitorId, String originPvId, String pvId, boolean isRetry) {
    this.visitorId = visitorId;
    this.originPvId = originPvId;
    this.pvId = pvId;
    this.isRetry = isRetry;
  }

  @Override
  public final String toString() {
    return "GroupingKey(visitorId=" + this.visitorId + ", originPvId=" + this.originPvId + ", pvId=" + this.pvId + ", isRetry=" + this.isRetry + ")";
  }

  @Override
  public final int hashCode() {
    // Folds the fields with a multiplier of 31; a null string adds 0 and a true retry flag adds 1.
    // Example: all strings null and isRetry true gives ((0*31+0)*31+0)*31+1 = 1.
    String visitorId = this.visitorId;
    int result = (visitorId != null ? visitorId.hashCode() : 0) * 31;
    String originPvId = this.originPvId;
    result = (result + (originPvId != null ? originPvId.hashCode() : 0)) * 31;
    String pvId = this.pvId;
    result = (result + (pvId != null ? pvId.hashCode() : 0)) * 31;
    boolean isRetry = this.isRetry;
    return result + (isRetry ? 1 : isRetry ? 1 : 0);
  }

  @Override
  public final boolean equals(Object object) {
    // Identical references are equal at once; any other object must be a GroupingKey that matches
    // on all four fields.
    if(this != object) {
      if(object instanceof GroupingKey) {
        GroupingKey key = (GroupingKey)object;
        if(Intrinsics.areEqual(this.visitorId, key.visitorId) && Intrinsics.areEqual(this.originPvId, key.originPvId) && Intrinsics.areEqual(this.pvId, key.pvId) && this.isRetry == key.isRetry) {
          return true;
        }
        return false;
      }

      return false;
    } else {
      return true;
    }
  }
}
