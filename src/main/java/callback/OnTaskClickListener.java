package callback;

/**
 * Told that the task row at a position changed (selected or unselected in the achievement box),
 * so that the row can be redrawn.
 */
public interface OnTaskClickListener {
    void onItemChanged(int pos);
}
