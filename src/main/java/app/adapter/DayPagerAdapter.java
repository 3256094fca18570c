package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.k_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.calendar3.CalendarDayFragment;

import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps its own list of days in page order; it is replaced wholesale by updateDays.
 */
public final class DayPagerAdapter extends FragmentStateAdapter {
    public final ArrayList days = new ArrayList<>();

    /**
     * The dates are copied into days, so later changes to the caller's list do not change the
     * pages.
     */
    public DayPagerAdapter(FragmentActivity fragmentActivity, List<LocalDate> initialDays) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(initialDays, "initialDays");
        days.addAll(initialDays);
    }

    /**
     * Ids are epoch days, matching getItemId, so the pager can tell whether a saved fragment's id
     * still belongs to a page after the list changes.
     */
    @Override
    public final boolean containsItem(long id) {
        ArrayList days = this.days;
        ArrayList list = new ArrayList();
        for (Object obj1 : days) {
            if (((LocalDate) obj1).toEpochDay() == id) {
                list.add(obj1);
            }
        }
        return !list.isEmpty();
    }

    @Override
    public final int getItemCount() {
        return this.days.size();
    }

    /**
     * The id is tied to the date rather than the position, so a day keeps its fragment when pages
     * shift. Two equal dates would share one id.
     */
    @Override
    public final long getItemId(int position) {
        return ((LocalDate) this.days.get(position)).toEpochDay();
    }

    @Override
    public final Fragment createFragment(int position) {
        CalendarDayFragment.Companion companion = CalendarDayFragment.Companion;
        LocalDate date = (LocalDate) this.days.get(position);
        Intrinsics.checkNotNullParameter(date, "day");
        CalendarDayFragment fragment = new CalendarDayFragment();
        Bundle bundle = new Bundle();
        // CalendarDayFragment must read its date back from this same key.
        bundle.putSerializable("KEY_DAY_DATA", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works out the moves, inserts and removals between the current and new lists, swaps the list,
     * then sends those changes to the pager.
     */
    public final void updateDays(List<LocalDate> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        k_2.b_2 callback = new k_2.b_2() {
            @Override
            public final boolean a(int oldItemPosition, int newItemPosition) {
                return Intrinsics.areEqual(DayPagerAdapter.this.days.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public final boolean b(int oldItemPosition, int newItemPosition) {
                return Intrinsics.areEqual(DayPagerAdapter.this.days.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public final int d() {
                return DayPagerAdapter.this.days.size();
            }

            @Override
            public final int c() {
                return newList.size();
            }
        };
        // Myers diff of the old and new day lists, searching each range from both ends
        int oldSize = callback.d();
        int newSize = callback.c();
        ArrayList diagonals = new ArrayList<>();
        ArrayList ranges = new ArrayList<>();
        ranges.add(new k_2.f_2(oldSize, newSize));
        // Room for every diagonal from -(old+new)/2 to +(old+new)/2, rounded up. For example, 3
        // old and 4 new days give max = 9 and mid = 4, so diagonals -4..4 map to indices 0..8.
        int max = (oldSize + newSize + 1) / 2 * 2 + 1;
        int[] forward = new int[max];
        int mid = max / 2;
        int[] backward = new int[max];
        ArrayList rangePool = new ArrayList<>();
        while (!ranges.isEmpty()) {
            // Ranges are handled as a stack. Each found snake splits a range into a part before it
            // and a part after it.
            k_2.f_2 range = (k_2.f_2) ranges.remove(ranges.size() - 1);
            int oldEnd = range.b;
            int oldStart = range.a;
            int oldRangeSize = oldEnd - oldStart;
            k_2.g_2 snake;
            findSnake:
            {
                // If either side of the range is empty, no snake is searched for and the range
                // goes back to the pool.
                if (oldRangeSize >= 1) {
                    int newRangeSize = range.d - range.c;
                    if (newRangeSize >= 1) {
                        // Both ends advance once per step, so half the combined size is enough.
                        // With 3 and 4 items this is 4 steps.
                        int maxSteps = (newRangeSize + oldRangeSize + 1) / 2;
                        forward[1 + mid] = oldStart;
                        backward[1 + mid] = oldEnd;
                        for (int d = 0; d < maxSteps; d++) {
                            // An odd size difference means the paths can first meet during a
                            // forward step; an even one means they meet during a backward step.
                            boolean checkInForward = Math.abs(range.b - range.a - (range.d - range.c)) % 2 == 1;
                            int delta = range.b - range.a - (range.d - range.c);
                            int minDiagonal = -d;
                            int diagonal = minDiagonal;
                            while (true) {
                                if (diagonal > d) {
                                    snake = null;
                                    break;
                                }
                                int startX;
                                int x;
                                // Extends from whichever neighbouring diagonal has reached
                                // furthest: from the left by one x step, or from the right with x
                                // unchanged.
                                if (diagonal != minDiagonal && (diagonal == d || forward[diagonal + 1 + mid] <= forward[diagonal - 1 + mid])) {
                                    startX = forward[diagonal - 1 + mid];
                                    x = startX + 1;
                                } else {
                                    startX = forward[diagonal + 1 + mid];
                                    x = startX;
                                }
                                int y = x - range.a + range.c - diagonal;
                                int startY = d != 0 && x == startX ? y - 1 : y;
                                // Follows matching items along the diagonal as far as they go.
                                while (x < range.b && y < range.d && callback.b(x, y)) {
                                    x++;
                                    y++;
                                }
                                forward[diagonal + mid] = x;
                                if (checkInForward) {
                                    int backwardDiagonal = delta - diagonal;
                                    // The forward path has reached or passed the backward path on
                                    // the same diagonal, so this snake joins the two searches.
                                    if (backwardDiagonal >= minDiagonal + 1 && backwardDiagonal <= d - 1 && backward[backwardDiagonal + mid] <= x) {
                                        snake = new k_2.g_2();
                                        snake.a = startX;
                                        snake.b = startY;
                                        snake.c = x;
                                        snake.d = y;
                                        snake.e = false;
                                        break;
                                    }
                                }
                                diagonal += 2;
                            }
                            if (snake != null) {
                                break findSnake;
                            }
                            int backwardDelta = range.b - range.a - (range.d - range.c);
                            boolean checkInBackward = backwardDelta % 2 == 0;
                            int backDiagonal = minDiagonal;
                            while (true) {
                                if (backDiagonal > d) {
                                    snake = null;
                                    break;
                                }
                                int startX;
                                int x;
                                // Mirror image of the forward choice, moving towards the start of
                                // the range.
                                if (backDiagonal != minDiagonal && (backDiagonal == d || backward[backDiagonal + 1 + mid] >= backward[backDiagonal - 1 + mid])) {
                                    startX = backward[backDiagonal - 1 + mid];
                                    x = startX - 1;
                                } else {
                                    startX = backward[backDiagonal + 1 + mid];
                                    x = startX;
                                }
                                int y = range.d - (range.b - x - backDiagonal);
                                int startY = d != 0 && x == startX ? y + 1 : y;
                                while (x > range.a && y > range.c && callback.b(x - 1, y - 1)) {
                                    x--;
                                    y--;
                                }
                                backward[backDiagonal + mid] = x;
                                if (checkInBackward) {
                                    int forwardDiagonal = backwardDelta - backDiagonal;
                                    if (forwardDiagonal >= minDiagonal && forwardDiagonal <= d && forward[forwardDiagonal + mid] >= x) {
                                        snake = new k_2.g_2();
                                        snake.a = x;
                                        snake.b = y;
                                        snake.c = startX;
                                        snake.d = startY;
                                        snake.e = true;
                                        break;
                                    }
                                }
                                backDiagonal += 2;
                            }
                            if (snake != null) {
                                break findSnake;
                            }
                        }
                    }
                }
                snake = null;
            }
            if (snake != null) {
                if (snake.a() > 0) {
                    int yDiff = snake.d - snake.b;
                    int startY = snake.b;
                    int xDiff = snake.c - snake.a;
                    int startX = snake.a;
                    k_2.c_2 diagonal;
                    // Unequal spans mean the snake starts with one non-matching step. In the
                    // forward case that step is skipped by moving the start one place in y or x.
                    if (yDiff != xDiff) {
                        if (snake.e) {
                            diagonal = new k_2.c_2(startX, startY, snake.a());
                        } else {
                            if (yDiff > xDiff) {
                                startY++;
                            } else {
                                startX++;
                            }
                            diagonal = new k_2.c_2(startX, startY, snake.a());
                        }
                    } else {
                        diagonal = new k_2.c_2(startX, startY, xDiff);
                    }
                    diagonals.add(diagonal);
                }
                // Range objects are reused from the pool to avoid allocating one per split.
                k_2.f_2 left;
                if (rangePool.isEmpty()) {
                    left = new k_2.f_2();
                } else {
                    left = (k_2.f_2) rangePool.remove(rangePool.size() - 1);
                }
                left.a = range.a;
                left.c = range.c;
                left.b = snake.a;
                left.d = snake.b;
                ranges.add(left);
                // The same range object is reused for the part after the snake.
                range.a = snake.c;
                range.c = snake.d;
                ranges.add(range);
            } else {
                rangePool.add(range);
            }
        }
        // Ranges are popped in stack order, so diagonals are collected out of order and must be
        // sorted before use.
        Collections.sort(diagonals, k_2.a);
        k_2.d result = new k_2.d(callback, diagonals, forward, backward);
        // All diffing must finish before this swap, because the callback reads this.days.
        this.days.clear();
        this.days.addAll(newList);
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        BatchingListUpdateCallback dispatchingUpdateCallback;
        if ((Object) updateCallback instanceof BatchingListUpdateCallback) {
            dispatchingUpdateCallback = (BatchingListUpdateCallback) (Object) updateCallback;
        } else {
            dispatchingUpdateCallback = new BatchingListUpdateCallback(updateCallback);
        }
        int currentListSize = result.e;
        ArrayDeque<k_2.e_2> arrayDeque = new ArrayDeque<>();
        int posInOldList = result.e;
        int posInNewList = result.f;
        // Walks the diagonals from last to first, so each change happens beyond every position
        // still to be visited. This keeps the earlier indices valid.
        for (int index = diagonals.size() - 1; index >= 0; index--) {
            k_2.c_2 snake = result.a.get(index);
            int endX = snake.a + snake.c;
            int endY = snake.b + snake.c;
            // Old items between this diagonal's end and the previous position are handled before
            // new items are inserted at that gap.
            while (posInOldList > endX) {
                posInOldList--;
                int status = result.b[posInOldList];
                if ((status & 12) != 0) {
                    k_2.e_2 postponedUpdate = k_2.d.a(arrayDeque, status >> 4, false);
                    if (postponedUpdate != null) {
                        int updatedNewPos = (currentListSize - postponedUpdate.b) - 1;
                        dispatchingUpdateCallback.onMoved(posInOldList, updatedNewPos);
                        if ((status & 4) != 0) {
                            dispatchingUpdateCallback.onChanged(updatedNewPos, 1, null);
                        }
                    } else {
                        arrayDeque.add(new k_2.e_2(posInOldList, currentListSize - posInOldList - 1, true));
                    }
                } else {
                    dispatchingUpdateCallback.onRemoved(posInOldList, 1);
                    currentListSize--;
                }
            }
            while (posInNewList > endY) {
                posInNewList--;
                int status = result.c[posInNewList];
                if ((status & 12) != 0) {
                    k_2.e_2 postponedUpdate = k_2.d.a(arrayDeque, status >> 4, true);
                    if (postponedUpdate != null) {
                        dispatchingUpdateCallback.onMoved((currentListSize - postponedUpdate.b) - 1, posInOldList);
                        if ((status & 4) != 0) {
                            dispatchingUpdateCallback.onChanged(posInOldList, 1, null);
                        }
                    } else {
                        arrayDeque.add(new k_2.e_2(posInNewList, currentListSize - posInOldList, false));
                    }
                } else {
                    dispatchingUpdateCallback.onInserted(posInOldList, 1);
                    currentListSize++;
                }
            }
            int oldPos = snake.a;
            // Items on a diagonal stay in place, but each one is checked for a content change.
            for (int i = 0; i < snake.c; i++) {
                if ((result.b[oldPos] & 15) == 2) {
                    dispatchingUpdateCallback.onChanged(oldPos, 1, null);
                }
                oldPos++;
            }
            posInOldList = snake.a;
            posInNewList = snake.b;
        }
        // Sends any change still held back by the batching callback.
        dispatchingUpdateCallback.dispatchLastEvent();
    }
}
