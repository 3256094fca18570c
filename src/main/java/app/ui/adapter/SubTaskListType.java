/*
 * Gson type token that captures List<SubTask>, for parsing JSON arrays into sub-task lists.
 */
package app.ui.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import jp.co.draratia.prm.data.model.entity.SubTask;

public final class SubTaskListType extends TypeToken<List<SubTask>> {
   public SubTaskListType() {
   }
}
