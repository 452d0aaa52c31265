/*
 * Binds the full EPG detail layout: close and focus-trap buttons, a program list, a channel name
 * and three event text views under a LinearLayout root. inflate creates the layout and hands its
 * root to bind, which fills a field for each view. main is the root itself rather than a searched
 * child. A missing child stops bind with a NullPointerException naming that child's ID.
 */
package com.example.p7v7_tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.p7v7_tablet.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentFullEpgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloseEpg;

  @NonNull
  public final Button btnFocusTrap;

  @NonNull
  public final ListView lvEpgPrograms;

  /**
   * Same object as the root returned by getRoot, because bind assigns the cast root to it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialTextView tvEpgChannelName;

  @NonNull
  public final TextView tvEpgEventDescription;

  @NonNull
  public final TextView tvEpgEventTime;

  @NonNull
  public final TextView tvEpgEventTitle;

  /**
   * Private constructor; only bind reaches it, so every field it receives is non-null.
   */
  private FragmentFullEpgDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCloseEpg,
      @NonNull Button btnFocusTrap, @NonNull ListView lvEpgPrograms, @NonNull LinearLayout main,
      @NonNull MaterialTextView tvEpgChannelName, @NonNull TextView tvEpgEventDescription,
      @NonNull TextView tvEpgEventTime, @NonNull TextView tvEpgEventTitle) {
    this.rootView = rootView;
    this.btnCloseEpg = btnCloseEpg;
    this.btnFocusTrap = btnFocusTrap;
    this.lvEpgPrograms = lvEpgPrograms;
    this.main = main;
    this.tvEpgChannelName = tvEpgChannelName;
    this.tvEpgEventDescription = tvEpgEventDescription;
    this.tvEpgEventTime = tvEpgEventTime;
    this.tvEpgEventTitle = tvEpgEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullEpgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullEpgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating; whether it is attached depends on
    // the next step.
    View root = inflater.inflate(R.layout.fragment_full_epg_detail, parent, false);
    // With attachToParent true, parent has to be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullEpgDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block ends either at the return or at a break, and id always holds the last ID
    // that was searched.
    missingId: {
      id = R.id.btnCloseEpg;
      Button btnCloseEpg = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEpg == null) {
        break missingId;
      }

      id = R.id.btnFocusTrap;
      Button btnFocusTrap = ViewBindings.findChildViewById(rootView, id);
      if (btnFocusTrap == null) {
        break missingId;
      }

      id = R.id.lvEpgPrograms;
      ListView lvEpgPrograms = ViewBindings.findChildViewById(rootView, id);
      if (lvEpgPrograms == null) {
        break missingId;
      }

      // Casting here, after three lookups, means a non-LinearLayout root throws ClassCastException
      // only when btnCloseEpg, btnFocusTrap and lvEpgPrograms are all found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tvEpgChannelName;
      MaterialTextView tvEpgChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgChannelName == null) {
        break missingId;
      }

      id = R.id.tvEpgEventDescription;
      TextView tvEpgEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgEventDescription == null) {
        break missingId;
      }

      id = R.id.tvEpgEventTime;
      TextView tvEpgEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgEventTime == null) {
        break missingId;
      }

      id = R.id.tvEpgEventTitle;
      TextView tvEpgEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgEventTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, so the two fields hold the
      // same view.
      return new FragmentFullEpgDetailBinding((LinearLayout) rootView, btnCloseEpg, btnFocusTrap,
          lvEpgPrograms, main, tvEpgChannelName, tvEpgEventDescription, tvEpgEventTime,
          tvEpgEventTitle);
    }
    // For example, if tvEpgEventTime is the first view missing, the message ends with a name of
    // the form package:id/tvEpgEventTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
