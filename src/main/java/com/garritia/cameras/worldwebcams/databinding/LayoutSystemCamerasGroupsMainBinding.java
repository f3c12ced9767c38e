/*
 * Binds layout_system_cameras_groups_main, a RelativeLayout root with a toolbar, a ViewPager, its
 * PagerTitleStrip and an included ad component. All four are required: bind looks them up in order
 * and stops at the first that is not found, throwing with that id's resource name. Its fields,
 * types and checks match LayoutSystemCamerasCountryMainBinding; only the inflated layout differs.
 */
package com.garritia.cameras.worldwebcams.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.garritia.cameras.worldwebcams.R;

public final class LayoutSystemCamerasGroupsMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included ad layout; its single exposed LinearLayout is the included root itself.
   */
  @NonNull
  public final ComponentAdmobBinding componentAdmob;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerTitleStrip pagerTitleStrip;

  @NonNull
  public final Toolbar toolbar;

  private LayoutSystemCamerasGroupsMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentAdmobBinding componentAdmob, @NonNull ViewPager pager,
      @NonNull PagerTitleStrip pagerTitleStrip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.componentAdmob = componentAdmob;
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemCamerasGroupsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches to the parent only when asked, after inflation; otherwise the parent only supplies
   * layout parameters. Attaching with a null parent throws.
   */
  @NonNull
  public static LayoutSystemCamerasGroupsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_system_cameras_groups_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemCamerasGroupsMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.componentAdmob;
      View componentAdmob = ViewBindings.findChildViewById(rootView, id);
      if (componentAdmob == null) {
        break missingId;
      }
      // The ad component is bound before the pager is looked up, so a non-LinearLayout under
      // componentAdmob throws ClassCastException before any later view is checked.
      ComponentAdmobBinding binding_componentAdmob = ComponentAdmobBinding.bind(componentAdmob);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerTitleStrip;
      PagerTitleStrip pagerTitleStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitleStrip == null) {
        break missingId;
      }

      // The toolbar is checked last; if only it is absent, the three earlier lookups succeed and
      // the message names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutSystemCamerasGroupsMainBinding((RelativeLayout) rootView, binding_componentAdmob,
          pager, pagerTitleStrip, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
