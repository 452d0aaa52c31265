/*
 * Inflates the parent-pack screen layout and resolves its list plus the title and description
 * texts by ID. bind checks the list, then the description, then the title, and throws at the first
 * miss with that resource's full name, so a binding exists only when all three views do. The views
 * and the LinearLayout root are kept in final fields that the private constructor sets once.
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
 * Binds the views of R.layout.fragment_parent_pack, whose root is a LinearLayout.
 */
public final class FragmentParentPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvParentPack;

  @NonNull
  public final TextView tvParentPackDescription;

  @NonNull
  public final TextView tvParentPackTitle;

  private FragmentParentPackBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvParentPack, @NonNull TextView tvParentPackDescription,
      @NonNull TextView tvParentPackTitle) {
    this.rootView = rootView;
    this.rvParentPack = rvParentPack;
    this.tvParentPackDescription = tvParentPackDescription;
    this.tvParentPackTitle = tvParentPackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. The addView below runs only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parent_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentPackBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the current lookup, so a break leaves it pointing at the missing view.
      id = R.id.rvParentPack;
      RecyclerView rvParentPack = ViewBindings.findChildViewById(rootView, id);
      if (rvParentPack == null) {
        break missingId;
      }

      id = R.id.tvParentPackDescription;
      TextView tvParentPackDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvParentPackDescription == null) {
        break missingId;
      }

      id = R.id.tvParentPackTitle;
      TextView tvParentPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParentPackTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout for this
      // cast.
      return new FragmentParentPackBinding((LinearLayout) rootView, rvParentPack,
          tvParentPackDescription, tvParentPackTitle);
    }
    // Example: if rvParentPack and tvParentPackTitle are both missing, the break at rvParentPack
    // means only its name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
