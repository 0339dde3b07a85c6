/*
 * Holds typed references to the record-address section: a SwitchView and four text views for the
 * title, the address, the update text and a GPS tip. inflate adds the layout's views directly into
 * the caller's parent and binds against that parent, which then serves as the root. bind resolves
 * each id in turn and throws a NullPointerException naming the first one it cannot find, so a
 * built instance never has a null field.
 */
package com.jz.bookkeepingimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.bookkeepingimpl.R;
import com.jz.scaffold.switchview.SwitchView;
import java.util.Objects;

public final class BookViewSelectRecordAddressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchView switchViewRecordAddress;

  @NonNull
  public final TextView tvOpenGpsTips;

  @NonNull
  public final TextView tvRecordAddress;

  @NonNull
  public final TextView tvRecordAddressTitle;

  @NonNull
  public final TextView tvRecordAddressUpdate;

  private BookViewSelectRecordAddressBinding(@NonNull View rootView, @NonNull SwitchView switchViewRecordAddress, @NonNull TextView tvOpenGpsTips, @NonNull TextView tvRecordAddress, @NonNull TextView tvRecordAddressTitle, @NonNull TextView tvRecordAddressUpdate) {
    this.rootView = rootView;
    this.switchViewRecordAddress = switchViewRecordAddress;
    this.tvOpenGpsTips = tvOpenGpsTips;
    this.tvRecordAddress = tvRecordAddress;
    this.tvRecordAddressTitle = tvRecordAddressTitle;
    this.tvRecordAddressUpdate = tvRecordAddressUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, because the inflated views were added to it.
    return rootView;
  }

  @NonNull
  public static BookViewSelectRecordAddressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with a NullPointerException whose message is
    // parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.book_view_select_record_address, parent);
    // Binding against parent works only because the previous call attached the inflated views to
    // it; findChildViewById searches below the view it is given.
    return bind(parent);
  }

  @NonNull
  public static BookViewSelectRecordAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup, so after a break it names the missing view; the switch
      // is checked first.
      id = R.id.switch_view_record_address;
      SwitchView switchViewRecordAddress = ViewBindings.findChildViewById(rootView, id);
      if (switchViewRecordAddress == null) {
        break missingId;
      }

      id = R.id.tv_open_gps_tips;
      TextView tvOpenGpsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenGpsTips == null) {
        break missingId;
      }

      id = R.id.tv_record_address;
      TextView tvRecordAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAddress == null) {
        break missingId;
      }

      id = R.id.tv_record_address_title;
      TextView tvRecordAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_address_update;
      TextView tvRecordAddressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAddressUpdate == null) {
        break missingId;
      }

      return new BookViewSelectRecordAddressBinding(rootView, switchViewRecordAddress, tvOpenGpsTips, tvRecordAddress, tvRecordAddressTitle, tvRecordAddressUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
