/*
 * A single Comparator class whose shared instances each pick an ordering by opcode: sizes by area,
 * config options by id, reflected fields and files by name, files by modification time, events by
 * start time, and colors through UiUtil. Each instance casts both arguments to the type its opcode
 * expects, so it may only sort values of that type.
 */
package app.callbacks2;

import android.util.Size;

import androidx.camera.core.impl.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Comparator;

import jp.co.draratia.prm.data.local.data.Color;
import jp.co.draratia.prm.data.local.data.Event;
import jp.co.draratia.prm.util.UiUtil;

public final class SortComparator implements Comparator {
    public static final SortComparator AREA_ORDER = new SortComparator(0);
    public static final SortComparator KEY_ORDER = new SortComparator(1);
    public static final SortComparator FIELD_ORDER = new SortComparator(2);
    public static final SortComparator FILE_NAME_ORDER = new SortComparator(3);
    public static final SortComparator FILE_MODIFIED_ORDER = new SortComparator(4);
    public static final SortComparator EVENT_START_ORDER = new SortComparator(5);
    public static final SortComparator COLOR_ORDER = new SortComparator(6);
    /**
     * 0 to 5 select the orderings above; 6 and every larger value compare colors.
     */
    public final int opcode;

    public SortComparator(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.opcode) {
            case 0: {
                Size size = (Size) first;
                Size otherSize = (Size) second;
                // Areas are computed in long so that large sizes cannot overflow int, and signum
                // reduces the difference to -1, 0 or 1. For example, 1920x1080 against 1280x720
                // gives 2073600 - 921600 = 1152000, so the result is 1.
                return Long.signum((long) size.getWidth() * size.getHeight()
                        - (long) otherSize.getWidth() * otherSize.getHeight());
            }
            case 1: {
                Config.Option option = (Config.Option) first;
                Config.Option otherOption = (Config.Option) second;
                // Orders by the natural order of the option ids as returned by getId.
                return option.getId().compareTo(otherOption.getId());
            }
            case 2:
                // Fields by name, as Amplify's FieldFinder sorts model fields.
                return ((Field) first).getName().compareTo(((Field) second).getName());
            case 3:
                return ((File) first).getName().compareTo(((File) second).getName());
            case 4:
                // Oldest first. Long.compare avoids the overflow a subtraction could cause. A file
                // that does not exist reports 0 from lastModified, so it sorts first.
                return Long.compare(((File) first).lastModified(), ((File) second).lastModified());
            case 5: {
                Event event = (Event) first;
                Event otherEvent = (Event) second;
                Long startTimestamp = event.getStartTimestamp();
                // A missing start timestamp counts as 0, so such events sort before any event with
                // a positive start. For example, null against 1000 gives 0 < 1000, so the result
                // is -1.
                long otherStart = 0L;
                long start;
                if (startTimestamp != null) {
                    start = startTimestamp;
                } else {
                    start = 0L;
                }
                Long otherStartTimestamp = otherEvent.getStartTimestamp();
                if (otherStartTimestamp != null) {
                    otherStart = otherStartTimestamp;
                }
                return start < otherStart ? -1 : start == otherStart ? 0 : 1;
            }
            default:
                return UiUtil.Companion.compareColors((Color) first, (Color) second);
        }
    }
}
