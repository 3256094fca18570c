package jp.co.draratia.prm.data.model.entity.apiRequest

/**
 * Body of POST /group/invitation/verification and /group/join: the invitation code of the link.
 */
data class InvitationParam(var invitationCode: String?)
