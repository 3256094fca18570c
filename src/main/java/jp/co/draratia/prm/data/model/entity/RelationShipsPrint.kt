package jp.co.draratia.prm.data.model.entity

import jp.co.draratia.prm.data.local.data.Task

//アルバムのDBデータに紐ずくデバイス内のタスク情報
data class RelationShipsPrint(
    var listTask : ArrayList<Task>? = null
)
