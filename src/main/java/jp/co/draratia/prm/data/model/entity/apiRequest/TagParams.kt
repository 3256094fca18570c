package jp.co.draratia.prm.data.model.entity.apiRequest

/**
 * Body of POST /tag and PUT /tag/{tagId}.
 */
data class TagParams(val tagId: String?, val name: String?)
