/*
 * Wraps an inflated camera_widget42 layout, whose root must be a FrameLayout, and holds direct
 * references to its three image buttons, one image view and one text view. Callers either inflate
 * the layout through an inflate overload or pass an existing view to bind, and both routes end in
 * bind. bind looks up every required child by id and fails fast when one is absent. The binding
 * keeps no other state, so each call to inflate or bind yields a fresh, independent binding.
 */
package com.garritia.cameras.worldwebcams.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritia.cameras.worldwebcams.R;

public final class CameraWidget42Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton BCameraPlayWidget;

  @NonNull
  public final ImageButton BCameraSettingsWidget;

  @NonNull
  public final ImageButton BCameraStopWidget;

  @NonNull
  public final ImageView IVCameraIdeWidget;

  @NonNull
  public final TextView TVCameraTitleWidget;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * is non-null.
   */
  private CameraWidget42Binding(@NonNull FrameLayout rootView,
      @NonNull ImageButton BCameraPlayWidget, @NonNull ImageButton BCameraSettingsWidget,
      @NonNull ImageButton BCameraStopWidget, @NonNull ImageView IVCameraIdeWidget,
      @NonNull TextView TVCameraTitleWidget) {
    this.rootView = rootView;
    this.BCameraPlayWidget = BCameraPlayWidget;
    this.BCameraSettingsWidget = BCameraSettingsWidget;
    this.BCameraStopWidget = BCameraStopWidget;
    this.IVCameraIdeWidget = IVCameraIdeWidget;
    this.TVCameraTitleWidget = TVCameraTitleWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraWidget42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false and attached afterwards by hand, so the
   * parent only resolves layout parameters. When attachToParent is true the parent must be
   * non-null, or addView throws.
   */
  @NonNull
  public static CameraWidget42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_widget42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraWidget42Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each lookup stores its id first, so a break out of this block leaves the id of the view that
    // was not found. For example, a missing stop button leaves id at R.id.BCameraStopWidget, after
    // the play and settings buttons have already been found.
    missingId: {
      id = R.id.BCameraPlayWidget;
      ImageButton BCameraPlayWidget = ViewBindings.findChildViewById(rootView, id);
      if (BCameraPlayWidget == null) {
        break missingId;
      }

      id = R.id.BCameraSettingsWidget;
      ImageButton BCameraSettingsWidget = ViewBindings.findChildViewById(rootView, id);
      if (BCameraSettingsWidget == null) {
        break missingId;
      }

      id = R.id.BCameraStopWidget;
      ImageButton BCameraStopWidget = ViewBindings.findChildViewById(rootView, id);
      if (BCameraStopWidget == null) {
        break missingId;
      }

      id = R.id.IVCameraIdeWidget;
      ImageView IVCameraIdeWidget = ViewBindings.findChildViewById(rootView, id);
      if (IVCameraIdeWidget == null) {
        break missingId;
      }

      id = R.id.TVCameraTitleWidget;
      TextView TVCameraTitleWidget = ViewBindings.findChildViewById(rootView, id);
      if (TVCameraTitleWidget == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CameraWidget42Binding((FrameLayout) rootView, BCameraPlayWidget,
          BCameraSettingsWidget, BCameraStopWidget, IVCameraIdeWidget, TVCameraTitleWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
