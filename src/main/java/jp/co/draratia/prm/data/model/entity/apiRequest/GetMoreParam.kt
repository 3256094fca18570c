package jp.co.draratia.prm.data.model.entity.apiRequest

/**
 * Paging of GET /group and GET /information: records changed after lastUpdated, continuing after
 * the last page's key when the server said more remain.
 */
data class GetMoreParam(
    var lastUpdated: Long?,
    var lastEvaluatedSortKey: String?,
    var lastEvaluatedUpdatedTimestamp: Long? = null
)
