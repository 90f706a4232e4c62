package com.ixlaria.camera.ui.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixlaria.lib_common.model.CoverModel;

/**
 * Holds the cover shown on the main screen; nothing is posted to it until an observer's owner sets
 * a value.
 */
public final class MainViewModel extends ViewModel {
    public final MutableLiveData<CoverModel> coverLiveData = new MutableLiveData<>();
}
