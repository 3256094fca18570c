/*
 * Holds a subtask's title, state and sort number for Gson, with the JSON keys pinned by
 * SerializedName.
 */
package jp.co.draratia.prm.data.model.entity

import com.google.gson.annotations.SerializedName
import jp.co.draratia.prm.util.Constants

/**
 * Building it with no arguments gives an empty title, the READY state and sort number zero.
 */
data class SubTask (
        @SerializedName("title")
        var title: String = "",
        @SerializedName("state")
        var state: String = Constants.TaskState.READY, //必須指定なので、状態はとりあえずREADYを指定
        @SerializedName("sortNumber")
        var sortNumber: Int = 0
)
