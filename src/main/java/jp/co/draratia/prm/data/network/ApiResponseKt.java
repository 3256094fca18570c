/*
 * Holds UNKNOWN_CODE, -1, a value outside real HTTP status codes.
 */
package jp.co.draratia.prm.data.network;

public final class ApiResponseKt {
    public static final int UNKNOWN_CODE = -1;
}
