package com.ixlaria.camera.ui.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.RxLifeKt;
import androidx.lifecycle.ViewModel;

import app.scope.ScopeLauncher;
import app.ui.material.MaterialErrorHandler;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.ixlaria.camera.R;
import com.ixlaria.lib_common.model.CoverModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the cover shown on the main screen; nothing is posted to it until the observer's owner calls
 * getCoverModel().
 */
public final class MainViewModel extends ViewModel {
    public final MutableLiveData<CoverModel> coverLiveData = new MutableLiveData<>();

    /**
     * Fetches the cover catalogue from the cover_url setting on an IO thread and posts it to coverLiveData. A
     * failure goes to MaterialErrorHandler, whose toast tells of it; an empty answer posts nothing.
     */
    public final void getCoverModel() {
        String url = Utils.getApp().getString(R.string.cover_url);
        Function2<Object, Object, Object> fetch = (scope, continuation) -> {
            CoverModel model = GsonUtils.fromJson(new String(download(url), StandardCharsets.UTF_8), CoverModel.class);
            if (model != null) {
                coverLiveData.postValue(model);
            }
            return Unit.INSTANCE;
        };
        ScopeLauncher.launch(RxLifeKt.getRxLifeScope(this),
                (scope, continuation) -> BuildersKt.withContext(Dispatchers.getIO(), fetch, (Continuation) continuation),
                MaterialErrorHandler.instance, null, null, 12);
    }

    private static byte[] download(String url) {
        try {
            return TextStreamsKt.readBytes(new URL(url));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
