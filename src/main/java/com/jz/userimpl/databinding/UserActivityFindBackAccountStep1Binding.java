/*
 * Gathers the views of the first find-back-account step into one object: a title bar, a
 * LinearLayout, a number EditText and four nested bindings for included layouts. inflate builds
 * R.layout.user_activity_find_back_account_step1 and passes its root to bind, which looks each
 * piece up by id beneath that root. The included head, the two option views and the bottom section
 * are each wrapped by their own binding's bind method. Callers reach their inner views through
 * fields such as head or viewCertified.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.scaffold.navbar.NavbarView;
import com.jz.userimpl.R;

/** Views of user_activity_find_back_account_step1.xml. */
public final class UserActivityFindBackAccountStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavbarView viewTitleBar;

  @NonNull
  public final LinearLayout llCertified;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final UserLayoutQuestionHeadBinding head;

  /**
   * viewCertified and viewUncertified share one binding type but come from different ids, so they
   * are two separate objects over two separate views.
   */
  @NonNull
  public final UserLayoutQuestionOptionBinding viewCertified;

  @NonNull
  public final UserLayoutQuestionOptionBinding viewUncertified;

  @NonNull
  public final UserLayoutBottomButtonBinding bottom;

  private UserActivityFindBackAccountStep1Binding(@NonNull LinearLayout rootView,
      @NonNull NavbarView viewTitleBar,
      @NonNull LinearLayout llCertified,
      @NonNull EditText etNumber,
      @NonNull UserLayoutQuestionHeadBinding head,
      @NonNull UserLayoutQuestionOptionBinding viewCertified,
      @NonNull UserLayoutQuestionOptionBinding viewUncertified,
      @NonNull UserLayoutBottomButtonBinding bottom) {
    this.rootView = rootView;
    this.viewTitleBar = viewTitleBar;
    this.llCertified = llCertified;
    this.etNumber = etNumber;
    this.head = head;
    this.viewCertified = viewCertified;
    this.viewUncertified = viewUncertified;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityFindBackAccountStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityFindBackAccountStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call and done by hand next, so when attachToParent is
    // false, parent only decides the layout parameters.
    View root = inflater.inflate(R.layout.user_activity_find_back_account_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityFindBackAccountStep1Binding bind(@NonNull View rootView) {
    // The root cast needs a LinearLayout; each of the four nested binds gets one child view found
    // by id.
    return new UserActivityFindBackAccountStep1Binding((LinearLayout) rootView,
        rootView.findViewById(R.id.view_title_bar),
        rootView.findViewById(R.id.ll_certified),
        rootView.findViewById(R.id.et_number),
        UserLayoutQuestionHeadBinding.bind(rootView.findViewById(R.id.head)),
        UserLayoutQuestionOptionBinding.bind(rootView.findViewById(R.id.view_certified)),
        UserLayoutQuestionOptionBinding.bind(rootView.findViewById(R.id.view_uncertified)),
        UserLayoutBottomButtonBinding.bind(rootView.findViewById(R.id.bottom)));
  }
}
