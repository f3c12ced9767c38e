/*
 * Binds the component_cameras layout, a LinearLayout root holding a CameraImageView and a
 * TextureVideoView. Both inflate overloads delegate to bind, which finds the two children by id in
 * that order and builds the binding only when both exist.
 */
package com.garritia.cameras.worldwebcams.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritia.cameras.worldwebcams.R;
import com.vs.cameras.video.TextureVideoView;
import com.oblaza.android.cameras.comp.CameraImageView;

public final class ComponentCamerasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraImageView ImageViewCameraId;

  @NonNull
  public final TextureVideoView VideoViewCameraId;

  private ComponentCamerasBinding(@NonNull LinearLayout rootView,
      @NonNull CameraImageView ImageViewCameraId, @NonNull TextureVideoView VideoViewCameraId) {
    this.rootView = rootView;
    this.ImageViewCameraId = ImageViewCameraId;
    this.VideoViewCameraId = VideoViewCameraId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to the parent only if asked, so the parent must
   * be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ComponentCamerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_cameras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCamerasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // The image view is checked before the video view. If both are absent, the error names
    // ImageViewCameraId, because the break happens at the first miss.
    missingId: {
      id = R.id.ImageViewCameraId;
      CameraImageView ImageViewCameraId = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewCameraId == null) {
        break missingId;
      }

      id = R.id.VideoViewCameraId;
      // The result type is inferred from the assignment, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-view error.
      TextureVideoView VideoViewCameraId = ViewBindings.findChildViewById(rootView, id);
      if (VideoViewCameraId == null) {
        break missingId;
      }

      return new ComponentCamerasBinding((LinearLayout) rootView, ImageViewCameraId,
          VideoViewCameraId);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
