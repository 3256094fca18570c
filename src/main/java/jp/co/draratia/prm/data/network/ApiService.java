package jp.co.draratia.prm.data.network;

import com.google.gson.JsonObject;

import ef.a_2;
import ef.b_2;
import ef.f_2;
import ef.o_2;
import ef.s_2;

import jp.co.draratia.prm.data.local.data.Terms;
import jp.co.draratia.prm.data.model.entity.Calendar;

import kotlin.Unit;

public interface ApiService {


    @f_2("/api/v1/")
    cf.b_2<Calendar> getListCalendar();

    @f_2("terms")
    cf.b_2<Terms> getTermFistTime();

    /**
     * The name in the parameter annotation must match the {groupId} placeholder in the path
     * exactly.
     */
    @o_2("group/subscription/{groupId}")
    cf.b_2<Unit> setGroupConfig(@s_2("groupId") String groupId, @a_2 JsonObject jsonObject);

    @b_2("group/subscription/{groupId}")
    cf.b_2<Unit> deleteGroupConfig(@s_2("groupId") String groupId);
}
