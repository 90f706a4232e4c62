/*
 * Screen that shows one page inside a WebViewFragment. launch packs a url or html string under
 * KEY_HTML into the intent, and onCreate copies that extra into the fragment's arguments under the
 * same key. The fragment decides how to load it.
 */
package com.ixlaria.camera.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixlaria.camera.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class WebViewActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Runs only on first creation; after recreation the restored fragment keeps its arguments.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            WebViewFragment.Companion companion = WebViewFragment.Companion;
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            Bundle extras = intent.getExtras();
            // A missing extra gives null, which the fragment treats as empty, so it loads nothing.
            String string = extras != null ? extras.getString("KEY_HTML") : null;
            Objects.requireNonNull(companion);
            Fragment fragment = new WebViewFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("KEY_HTML", string)));
            transaction.replace(R.id.container, fragment).commitNow();
        }
    }

    public static final void launch(Context context, String str) {
        // With a null context, launch does nothing rather than throw.
        if (context != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // This key must match the one read in onCreate and in WebViewFragment.
            intent.putExtras(BundleKt.bundleOf(new Pair<>("KEY_HTML", str)));
            context.startActivity(intent);
        }
    }
}
