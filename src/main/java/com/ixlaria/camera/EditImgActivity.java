/*
 * Hosts the image-editing screen. On first creation it places an EditImgFragment in the container
 * and passes on the photo Uri from the launching intent as the fragment's argument.
 */
package com.ixlaria.camera;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixlaria.camera.base.BaseActivity;
import com.ixlaria.camera.databinding.EditImgActivityBinding;
import com.ixlaria.camera.ui.edit.EditImgFragment;

import kotlin.Pair;

/**
 * <p> 编辑图片 </p>
 *
 */
public final class EditImgActivity extends BaseActivity<EditImgActivityBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when state is being restored, because the fragment manager re-creates the
        // fragment itself; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle extras = getIntent().getExtras();
            Object photoUri = extras != null ? extras.get("KEY_PHOTO_URI") : null;
            Fragment fragment = new EditImgFragment();
            // A missing extra, or a value that is not a Uri, is passed as null under the same key.
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("KEY_PHOTO_URI", photoUri instanceof Uri ? (Uri) photoUri : null)));
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            transaction
                    .replace(R.id.container, fragment)
                    .commitNow();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.edit_img_activity;
    }
}
