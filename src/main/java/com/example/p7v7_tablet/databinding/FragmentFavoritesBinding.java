/*
 * Binds the favorites layout: a ConstraintLayout root with a focus-trap button, an empty-state
 * text, a list and a title. inflate creates the layout and bind searches for the four children one
 * by one. Either all four fields are set, or a NullPointerException names the first one that is
 * absent.
 */
package com.example.p7v7_tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.p7v7_tablet.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFocusTrap;

  /**
   * Looked up under the resource ID empty_view, because the field name is derived from that ID in
   * camel case; favoritesListView and titleText follow the same rule.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView favoritesListView;

  @NonNull
  public final TextView titleText;

  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFocusTrap, @NonNull TextView emptyView,
      @NonNull ListView favoritesListView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnFocusTrap = btnFocusTrap;
    this.emptyView = emptyView;
    this.favoritesListView = favoritesListView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root; the optional
    // addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is assigned before each search, so a break always leaves id pointing at the view that
    // failed.
    missingId: {
      id = R.id.btnFocusTrap;
      Button btnFocusTrap = ViewBindings.findChildViewById(rootView, id);
      if (btnFocusTrap == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.favorites_list_view;
      ListView favoritesListView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesListView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a wrong root type is reported
      // only after all four children have been found.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, btnFocusTrap, emptyView,
          favoritesListView, titleText);
    }
    // The message uses the resource name, not the number, so a missing favorites_list_view is
    // reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
