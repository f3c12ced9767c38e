/*
 * Binds the component_admob layout, whose LinearLayout root is itself the one exposed view, so the
 * binding needs no child lookup.
 */
package com.garritia.cameras.worldwebcams.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garritia.cameras.worldwebcams.R;

public final class ComponentAdmobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutSystemCustomView;

  private ComponentAdmobBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutSystemCustomView) {
    this.rootView = rootView;
    this.LinearLayoutSystemCustomView = LinearLayoutSystemCustomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens after inflation and only when requested; passing true with a null parent
   * makes addView throw.
   */
  @NonNull
  public static ComponentAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAdmobBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, which accept null, and produce a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The public LinearLayoutSystemCustomView field and the private root end up as the same
    // object.
    LinearLayout LinearLayoutSystemCustomView = (LinearLayout) rootView;

    return new ComponentAdmobBinding((LinearLayout) rootView, LinearLayoutSystemCustomView);
  }
}
