/*
 * Inflates the main activity layout and looks up fifteen child views by ID, passing them to the
 * private constructor so each public field is set once and is never null. inflate always hands
 * false to the inflater and attaches the root by hand, and both overloads end in bind, which also
 * serves a view inflated elsewhere. bind checks the views in a fixed order and throws on the first
 * one missing, naming its resource, so a layout that drops or renames an ID fails as soon as the
 * binding is created rather than at first use.
 */
package com.example.p7v7_tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.p7v7_tablet.R;

/**
 * Binds the views of R.layout.activity_main, whose root is a FrameLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout. getRoot hands it back, and MainActivity passes it
   * to setContentView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDiscount;

  @NonNull
  public final Button btnFavoritesList;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnNotif;

  @NonNull
  public final Button btnPack;

  @NonNull
  public final Button btnSettings;

  /**
   * Typed as a LinearLayout. MainActivity.setIsTopBarShowed toggles its visibility.
   */
  @NonNull
  public final LinearLayout clNavbar;

  @NonNull
  public final FrameLayout flDiscountZone;

  /**
   * MainActivity also exposes this container through its flEventMenu property.
   */
  @NonNull
  public final FrameLayout flEventMenu;

  @NonNull
  public final FrameLayout flfavoritesList;

  @NonNull
  public final FrameLayout flNotification;

  @NonNull
  public final FrameLayout flPackMenu;

  @NonNull
  public final FrameLayout flSettings;

  /**
   * Holds the NavHostFragment that MainActivity looks up by this view's ID to get its
   * NavController.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Target image of MainActivity.setBackgroundImage.
   */
  @NonNull
  public final ImageView ivBG;

  /**
   * Private, so bind is the only way to create an instance, and every field comes from a
   * successful lookup.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull Button btnDiscount,
      @NonNull Button btnFavoritesList, @NonNull Button btnLogout, @NonNull Button btnNotif,
      @NonNull Button btnPack, @NonNull Button btnSettings, @NonNull LinearLayout clNavbar,
      @NonNull FrameLayout flDiscountZone, @NonNull FrameLayout flEventMenu,
      @NonNull FrameLayout flfavoritesList, @NonNull FrameLayout flNotification,
      @NonNull FrameLayout flPackMenu, @NonNull FrameLayout flSettings,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivBG) {
    this.rootView = rootView;
    this.btnDiscount = btnDiscount;
    this.btnFavoritesList = btnFavoritesList;
    this.btnLogout = btnLogout;
    this.btnNotif = btnNotif;
    this.btnPack = btnPack;
    this.btnSettings = btnSettings;
    this.clNavbar = clNavbar;
    this.flDiscountZone = flDiscountZone;
    this.flEventMenu = flEventMenu;
    this.flfavoritesList = flfavoritesList;
    this.flNotification = flNotification;
    this.flPackMenu = flPackMenu;
    this.flSettings = flSettings;
    this.fragmentContainerView = fragmentContainerView;
    this.ivBG = ivBG;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive the root's layout parameters without
    // attaching it. Attaching follows if asked for, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      id = R.id.btnDiscount;
      Button btnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscount == null) {
        break missingId;
      }

      id = R.id.btnFavoritesList;
      Button btnFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoritesList == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnNotif;
      Button btnNotif = ViewBindings.findChildViewById(rootView, id);
      if (btnNotif == null) {
        break missingId;
      }

      id = R.id.btnPack;
      Button btnPack = ViewBindings.findChildViewById(rootView, id);
      if (btnPack == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.clNavbar;
      LinearLayout clNavbar = ViewBindings.findChildViewById(rootView, id);
      if (clNavbar == null) {
        break missingId;
      }

      id = R.id.flDiscountZone;
      FrameLayout flDiscountZone = ViewBindings.findChildViewById(rootView, id);
      if (flDiscountZone == null) {
        break missingId;
      }

      id = R.id.flEventMenu;
      FrameLayout flEventMenu = ViewBindings.findChildViewById(rootView, id);
      if (flEventMenu == null) {
        break missingId;
      }

      id = R.id.flfavoritesList;
      FrameLayout flfavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (flfavoritesList == null) {
        break missingId;
      }

      id = R.id.flNotification;
      FrameLayout flNotification = ViewBindings.findChildViewById(rootView, id);
      if (flNotification == null) {
        break missingId;
      }

      id = R.id.flPackMenu;
      FrameLayout flPackMenu = ViewBindings.findChildViewById(rootView, id);
      if (flPackMenu == null) {
        break missingId;
      }

      id = R.id.flSettings;
      FrameLayout flSettings = ViewBindings.findChildViewById(rootView, id);
      if (flSettings == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.ivBG;
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, btnDiscount, btnFavoritesList,
          btnLogout, btnNotif, btnPack, btnSettings, clNavbar, flDiscountZone, flEventMenu,
          flfavoritesList, flNotification, flPackMenu, flSettings, fragmentContainerView, ivBG);
    }
    // Example: if clNavbar and ivBG were both absent, the break happens at clNavbar, so only its
    // full resource name, in package:type/entry form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
