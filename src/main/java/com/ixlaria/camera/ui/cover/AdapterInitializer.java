/*
 * Builds the cover list adapter on demand: CoverFragment passes INSTANCE to a Kotlin lazy
 * delegate, which calls invoke once on first access to create the adapter and attach an item click
 * listener that holds that same adapter.
 */
package com.ixlaria.camera.ui.cover;

import app.ui.cover.CoverItemClickListener;

import com.ixlaria.camera.ui.cover.adapter.CoverListAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterInitializer extends Lambda<CoverListAdapter> implements Function0<CoverListAdapter> {
    public static final AdapterInitializer INSTANCE = new AdapterInitializer();

    public AdapterInitializer() {
        super(0);
    }

    @Override
    public final CoverListAdapter invoke() {
        CoverListAdapter coverListAdapter = new CoverListAdapter();
        coverListAdapter.setOnItemClickListener(new CoverItemClickListener(coverListAdapter));
        return coverListAdapter;
    }
}
