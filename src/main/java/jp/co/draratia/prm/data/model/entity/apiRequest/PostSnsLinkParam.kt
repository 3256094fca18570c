package jp.co.draratia.prm.data.model.entity.apiRequest

/**
 * Body of POST /snslink: the access token of the SNS sign-in to link.
 */
data class PostSnsLinkParam(val token: String)
