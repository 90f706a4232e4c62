/*
 * Pager adapter for the cover panel that serves pages from a prebuilt list of fragments, one per
 * cover type, in list order. EditImgFragment.initCovers creates it with the child fragment
 * manager; the page count is the list size, and getItem returns the stored fragment at that
 * position.
 */
package com.ixlaria.camera.ui.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import i.r.c.j_2;

import java.util.ArrayList;
import java.util.List;

public final class EditImgFragment$initCovers$$inlined$with$lambda$1 extends FragmentStatePagerAdapter {
    public final ArrayList $fragments;
    public final List $this_run;

    public EditImgFragment$initCovers$$inlined$with$lambda$1(FragmentManager fragmentManager, EditImgFragment editImgFragment, ArrayList arrayList, List list) {
        super(fragmentManager);
        this.$fragments = arrayList;
        this.$this_run = list;
    }

    @Override
    public int getCount() {
        return this.$fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Object obj = this.$fragments.get(position);
        j_2.d(obj, "fragments[position]");
        return (Fragment) obj;
    }
}
