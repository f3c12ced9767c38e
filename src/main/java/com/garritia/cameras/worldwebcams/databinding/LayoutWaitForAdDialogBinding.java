/*
 * Binds the wait-for-ad dialog layout, whose root is a RelativeLayout holding one required
 * RoundTextView. Both inflate overloads inflate without attaching, add the root to the parent
 * themselves only when asked, then pass it to bind. bind looks the child up by ID and throws a
 * NullPointerException naming the resource if it is absent.
 */
package com.garritia.cameras.worldwebcams.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.garritia.cameras.worldwebcams.R;

public final class LayoutWaitForAdDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView TextViewIdWaitForAd;

  private LayoutWaitForAdDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView TextViewIdWaitForAd) {
    this.rootView = rootView;
    this.TextViewIdWaitForAd = TextViewIdWaitForAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaitForAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaitForAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the layout's own root rather than the parent, which is
    // what bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_wait_for_ad_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument overload always passes
      // null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaitForAdDialogBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    missingId: {
      id = R.id.TextViewIdWaitForAd;
      RoundTextView TextViewIdWaitForAd = ViewBindings.findChildViewById(rootView, id);
      if (TextViewIdWaitForAd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutWaitForAdDialogBinding((RelativeLayout) rootView, TextViewIdWaitForAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
