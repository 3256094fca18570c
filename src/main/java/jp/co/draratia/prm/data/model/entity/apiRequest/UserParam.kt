package jp.co.draratia.prm.data.model.entity.apiRequest

/**
 * Body of POST /signup: the guest profile and the terms revision accepted, in the keys of User.
 */
data class UserParam(
    val nickname: String?,
    val sex: Int?,
    val birthday: Long?,
    val prefecture: String?,
    val zipcode: String?,
    val locality: String?,
    val termsOfServiceAgreedRevision: Int?
)
