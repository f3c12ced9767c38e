/*
 * Binds layout_group_of_cameras_dialog, a RelativeLayout root holding a Toolbar and an included
 * group-of-cameras layout. Binding nests two levels deep: the included layout is bound through
 * LayoutGroupOfCamerasBinding, which in turn binds its header, so one bind call here checks the
 * whole tree.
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

import com.garritia.cameras.worldwebcams.R;

public final class LayoutGroupOfCamerasDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id group_of_cameras; the field name differs from the id.
   */
  @NonNull
  public final LayoutGroupOfCamerasBinding groupOfCameras;

  @NonNull
  public final Toolbar toolbar;

  private LayoutGroupOfCamerasDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutGroupOfCamerasBinding groupOfCameras, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupOfCameras = groupOfCameras;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupOfCamerasDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupOfCamerasDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_of_cameras_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupOfCamerasDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.group_of_cameras;
      View groupOfCameras = ViewBindings.findChildViewById(rootView, id);
      if (groupOfCameras == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup. A defect inside the included layout is
      // therefore reported first, by the nested class's own exception, even when the toolbar is
      // also missing.
      LayoutGroupOfCamerasBinding binding_groupOfCameras = LayoutGroupOfCamerasBinding.bind(groupOfCameras);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutGroupOfCamerasDialogBinding((RelativeLayout) rootView,
          binding_groupOfCameras, toolbar);
    }
    // Only the two top-level lookups reach here: a missing group_of_cameras view or a missing
    // toolbar, named by whichever id was stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
