/*
 * Binds the camera page layout: twelve required direct views, two included components each wrapped
 * in its own nested binding, and one optional navigation layout. The inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and pass it to bind. bind looks
 * up each child in a fixed order and stops at the first required one it cannot find, throwing a
 * NullPointerException that names that ID. Otherwise it hands every reference to the private
 * constructor, which only stores them.
 */
package com.garritia.cameras.worldwebcams.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garritia.cameras.worldwebcams.R;

public final class PageCameraItemBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind stores whatever root it is given without a cast, and no root
   * type is checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton FloatingActionButtonIdCameraFullscreen;

  @NonNull
  public final FloatingActionButton FloatingActionButtonIdCameraRefreshToolbar;

  @NonNull
  public final FloatingActionButton FloatingActionButtonShare;

  @NonNull
  public final ImageView ImageButtonIdCameraTimeLapseOnOffToolbar;

  /**
   * Null when the inflated layout has no LayoutCameraNavigation child; callers must check it
   * before use, unlike every other field here.
   */
  @Nullable
  public final LinearLayout LayoutCameraNavigation;

  @NonNull
  public final LinearLayout LinearLayoutSystem;

  @NonNull
  public final MaterialFavoriteButton MaterialFavoriteButtonCameraImageFavoriteId;

  @NonNull
  public final RoundTextView RoundTextViewIdCameraDate;

  @NonNull
  public final ScrollView ScrollViewSystem;

  @NonNull
  public final RoundTextView TextViewIdCameraImportant;

  @NonNull
  public final RoundTextView TextViewIdCameraName;

  @NonNull
  public final RoundTextView TextViewIdCameraPosition;

  @NonNull
  public final View ViewSeparatorTop;

  /**
   * Nested bindings for included layouts, built from the views found under the componentCameras
   * and componentCircle IDs, so the children of those components are reached through these
   * objects.
   */
  @NonNull
  public final ComponentCamerasBinding componentCameras;

  @NonNull
  public final ComponentCircleBinding componentCircle;

  /**
   * Only stores references; all lookups and failure checks happen in bind, its only caller.
   */
  private PageCameraItemBinding(@NonNull View rootView,
      @NonNull FloatingActionButton FloatingActionButtonIdCameraFullscreen,
      @NonNull FloatingActionButton FloatingActionButtonIdCameraRefreshToolbar,
      @NonNull FloatingActionButton FloatingActionButtonShare,
      @NonNull ImageView ImageButtonIdCameraTimeLapseOnOffToolbar,
      @Nullable LinearLayout LayoutCameraNavigation, @NonNull LinearLayout LinearLayoutSystem,
      @NonNull MaterialFavoriteButton MaterialFavoriteButtonCameraImageFavoriteId,
      @NonNull RoundTextView RoundTextViewIdCameraDate, @NonNull ScrollView ScrollViewSystem,
      @NonNull RoundTextView TextViewIdCameraImportant,
      @NonNull RoundTextView TextViewIdCameraName,
      @NonNull RoundTextView TextViewIdCameraPosition, @NonNull View ViewSeparatorTop,
      @NonNull ComponentCamerasBinding componentCameras,
      @NonNull ComponentCircleBinding componentCircle) {
    this.rootView = rootView;
    this.FloatingActionButtonIdCameraFullscreen = FloatingActionButtonIdCameraFullscreen;
    this.FloatingActionButtonIdCameraRefreshToolbar = FloatingActionButtonIdCameraRefreshToolbar;
    this.FloatingActionButtonShare = FloatingActionButtonShare;
    this.ImageButtonIdCameraTimeLapseOnOffToolbar = ImageButtonIdCameraTimeLapseOnOffToolbar;
    this.LayoutCameraNavigation = LayoutCameraNavigation;
    this.LinearLayoutSystem = LinearLayoutSystem;
    this.MaterialFavoriteButtonCameraImageFavoriteId = MaterialFavoriteButtonCameraImageFavoriteId;
    this.RoundTextViewIdCameraDate = RoundTextViewIdCameraDate;
    this.ScrollViewSystem = ScrollViewSystem;
    this.TextViewIdCameraImportant = TextViewIdCameraImportant;
    this.TextViewIdCameraName = TextViewIdCameraName;
    this.TextViewIdCameraPosition = TextViewIdCameraPosition;
    this.ViewSeparatorTop = ViewSeparatorTop;
    this.componentCameras = componentCameras;
    this.componentCircle = componentCircle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching is wanted keeps the returned View the layout root
    // itself, which bind needs; the parent is still used to build layout parameters.
    View root = inflater.inflate(R.layout.page_camera_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument overload always passes
      // null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraItemBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    missingId: {
      // id is reassigned before each required lookup so that on a break it holds the ID of the
      // view that was missing. For example, if FloatingActionButtonShare is absent, the first two
      // lookups succeed, id is R.id.FloatingActionButtonShare at the break, and no later view is
      // searched.
      id = R.id.FloatingActionButtonIdCameraFullscreen;
      FloatingActionButton FloatingActionButtonIdCameraFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (FloatingActionButtonIdCameraFullscreen == null) {
        break missingId;
      }

      id = R.id.FloatingActionButtonIdCameraRefreshToolbar;
      FloatingActionButton FloatingActionButtonIdCameraRefreshToolbar = ViewBindings.findChildViewById(rootView, id);
      if (FloatingActionButtonIdCameraRefreshToolbar == null) {
        break missingId;
      }

      id = R.id.FloatingActionButtonShare;
      FloatingActionButton FloatingActionButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (FloatingActionButtonShare == null) {
        break missingId;
      }

      id = R.id.ImageButtonIdCameraTimeLapseOnOffToolbar;
      ImageView ImageButtonIdCameraTimeLapseOnOffToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ImageButtonIdCameraTimeLapseOnOffToolbar == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      LinearLayout LayoutCameraNavigation = ViewBindings.findChildViewById(rootView, R.id.LayoutCameraNavigation);

      // The optional lookup above leaves id alone, so an absent navigation layout never reaches
      // the failure path and never appears in its message.
      id = R.id.LinearLayoutSystem;
      LinearLayout LinearLayoutSystem = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutSystem == null) {
        break missingId;
      }

      id = R.id.MaterialFavoriteButtonCameraImageFavoriteId;
      MaterialFavoriteButton MaterialFavoriteButtonCameraImageFavoriteId = ViewBindings.findChildViewById(rootView, id);
      if (MaterialFavoriteButtonCameraImageFavoriteId == null) {
        break missingId;
      }

      id = R.id.RoundTextViewIdCameraDate;
      RoundTextView RoundTextViewIdCameraDate = ViewBindings.findChildViewById(rootView, id);
      if (RoundTextViewIdCameraDate == null) {
        break missingId;
      }

      id = R.id.ScrollViewSystem;
      ScrollView ScrollViewSystem = ViewBindings.findChildViewById(rootView, id);
      if (ScrollViewSystem == null) {
        break missingId;
      }

      id = R.id.TextViewIdCameraImportant;
      RoundTextView TextViewIdCameraImportant = ViewBindings.findChildViewById(rootView, id);
      if (TextViewIdCameraImportant == null) {
        break missingId;
      }

      id = R.id.TextViewIdCameraName;
      RoundTextView TextViewIdCameraName = ViewBindings.findChildViewById(rootView, id);
      if (TextViewIdCameraName == null) {
        break missingId;
      }

      id = R.id.TextViewIdCameraPosition;
      RoundTextView TextViewIdCameraPosition = ViewBindings.findChildViewById(rootView, id);
      if (TextViewIdCameraPosition == null) {
        break missingId;
      }

      id = R.id.ViewSeparatorTop;
      View ViewSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (ViewSeparatorTop == null) {
        break missingId;
      }

      id = R.id.componentCameras;
      // An included layout is first found as a plain View by its include ID, then wrapped by its
      // own binding class; an exception from that nested bind propagates as is rather than through
      // this method's missing-ID path.
      View componentCameras = ViewBindings.findChildViewById(rootView, id);
      if (componentCameras == null) {
        break missingId;
      }
      ComponentCamerasBinding binding_componentCameras = ComponentCamerasBinding.bind(componentCameras);

      id = R.id.componentCircle;
      View componentCircle = ViewBindings.findChildViewById(rootView, id);
      if (componentCircle == null) {
        break missingId;
      }
      ComponentCircleBinding binding_componentCircle = ComponentCircleBinding.bind(componentCircle);

      // Argument order must match the constructor's parameter list exactly; several neighbouring
      // parameters share a type, so a swap would still compile.
      return new PageCameraItemBinding(rootView, FloatingActionButtonIdCameraFullscreen,
          FloatingActionButtonIdCameraRefreshToolbar, FloatingActionButtonShare,
          ImageButtonIdCameraTimeLapseOnOffToolbar, LayoutCameraNavigation, LinearLayoutSystem,
          MaterialFavoriteButtonCameraImageFavoriteId, RoundTextViewIdCameraDate, ScrollViewSystem,
          TextViewIdCameraImportant, TextViewIdCameraName, TextViewIdCameraPosition,
          ViewSeparatorTop, binding_componentCameras, binding_componentCircle);
    }
    // Runs only after a break, when id names the first missing view; getResourceName turns that
    // number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
