/*
 * Binds the event screen layout, whose ConstraintLayout root holds four guidelines, a nested
 * LinearLayout, a RecyclerView and three Material text views. inflate creates the layout and
 * passes its root to bind, which searches for all nine children in a fixed order. It returns a
 * binding only when each of them is found, and otherwise throws with the name of the first one
 * missing.
 */
package com.example.p7v7_tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.p7v7_tablet.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are searched for like any other view, so removing or renaming one in the layout
   * makes bind throw even though none of them draws anything.
   */
  @NonNull
  public final Guideline glHorizontal;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final Guideline guideline60percent;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView rvEvent;

  @NonNull
  public final MaterialTextView tvDescriptionEvent;

  @NonNull
  public final MaterialTextView tvNameEvent;

  @NonNull
  public final MaterialTextView tvTitleEvent;

  /**
   * Private, so every instance comes from bind, and every field has already been checked for null.
   */
  private FragmentEventBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glHorizontal,
      @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull Guideline guideline60percent,
      @NonNull LinearLayout linearLayout2, @NonNull RecyclerView rvEvent,
      @NonNull MaterialTextView tvDescriptionEvent, @NonNull MaterialTextView tvNameEvent,
      @NonNull MaterialTextView tvTitleEvent) {
    this.rootView = rootView;
    this.glHorizontal = glHorizontal;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.guideline60percent = guideline60percent;
    this.linearLayout2 = linearLayout2;
    this.rvEvent = rvEvent;
    this.tvDescriptionEvent = tvDescriptionEvent;
    this.tvNameEvent = tvNameEvent;
    this.tvTitleEvent = tvTitleEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so bind always receives the
    // layout's own root and never the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    // A true flag needs a non-null parent; the single-argument inflate never sets it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The checks run in field order and stop at the first miss. If both glLeft and rvEvent are
    // absent, only glLeft is reported, because it is assigned to id first.
    missingId: {
      id = R.id.glHorizontal;
      Guideline glHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontal == null) {
        break missingId;
      }

      id = R.id.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.guideline60percent;
      Guideline guideline60percent = ViewBindings.findChildViewById(rootView, id);
      if (guideline60percent == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.rvEvent;
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      id = R.id.tvDescriptionEvent;
      MaterialTextView tvDescriptionEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEvent == null) {
        break missingId;
      }

      id = R.id.tvNameEvent;
      MaterialTextView tvNameEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEvent == null) {
        break missingId;
      }

      id = R.id.tvTitleEvent;
      MaterialTextView tvTitleEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEvent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all nine lookups have succeeded. A
      // root of another type therefore fails with ClassCastException only when every child is
      // present.
      return new FragmentEventBinding((ConstraintLayout) rootView, glHorizontal, glLeft, glRight,
          guideline60percent, linearLayout2, rvEvent, tvDescriptionEvent, tvNameEvent,
          tvTitleEvent);
    }
    // Converts the ID left by the break into its resource name for the message. The exception is a
    // NullPointerException, so callers cannot tell it apart from other null errors by its type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
