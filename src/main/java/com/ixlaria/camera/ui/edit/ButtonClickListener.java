/*
 * One listener class serves the buttons of the photo editing screen and picks its behaviour from
 * the action code given at construction. EditImgFragment.initView creates one per button: codes 0
 * and 1 carry the fragment, to close the activity or save the photo, and codes 2 and 3 carry the
 * screen's binding, to toggle the cover panel or clear the chosen cover. The target is cast by
 * code, so pairing a code with the wrong target type fails with a ClassCastException on click.
 */
package com.ixlaria.camera.ui.edit;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixlaria.camera.databinding.EditImgFragmentBinding;
import com.ixlaria.camera.databinding.ViewCoverContainerBinding;

import i.r.c.j_2;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ButtonClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ((EditImgFragment) this.target).requireActivity().finish();
        } else if (i == 1) {
            ((EditImgFragment) this.target).savePhoto();
        } else if (i == 3) {
            ((EditImgFragmentBinding) this.target).ivPreviewCover.setImageDrawable(null);
        } else if (i != 2) {
            throw null;
        } else {
            EditImgFragmentBinding editImgFragmentBinding = (EditImgFragmentBinding) this.target;
            ViewCoverContainerBinding viewCoverContainerBinding = editImgFragmentBinding.viewCoverContainer;
            j_2.d(viewCoverContainerBinding, "viewCoverContainer");
            View root = viewCoverContainerBinding.getRoot();
            j_2.d(root, "viewCoverContainer.root");
            ViewCoverContainerBinding viewCoverContainerBinding2 = editImgFragmentBinding.viewCoverContainer;
            j_2.d(viewCoverContainerBinding2, "viewCoverContainer");
            View root2 = viewCoverContainerBinding2.getRoot();
            j_2.d(root2, "viewCoverContainer.root");
            // root and root2 are the same cover panel view, so this reads its current state and
            // sets the opposite: VISIBLE (0) becomes GONE (8), and anything else becomes VISIBLE.
            root.setVisibility(root2.getVisibility() == 0 ? 8 : 0);
            ViewDataBinding viewBottomBinding = editImgFragmentBinding.viewBottom;
            j_2.d(viewBottomBinding, "viewBottom");
            View root3 = viewBottomBinding.getRoot();
            j_2.d(root3, "viewBottom.root");
            ViewCoverContainerBinding viewCoverContainerBinding3 = editImgFragmentBinding.viewCoverContainer;
            j_2.d(viewCoverContainerBinding3, "viewCoverContainer");
            View root4 = viewCoverContainerBinding3.getRoot();
            j_2.d(root4, "viewCoverContainer.root");
            // This runs after the flip, so the bottom bar ends up selected exactly when the cover
            // panel is now not visible.
            root3.setSelected(!(root4.getVisibility() == 0));
        }
    }
}
