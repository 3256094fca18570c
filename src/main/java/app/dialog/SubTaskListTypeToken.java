/*
 * Captures List<SubTask> as a Gson type, so JSON lists keep their element type.
 */
package app.dialog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import jp.co.draratia.prm.data.model.entity.SubTask;

public final class SubTaskListTypeToken extends TypeToken<List<SubTask>> {
}
