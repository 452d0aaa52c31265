/*
 * Inflates the notification panel layout and resolves rvNotif, the only child view the binding
 * exposes besides the root. bind throws naming rvNotif when it is absent, so the field is always
 * set on a created binding.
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
 * Binds the views of R.layout.fragment_notification, whose root is a FrameLayout.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvNotif;

  private FragmentNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvNotif) {
    this.rootView = rootView;
    this.rvNotif = rvNotif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always sees this root. The parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup searches below rootView and returns null when no view carries this ID.
      id = R.id.rvNotif;
      RecyclerView rvNotif = ViewBindings.findChildViewById(rootView, id);
      if (rvNotif == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentNotificationBinding((FrameLayout) rootView, rvNotif);
    }
    // Reached only when rvNotif is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
