package jp.co.draratia.prm.util

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * One shared Gson for the JSON text kept in Realm fields (relationships, repeat rules, colour
 * labels, purchase info) and in the preferences.
 */
object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /**
     * Null or empty text gives null, as Gson does; malformed text throws.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    /**
     * Like fromJson, but malformed text gives null instead of throwing.
     */
    @JvmStatic
    fun <T> fromJsonOrNull(json: String?, classOfT: Class<T>): T? =
        try {
            gson.fromJson(json, classOfT)
        } catch (e: JsonParseException) {
            null
        }
}
