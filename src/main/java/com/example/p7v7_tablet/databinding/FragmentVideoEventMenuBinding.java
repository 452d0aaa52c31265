/*
 * Holds the FrameLayout root of the event side menu and its RecyclerView, into which
 * VideoEventMenuFragment sets an adapter and a vertical layout manager on each event list change.
 * The one-argument inflate forwards a null parent and no attaching; the three-argument form
 * inflates, adds the root itself when asked, and hands it to bind. bind resolves rvVideoMenuEvent
 * among the root's descendants and throws a NullPointerException with the ID's resource name when
 * it is absent.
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
 * Binds the views of R.layout.fragment_video_event_menu, whose root is a FrameLayout.
 */
public final class FragmentVideoEventMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvVideoMenuEvent;

  private FragmentVideoEventMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvVideoMenuEvent) {
    this.rootView = rootView;
    this.rvVideoMenuEvent = rvVideoMenuEvent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_event_menu, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoEventMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvVideoMenuEvent;
      RecyclerView rvVideoMenuEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoMenuEvent == null) {
        break missingId;
      }

      return new FragmentVideoEventMenuBinding((FrameLayout) rootView, rvVideoMenuEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
