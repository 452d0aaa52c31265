/*
 * Builds a typed holder of the player control layout's views, so callers can reach them as fields
 * instead of looking each one up. Callers use one of the inflate overloads to create the layout,
 * or call bind on a view they already have. bind looks up every required child by ID and throws as
 * soon as one is absent, so a returned binding never holds a null view. Some IDs come from the
 * media3 UI library, which means the layout has to use those library IDs.
 */
package com.example.p7v7_tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.p7v7_tablet.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  /**
   * Holds the root that was passed to bind, typed as LinearLayout; getRoot returns it, and
   * customControlView points to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ChannelName;

  @NonNull
  public final TextView EpgDescription;

  @NonNull
  public final TextView EpgDescription2;

  @NonNull
  public final TextView EpgTitle;

  /**
   * This is not a child lookup: it is the root view itself after a cast, so it always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout customControlView;

  @NonNull
  public final ImageButton exo2PlayPause;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoSettings;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ImageButton ibVerticalMenu;

  @NonNull
  public final ImageButton ibVideoFullEpg;

  @NonNull
  public final ImageButton ibVideoSetting;

  @NonNull
  public final ImageButton onOnda;

  @NonNull
  public final TextView tvCurrentProgramTime;

  @NonNull
  public final TextView tvResolution;

  /**
   * The constructor is private, so bind is the only way to create a binding, and bind calls it
   * only after every lookup has succeeded.
   */
  private ExoPlayerControlViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ChannelName,
      @NonNull TextView EpgDescription, @NonNull TextView EpgDescription2,
      @NonNull TextView EpgTitle, @NonNull LinearLayout customControlView,
      @NonNull ImageButton exo2PlayPause, @NonNull TextView exoDuration,
      @NonNull TextView exoPosition, @NonNull View exoProgressPlaceholder,
      @NonNull ImageButton exoSettings, @NonNull ImageButton favoriteButton,
      @NonNull ImageButton ibVerticalMenu, @NonNull ImageButton ibVideoFullEpg,
      @NonNull ImageButton ibVideoSetting, @NonNull ImageButton onOnda,
      @NonNull TextView tvCurrentProgramTime, @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.ChannelName = ChannelName;
    this.EpgDescription = EpgDescription;
    this.EpgDescription2 = EpgDescription2;
    this.EpgTitle = EpgTitle;
    this.customControlView = customControlView;
    this.exo2PlayPause = exo2PlayPause;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoSettings = exoSettings;
    this.favoriteButton = favoriteButton;
    this.ibVerticalMenu = ibVerticalMenu;
    this.ibVideoFullEpg = ibVideoFullEpg;
    this.ibVideoSetting = ibVideoSetting;
    this.onOnda = onOnda;
    this.tvCurrentProgramTime = tvCurrentProgramTime;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the next step because inflating with attach set to true would return the parent
    // rather than the layout's own root.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails; the one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID before it searches, so when a search breaks out, id still holds the
    // view that was missing. Only a run that finds every view reaches the return inside the block.
    missingId: {
      id = R.id.ChannelName;
      TextView ChannelName = ViewBindings.findChildViewById(rootView, id);
      if (ChannelName == null) {
        break missingId;
      }

      id = R.id.EpgDescription;
      TextView EpgDescription = ViewBindings.findChildViewById(rootView, id);
      if (EpgDescription == null) {
        break missingId;
      }

      id = R.id.EpgDescription2;
      TextView EpgDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (EpgDescription2 == null) {
        break missingId;
      }

      id = R.id.EpgTitle;
      TextView EpgTitle = ViewBindings.findChildViewById(rootView, id);
      if (EpgTitle == null) {
        break missingId;
      }

      // Because this is a cast and not a search, a root that is not a LinearLayout throws
      // ClassCastException here. That happens only if the four views searched above were found;
      // for example, a FrameLayout root that lacks EpgTitle stops at EpgTitle and reports it as
      // missing.
      LinearLayout customControlView = (LinearLayout) rootView;

      id = R.id.exo2_play_pause;
      ImageButton exo2PlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exo2PlayPause == null) {
        break missingId;
      }

      // This ID and the next three belong to the media3 UI library's R class, so an ID of the same
      // name declared in the app would not match.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_settings;
      ImageButton exoSettings = ViewBindings.findChildViewById(rootView, id);
      if (exoSettings == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.ibVerticalMenu;
      ImageButton ibVerticalMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibVerticalMenu == null) {
        break missingId;
      }

      id = R.id.ibVideoFullEpg;
      ImageButton ibVideoFullEpg = ViewBindings.findChildViewById(rootView, id);
      if (ibVideoFullEpg == null) {
        break missingId;
      }

      id = R.id.ibVideoSetting;
      ImageButton ibVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (ibVideoSetting == null) {
        break missingId;
      }

      id = R.id.on_onda;
      ImageButton onOnda = ViewBindings.findChildViewById(rootView, id);
      if (onOnda == null) {
        break missingId;
      }

      id = R.id.tvCurrentProgramTime;
      TextView tvCurrentProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgramTime == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // Sixteen views come from lookups and one, customControlView, is the cast root, which fills
      // all seventeen public fields.
      return new ExoPlayerControlViewBinding((LinearLayout) rootView, ChannelName, EpgDescription,
          EpgDescription2, EpgTitle, customControlView, exo2PlayPause, exoDuration, exoPosition,
          exoProgressPlaceholder, exoSettings, favoriteButton, ibVerticalMenu, ibVideoFullEpg,
          ibVideoSetting, onOnda, tvCurrentProgramTime, tvResolution);
    }
    // This line runs only after a break. It turns the numeric ID into its resource name, so a
    // missing tvResolution produces a message ending in a name of the form
    // package:id/tvResolution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
