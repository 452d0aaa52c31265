/*
 * Inflates the pack screen layout and finds its list plus the title and description texts by ID.
 * bind checks the list first, then the description, then the title, breaking out at the first miss
 * so the exception names exactly one resource. Otherwise the three views and the LinearLayout root
 * are stored in final fields.
 */
package com.example.p7v7_tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.p7v7_tablet.R;

/**
 * Binds the views of R.layout.fragment_pack, whose root is a LinearLayout.
 */
public final class FragmentPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPack;

  @NonNull
  public final TextView tvPackDescription;

  @NonNull
  public final TextView tvPackTitle;

  private FragmentPackBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPack,
      @NonNull TextView tvPackDescription, @NonNull TextView tvPackTitle) {
    this.rootView = rootView;
    this.rvPack = rvPack;
    this.tvPackDescription = tvPackDescription;
    this.tvPackTitle = tvPackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching follows by hand and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it identifies the view that was not
      // found.
      id = R.id.rvPack;
      RecyclerView rvPack = ViewBindings.findChildViewById(rootView, id);
      if (rvPack == null) {
        break missingId;
      }

      id = R.id.tvPackDescription;
      TextView tvPackDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPackDescription == null) {
        break missingId;
      }

      id = R.id.tvPackTitle;
      TextView tvPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist. A root that is not a LinearLayout fails this
      // cast.
      return new FragmentPackBinding((LinearLayout) rootView, rvPack, tvPackDescription,
          tvPackTitle);
    }
    // Example: with tvPackDescription and tvPackTitle both gone, the break comes at the
    // description, so only that full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
