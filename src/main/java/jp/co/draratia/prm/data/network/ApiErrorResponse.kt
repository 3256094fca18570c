/*
 * Failed API result carrying the error text and HTTP status code.
 */
package jp.co.draratia.prm.data.network

data class ApiErrorResponse<T>(val errorMessage: String, val statusCode: Int) :
    ApiResponse<T>()
