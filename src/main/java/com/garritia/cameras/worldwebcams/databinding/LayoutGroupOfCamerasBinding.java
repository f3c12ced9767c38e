/*
 * Binds layout_group_of_cameras, a LinearLayout root with a GridView and an included header
 * layout. The header is not exposed as a raw view but wrapped in its own
 * LayoutGroupOfCamerasHeaderBinding, so binding this layout also binds and validates the header's
 * children. This binding is in turn nested inside LayoutGroupOfCamerasDialogBinding.
 */
package com.garritia.cameras.worldwebcams.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritia.cameras.worldwebcams.R;

public final class LayoutGroupOfCamerasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView GridViewAppCameras;

  /**
   * Nested binding for the included header, built from the view found under the id
   * groupOfCamerasHeader.
   */
  @NonNull
  public final LayoutGroupOfCamerasHeaderBinding groupOfCamerasHeader;

  private LayoutGroupOfCamerasBinding(@NonNull LinearLayout rootView,
      @NonNull GridView GridViewAppCameras,
      @NonNull LayoutGroupOfCamerasHeaderBinding groupOfCamerasHeader) {
    this.rootView = rootView;
    this.GridViewAppCameras = GridViewAppCameras;
    this.groupOfCamerasHeader = groupOfCamerasHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupOfCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupOfCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_of_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupOfCamerasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.GridViewAppCameras;
      GridView GridViewAppCameras = ViewBindings.findChildViewById(rootView, id);
      if (GridViewAppCameras == null) {
        break missingId;
      }

      id = R.id.groupOfCamerasHeader;
      // Looked up as a plain View because only its presence is checked here; its children are
      // checked by the nested bind.
      View groupOfCamerasHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupOfCamerasHeader == null) {
        break missingId;
      }
      // If the header lacks its subtitle view, this call throws its own exception naming
      // TextViewSearchFilterSubtitle, so that failure never reaches the handler below.
      LayoutGroupOfCamerasHeaderBinding binding_groupOfCamerasHeader = LayoutGroupOfCamerasHeaderBinding.bind(groupOfCamerasHeader);

      return new LayoutGroupOfCamerasBinding((LinearLayout) rootView, GridViewAppCameras,
          binding_groupOfCamerasHeader);
    }
    // Reached only after a break. For example, when no view has the id GridViewAppCameras, the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
