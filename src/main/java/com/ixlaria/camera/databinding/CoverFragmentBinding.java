package com.ixlaria.camera.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.ixlaria.camera.R;

/** Written by hand in place of the generated binding of layout/cover_fragment.xml. */
public abstract class CoverFragmentBinding extends PlainBinding {
    public final RecyclerView recyclerView;

    protected CoverFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
