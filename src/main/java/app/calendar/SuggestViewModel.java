/*
 * Holds three LiveData lists of suggestions, the default ones and the event ones, with recent
 * event suggestions kept apart, and has no logic of its own. Each list has no value until
 * something posts to it.
 */
package app.calendar;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import base.BaseViewModel;

import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestDefaultData;
import jp.co.draratia.prm.data.model.entity.apiResponse.SuggestEventData;

public final class SuggestViewModel extends BaseViewModel {
    public MutableLiveData<List<SuggestDefaultData>> suggestionsDefault = new MutableLiveData<>();
    public MutableLiveData<List<SuggestEventData>> eventSuggestions = new MutableLiveData<>();
    public MutableLiveData<List<SuggestEventData>> recentEventSuggestions = new MutableLiveData<>();

}
