/*
 * Builds the PUT /user/{userId} body from the local User: mapData copies the profile and the
 * notification, calendar and camera settings into these fields.
 */
package jp.co.draratia.prm.data.model.entity.apiRequest

import jp.co.draratia.prm.data.local.data.User

/**
 * Body of PUT /user/{userId}: the profile and settings of the local user, in the keys of User.
 */
class UserProfileParam {
    var nickname: String? = null
    var sex: Int? = null
    var birthday: Long? = null
    var prefecture: String? = null
    var zipcode: String? = null
    var locality: String? = null
    var eventNotification: Boolean? = null
    var taskNotification: Boolean? = null
    var taskNotifyBeforeDays: Int? = null
    var taskNotifyTime: String? = null
    var startDayOfWeek: String? = null
    var holidayShow: Boolean? = null
    var cameraAutoSave: Boolean? = null

    /**
     * Overwrites all thirteen fields with the User's values, so reusing one object for another
     * user keeps nothing from the first.
     */
    fun mapData(user: User): UserProfileParam {
        nickname = user.nickname
        sex = user.sex
        birthday = user.birthday
        prefecture = user.prefecture
        zipcode = user.zipcode
        locality = user.locality
        eventNotification = user.eventNotification
        taskNotification = user.taskNotification
        taskNotifyBeforeDays = user.taskNotifyBeforeDays
        taskNotifyTime = user.taskNotifyTime
        startDayOfWeek = user.startDayOfWeek
        holidayShow = user.holidayShow
        cameraAutoSave = user.cameraAutoSave
        // Returning this lets UserProfileParam().mapData(user) build and fill the body in one
        // expression.
        return this
    }
}
