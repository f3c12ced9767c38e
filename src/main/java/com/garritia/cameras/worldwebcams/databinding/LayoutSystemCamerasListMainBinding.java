/*
 * Binds layout_system_cameras_list_main, a RelativeLayout root in which only the pager and toolbar
 * are required. The ad component and two title strips, under the ids pagerTitleStrip and
 * pager_title_strip, are looked up but may be absent, which leaves their fields null. Code that
 * uses this binding must null-check those three fields.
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

public final class LayoutSystemCamerasListMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when the layout has no view with the id componentAdmob.
   */
  @Nullable
  public final ComponentAdmobBinding componentAdmob;

  @NonNull
  public final ViewPager pager;

  @Nullable
  public final PagerTitleStrip pagerTitleStrip;

  /**
   * Separate field for the view with id pager_title_strip; either strip, both or neither may be
   * present.
   */
  @Nullable
  public final PagerTitleStrip pagerTitleStrip1;

  @NonNull
  public final Toolbar toolbar;

  private LayoutSystemCamerasListMainBinding(@NonNull RelativeLayout rootView,
      @Nullable ComponentAdmobBinding componentAdmob, @NonNull ViewPager pager,
      @Nullable PagerTitleStrip pagerTitleStrip, @Nullable PagerTitleStrip pagerTitleStrip1,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.componentAdmob = componentAdmob;
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
    this.pagerTitleStrip1 = pagerTitleStrip1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemCamerasListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSystemCamerasListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_system_cameras_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemCamerasListMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      ComponentAdmobBinding componentAdmob;
      // This lookup does not store its id in id, because its absence is allowed and never leads to
      // the break.
      View componentAdmob2 = ViewBindings.findChildViewById(rootView, R.id.componentAdmob);
      if (componentAdmob2 != null) {
        componentAdmob = ComponentAdmobBinding.bind(componentAdmob2);
      }
      else {
        componentAdmob = null;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerTitleStrip;
      // No null check follows, so a missing strip is kept as null instead of ending the block; the
      // same holds for the next lookup.
      PagerTitleStrip pagerTitleStrip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pager_title_strip;
      PagerTitleStrip pagerTitleStrip1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutSystemCamerasListMainBinding((RelativeLayout) rootView, componentAdmob,
          pager, pagerTitleStrip, pagerTitleStrip1, toolbar);
    }
    // Only the pager or toolbar lookups break here. Since each stores its id before its check, the
    // message names whichever of the two was missing first, pager before toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
