/*
 * Maps inflated layouts to their generated binding classes for this app's 16 data-bound layouts.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a resource layout id into a small local number. That
 * number picks a switch case, and the root view's tag must match that layout's expected tag string
 * before its BindingImpl is built. InnerLayoutIdLookup works the other way, from tag string to
 * resource id, and InnerBrLookup turns binding variable ids into names. The three tables and the
 * switch list the same layouts, so adding or removing a layout means changing all of them
 * together.
 */
package com.ixlaria.camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlaria.camera.databinding.CoverFragmentBindingImpl;
import com.ixlaria.camera.databinding.EditImgActivityBindingImpl;
import com.ixlaria.camera.databinding.EditImgFragmentBindingImpl;
import com.ixlaria.camera.databinding.FeedbackActivityBindingImpl;
import com.ixlaria.camera.databinding.FeedbackFragmentBindingImpl;
import com.ixlaria.camera.databinding.LayoutPrivacyPopupBindingImpl;
import com.ixlaria.camera.databinding.MainActivityBindingImpl;
import com.ixlaria.camera.databinding.MainFragmentBindingImpl;
import com.ixlaria.camera.databinding.SettingActivityBindingImpl;
import com.ixlaria.camera.databinding.SettingFragmentBindingImpl;
import com.ixlaria.camera.databinding.ViewCamBottomBindingImpl;
import com.ixlaria.camera.databinding.ViewCoverContainerBindingImpl;
import com.ixlaria.camera.databinding.ViewCoverItemBindingImpl;
import com.ixlaria.camera.databinding.ViewEditBottomBindingImpl;
import com.ixlaria.camera.databinding.ViewTabCateBindingImpl;
import com.ixlaria.camera.databinding.WebViewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource layout id to a local case number from 1 to 16. SparseIntArray.get returns 0
   * for an id that was never put here, which is why 0 means unknown and no layout uses it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each layout's local number must equal its case label in getDataBinder. Renumbering one here
    // without also changing the switch would either build the wrong binding class or throw on the
    // tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.cover_fragment, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.edit_img_activity, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.edit_img_fragment, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.feedback_activity, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.feedback_fragment, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.layout_privacy_popup, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.main_activity, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.main_fragment, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.setting_activity, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.setting_fragment, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.view_cam_bottom, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.view_cover_container, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.view_cover_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.view_edit_bottom, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.view_tab_cate, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlaria.camera.R.layout.web_view_fragment, 16);
  }

  /**
   * Returns the mappers of the data binding base adapters and of the com.chad.library module, so
   * layouts defined there are bound by their own mappers rather than by this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout from its root view. It returns null for any layout
   * id not in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.main_activity gives 7, so case 7 runs and expects the tag
    // layout/main_activity_0. An unknown id gives 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class, so it is
      // treated as an error rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts exactly one tag string. Any other tag for a known layout id throws
          // IllegalArgumentException naming the tag received, so a mismatch never produces a
          // binding of the wrong class.
          if ("layout/cover_fragment_0".equals(tag)) {
            return new CoverFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cover_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/edit_img_activity_0".equals(tag)) {
            return new EditImgActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_img_activity is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/edit_img_fragment_0".equals(tag)) {
            return new EditImgFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_img_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/feedback_fragment_0".equals(tag)) {
            return new FeedbackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_fragment is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/layout_privacy_popup_0".equals(tag)) {
            return new LayoutPrivacyPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_privacy_popup is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/main_fragment_0".equals(tag)) {
            return new MainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/setting_activity_0".equals(tag)) {
            return new SettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/setting_fragment_0".equals(tag)) {
            return new SettingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/view_cam_bottom_0".equals(tag)) {
            return new ViewCamBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cam_bottom is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/view_cover_container_0".equals(tag)) {
            return new ViewCoverContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cover_container is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/view_cover_item_0".equals(tag)) {
            return new ViewCoverItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_cover_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_edit_bottom_0".equals(tag)) {
            return new ViewEditBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_edit_bottom is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_tab_cate_0".equals(tag)) {
            return new ViewTabCateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_cate is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/web_view_fragment_0".equals(tag)) {
            return new WebViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the 16 listed here, because every case either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant for layouts inflated as several views. For a known layout it checks that
   * the first view has a tag and throws if it does not; otherwise it returns null for every layout
   * id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same rule as the single-view method: a result of 0 means the layout id is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to the resource layout id. It returns 0 for a null tag or
   * for a tag that is not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map yields a boxed Integer, and the null check avoids unboxing null, which would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. Only id 0, named _all, is known; SparseArray.get
   * returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table from binding variable id to name; it holds only the entry for id 0.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Table from tag string to resource layout id. Each key is the same string that the matching
   * switch case in getDataBinder checks, so the two must be edited together.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/cover_fragment_0", com.ixlaria.camera.R.layout.cover_fragment);
      sKeys.put("layout/edit_img_activity_0", com.ixlaria.camera.R.layout.edit_img_activity);
      sKeys.put("layout/edit_img_fragment_0", com.ixlaria.camera.R.layout.edit_img_fragment);
      sKeys.put("layout/feedback_activity_0", com.ixlaria.camera.R.layout.feedback_activity);
      sKeys.put("layout/feedback_fragment_0", com.ixlaria.camera.R.layout.feedback_fragment);
      sKeys.put("layout/layout_privacy_popup_0", com.ixlaria.camera.R.layout.layout_privacy_popup);
      sKeys.put("layout/main_activity_0", com.ixlaria.camera.R.layout.main_activity);
      sKeys.put("layout/main_fragment_0", com.ixlaria.camera.R.layout.main_fragment);
      sKeys.put("layout/setting_activity_0", com.ixlaria.camera.R.layout.setting_activity);
      sKeys.put("layout/setting_fragment_0", com.ixlaria.camera.R.layout.setting_fragment);
      sKeys.put("layout/view_cam_bottom_0", com.ixlaria.camera.R.layout.view_cam_bottom);
      sKeys.put("layout/view_cover_container_0", com.ixlaria.camera.R.layout.view_cover_container);
      sKeys.put("layout/view_cover_item_0", com.ixlaria.camera.R.layout.view_cover_item);
      sKeys.put("layout/view_edit_bottom_0", com.ixlaria.camera.R.layout.view_edit_bottom);
      sKeys.put("layout/view_tab_cate_0", com.ixlaria.camera.R.layout.view_tab_cate);
      sKeys.put("layout/web_view_fragment_0", com.ixlaria.camera.R.layout.web_view_fragment);
    }
  }
}
