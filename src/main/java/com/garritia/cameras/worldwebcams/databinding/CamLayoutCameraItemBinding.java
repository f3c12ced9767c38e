/*
 * Holds direct references to the views of the camera list item layout, so callers can reach them
 * without repeated lookups. Both inflate methods build the view tree from
 * R.layout.cam_layout_camera_item and pass its root to bind. bind looks up each of the five child
 * views by id and only then calls the private constructor. A binding is therefore either complete,
 * with every public field non-null, or never created, because bind throws as soon as any child is
 * missing.
 */
package com.garritia.cameras.worldwebcams.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritia.cameras.worldwebcams.R;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.loopj.android.image.SmartImageView;
import com.vs.cameras.video.TextureVideoView;

public final class CamLayoutCameraItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartImageView ImageViewCameraImageId;

  @NonNull
  public final MaterialFavoriteButton MaterialFavoriteButtonCameraImageFavoriteId;

  @NonNull
  public final RelativeLayout RelativeLayoutVideoViewCameraId;

  @NonNull
  public final TextView TextViewIdCameraItemTitle;

  @NonNull
  public final TextureVideoView VideoViewCameraId;

  /**
   * Private so that instances come only from bind, after every child view has been found.
   */
  private CamLayoutCameraItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartImageView ImageViewCameraImageId,
      @NonNull MaterialFavoriteButton MaterialFavoriteButtonCameraImageFavoriteId,
      @NonNull RelativeLayout RelativeLayoutVideoViewCameraId,
      @NonNull TextView TextViewIdCameraItemTitle, @NonNull TextureVideoView VideoViewCameraId) {
    this.rootView = rootView;
    this.ImageViewCameraImageId = ImageViewCameraImageId;
    this.MaterialFavoriteButtonCameraImageFavoriteId = MaterialFavoriteButtonCameraImageFavoriteId;
    this.RelativeLayoutVideoViewCameraId = RelativeLayoutVideoViewCameraId;
    this.TextViewIdCameraItemTitle = TextViewIdCameraItemTitle;
    this.VideoViewCameraId = VideoViewCameraId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamLayoutCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes have no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamLayoutCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params.
    // Attaching is done separately so the binding wraps the item's own root rather than the
    // parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cam_layout_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamLayoutCameraItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id is assigned before each search, so after a break it names exactly the view that was not
      // found. The checks run in field order and stop at the first miss.
      id = R.id.ImageViewCameraImageId;
      SmartImageView ImageViewCameraImageId = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewCameraImageId == null) {
        break missingId;
      }

      id = R.id.MaterialFavoriteButtonCameraImageFavoriteId;
      MaterialFavoriteButton MaterialFavoriteButtonCameraImageFavoriteId = ViewBindings.findChildViewById(rootView, id);
      if (MaterialFavoriteButtonCameraImageFavoriteId == null) {
        break missingId;
      }

      id = R.id.RelativeLayoutVideoViewCameraId;
      RelativeLayout RelativeLayoutVideoViewCameraId = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutVideoViewCameraId == null) {
        break missingId;
      }

      id = R.id.TextViewIdCameraItemTitle;
      TextView TextViewIdCameraItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewIdCameraItemTitle == null) {
        break missingId;
      }

      id = R.id.VideoViewCameraId;
      TextureVideoView VideoViewCameraId = ViewBindings.findChildViewById(rootView, id);
      if (VideoViewCameraId == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast expects the layout root to be a
      // RelativeLayout and throws ClassCastException if it is not.
      return new CamLayoutCameraItemBinding((RelativeLayout) rootView, ImageViewCameraImageId,
          MaterialFavoriteButtonCameraImageFavoriteId, RelativeLayoutVideoViewCameraId,
          TextViewIdCameraItemTitle, VideoViewCameraId);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in
    // id/VideoViewCameraId when only the video view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
