/*
 * Binds layout_group_of_cameras_header, a LinearLayout root holding a single RoundTextView.
 * LayoutGroupOfCamerasBinding also uses it to wrap an included copy of this header.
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

import com.flyco.roundview.RoundTextView;
import com.garritia.cameras.worldwebcams.R;

public final class LayoutGroupOfCamerasHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundTextView; a view with this id but of another class fails the inferred cast in
   * bind.
   */
  @NonNull
  public final RoundTextView TextViewSearchFilterSubtitle;

  private LayoutGroupOfCamerasHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView TextViewSearchFilterSubtitle) {
    this.rootView = rootView;
    this.TextViewSearchFilterSubtitle = TextViewSearchFilterSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupOfCamerasHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the inflated root to the parent itself, and only when attachToParent is true; a null
   * parent in that case makes addView throw.
   */
  @NonNull
  public static LayoutGroupOfCamerasHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_of_cameras_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupOfCamerasHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // With a single required view, the block breaks at most once, and the id in the message can
    // only be TextViewSearchFilterSubtitle.
    missingId: {
      id = R.id.TextViewSearchFilterSubtitle;
      RoundTextView TextViewSearchFilterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewSearchFilterSubtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; when this class wraps an included header, that rule
      // applies to the included view.
      return new LayoutGroupOfCamerasHeaderBinding((LinearLayout) rootView,
          TextViewSearchFilterSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
