/*
 * Turns the settings layout into a typed holder of its root and the swStilo switch, which
 * SettingsFragment reads and listens to. Both inflate overloads end in bind, which looks swStilo
 * up by ID under the given root and either builds the holder or throws a NullPointerException
 * naming the missing ID. The fields are final and set once, so a holder always refers to the views
 * of a single inflation.
 */
package com.example.p7v7_tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.p7v7_tablet.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds the views of R.layout.fragment_settings, whose root is a LinearLayout.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial swStilo;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial swStilo) {
    this.rootView = rootView;
    this.swStilo = swStilo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // next lines, and attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.swStilo;
      SwitchMaterial swStilo = ViewBindings.findChildViewById(rootView, id);
      if (swStilo == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, swStilo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
