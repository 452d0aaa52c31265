/*
 * Builds a typed holder for the discount zone layout, with a focus-trap button, a QR image and a
 * description text. The inflate overloads create the layout, and bind checks that each required
 * child exists. If any child is missing, bind throws a NullPointerException that names it.
 */
package com.example.p7v7_tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.p7v7_tablet.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDiscountZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFocusTrap;

  @NonNull
  public final ImageView ivQRcode;

  /**
   * Holds the root view itself after a cast, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialTextView tvDescription;

  private FragmentDiscountZoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnFocusTrap,
      @NonNull ImageView ivQRcode, @NonNull LinearLayout main,
      @NonNull MaterialTextView tvDescription) {
    this.rootView = rootView;
    this.btnFocusTrap = btnFocusTrap;
    this.ivQRcode = ivQRcode;
    this.main = main;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscountZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscountZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_discount_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscountZoneBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnFocusTrap;
      Button btnFocusTrap = ViewBindings.findChildViewById(rootView, id);
      if (btnFocusTrap == null) {
        break missingId;
      }

      id = R.id.ivQRcode;
      ImageView ivQRcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRcode == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only when btnFocusTrap and ivQRcode are both present.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FragmentDiscountZoneBinding((LinearLayout) rootView, btnFocusTrap, ivQRcode, main,
          tvDescription);
    }
    // Reached only by breaking out of the block, with id still set to the first view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
