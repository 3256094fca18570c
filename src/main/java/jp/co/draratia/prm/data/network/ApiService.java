/*
 * Retrofit interface for the calendar list, first-time terms and a group's subscription config;
 * each method returns an unexecuted Call.
 */
package jp.co.draratia.prm.data.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import jp.co.draratia.prm.data.local.data.Terms;
import jp.co.draratia.prm.data.model.entity.Calendar;

import kotlin.Unit;

public interface ApiService {


    /**
     * The leading slash makes this path absolute from the host root, unlike the relative paths
     * below.
     */
    @GET("/api/v1/")
    Call<Calendar> getListCalendar();

    @GET("terms")
    Call<Terms> getTermFistTime();

    @POST("group/subscription/{groupId}")
    Call<Unit> setGroupConfig(@Path("groupId") String groupId, @Body JsonObject jsonObject);

    @DELETE("group/subscription/{groupId}")
    Call<Unit> deleteGroupConfig(@Path("groupId") String groupId);
}
