/*
 * Successful API result wrapping a body, which may be null.
 */
package jp.co.draratia.prm.data.network

data class ApiSuccessResponse<T>(var body: T?) : ApiResponse<T>()
