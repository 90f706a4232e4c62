/*
 * Settings host screen: on first creation it places a SettingFragment in the container view and
 * commits at once. Its own view and data hooks do nothing.
 */
package com.ixlaria.camera.ui.setting;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.ixlaria.camera.R;
import com.ixlaria.camera.base.BaseActivity;
import com.ixlaria.camera.databinding.SettingActivityBinding;

import java.util.Objects;

public final class SettingActivity extends BaseActivity<SettingActivityBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, where the fragment manager restores the existing fragment, so no
        // second copy is stacked.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Objects.requireNonNull(SettingFragment.Companion);
            // commitNow runs synchronously, so the fragment is attached before onCreate returns.
            transaction
                    .replace(R.id.container, new SettingFragment())
                    .commitNow();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.setting_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
