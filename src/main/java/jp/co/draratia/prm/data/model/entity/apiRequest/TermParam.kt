package jp.co.draratia.prm.data.model.entity.apiRequest

/**
 * Body of POST /terms: the terms revision the user accepted.
 */
data class TermParam(val lastAcceptVersion: Int)
