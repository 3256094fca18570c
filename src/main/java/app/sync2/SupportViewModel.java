/*
 * Holds two sign-out result streams that SignOutCallback and SecondSignOutCallback post to, plus
 * the support settings repository.
 */
package app.sync2;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;
import jp.co.draratia.prm.data.EventResult;
import jp.co.draratia.prm.data.model.repository.setting.SupportSettingRepository;
import kotlin.jvm.internal.Intrinsics;

public final class SupportViewModel extends BaseViewModel {
    public MutableLiveData<EventResult<Boolean>> secondarySignOutStatus;
    public final SupportSettingRepository repository;
    public MutableLiveData<EventResult<Boolean>> signOutStatus;

    /**
     * Both live data fields are created here, so a callback built after construction can post to
     * them at once.
     */
    public SupportViewModel(SupportSettingRepository supportSettingRepository) {
        super();
        Intrinsics.checkNotNullParameter(supportSettingRepository, "supportRepository");
        this.repository = supportSettingRepository;
        this.signOutStatus = new MutableLiveData<>();
        this.secondarySignOutStatus = new MutableLiveData<>();
    }
}
