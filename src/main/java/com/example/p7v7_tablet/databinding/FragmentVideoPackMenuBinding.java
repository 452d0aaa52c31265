/*
 * Holds the FrameLayout root of the pack side menu and its RecyclerView; VideoEventMenuFragment
 * finds rvVideoMenuPack by ID inside the activity's pack menu frame and makes it the event list's
 * right-hand focus target. Inflation goes through inflate, which never lets LayoutInflater attach,
 * and ends in bind, which finds the list under the root or throws a NullPointerException naming
 * the ID that is missing.
 */
package com.example.p7v7_tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.p7v7_tablet.R;

/**
 * Binds the views of R.layout.fragment_video_pack_menu, whose root is a FrameLayout.
 */
public final class FragmentVideoPackMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvVideoMenuPack;

  private FragmentVideoPackMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvVideoMenuPack) {
    this.rootView = rootView;
    this.rvVideoMenuPack = rvVideoMenuPack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPackMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied, as no parent exists to
    // generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPackMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_pack_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPackMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvVideoMenuPack;
      RecyclerView rvVideoMenuPack = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoMenuPack == null) {
        break missingId;
      }

      return new FragmentVideoPackMenuBinding((FrameLayout) rootView, rvVideoMenuPack);
    }
    // Gives the full resource name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
