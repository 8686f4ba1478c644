/*
 * Holds a typed reference to each child view of the subscription screen layout, so callers reach
 * the plan rows, price texts, radio buttons and action buttons without calling findViewById
 * themselves. A caller gets an instance from one of the inflate methods, which inflate
 * activity_subscription and pass its root to bind, or calls bind directly with a root that is
 * already inflated. bind resolves every id in a fixed order and either returns a fully filled
 * instance or throws before any instance exists, so a caller never holds a partly filled binding.
 * Every field is final and set once in the private constructor, and getRoot returns the layout's
 * top-level ConstraintLayout.
 */
package com.example.quabebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.quabebex.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and returned through getRoot. bind casts the root it
   * is given to ConstraintLayout only after all child lookups succeed, so a root of another type
   * fails with a ClassCastException rather than with the missing-id error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubs;

  @NonNull
  public final TextView cancelSubText;

  @NonNull
  public final ConstraintLayout clHalfYearly;

  @NonNull
  public final ConstraintLayout clMonthly;

  @NonNull
  public final ConstraintLayout clYearly;

  @NonNull
  public final TextView continueWithAdsBtn;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivClose;

  /**
   * Three independent RadioButton references. This class keeps no selection state between them and
   * does not link them to the plan containers.
   */
  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioButton radioBtn3;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView termsOfServiceText;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView tvHalf;

  @NonNull
  public final TextView tvHalfBest;

  @NonNull
  public final TextView tvHalfPrice;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvMonthlyBest;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvRec;

  @NonNull
  public final TextView tvYearly;

  @NonNull
  public final TextView tvYearlyBest;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final View view5;

  /**
   * Holds the view whose id is view_5, while view5 above holds the separate id view5. They are two
   * different resources, and bind requires both to be present.
   */
  @NonNull
  public final View view51;

  @NonNull
  public final View viewHalf;

  @NonNull
  public final View viewMonthly;

  @NonNull
  public final View viewYearly;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null. It only stores each reference.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubs,
      @NonNull TextView cancelSubText, @NonNull ConstraintLayout clHalfYearly,
      @NonNull ConstraintLayout clMonthly, @NonNull ConstraintLayout clYearly,
      @NonNull TextView continueWithAdsBtn, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView ivClose, @NonNull RadioButton radioBtn1,
      @NonNull RadioButton radioBtn2, @NonNull RadioButton radioBtn3,
      @NonNull ScrollView scrollView3, @NonNull TextView termsOfServiceText,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView tvHalf,
      @NonNull TextView tvHalfBest, @NonNull TextView tvHalfPrice, @NonNull TextView tvMonthly,
      @NonNull TextView tvMonthlyBest, @NonNull TextView tvMonthlyPrice, @NonNull TextView tvRec,
      @NonNull TextView tvYearly, @NonNull TextView tvYearlyBest, @NonNull TextView tvYearlyPrice,
      @NonNull View view5, @NonNull View view51, @NonNull View viewHalf, @NonNull View viewMonthly,
      @NonNull View viewYearly) {
    this.rootView = rootView;
    this.btnSubs = btnSubs;
    this.cancelSubText = cancelSubText;
    this.clHalfYearly = clHalfYearly;
    this.clMonthly = clMonthly;
    this.clYearly = clYearly;
    this.continueWithAdsBtn = continueWithAdsBtn;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.ivClose = ivClose;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioBtn3 = radioBtn3;
    this.scrollView3 = scrollView3;
    this.termsOfServiceText = termsOfServiceText;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.tvHalf = tvHalf;
    this.tvHalfBest = tvHalfBest;
    this.tvHalfPrice = tvHalfPrice;
    this.tvMonthly = tvMonthly;
    this.tvMonthlyBest = tvMonthlyBest;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvRec = tvRec;
    this.tvYearly = tvYearly;
    this.tvYearlyBest = tvYearlyBest;
    this.tvYearlyPrice = tvYearlyPrice;
    this.view5 = view5;
    this.view51 = view51;
    this.viewHalf = viewHalf;
    this.viewMonthly = viewMonthly;
    this.viewYearly = viewYearly;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind. It is typed narrower than View, so
   * callers can use it as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the inflated root gets no layout params from a parent, and
   * the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root rather than parent.
    // A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // Attaching here, after inflation, means bind receives the layout root whether or not it was
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that each of the thirty-one required children exists under rootView and, if so, wraps
   * them. rootView must be the root of this layout and must be a ConstraintLayout.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // A labeled block. On success the method returns from inside the block; a break jumps past its
    // end, so the code after the block runs only when a lookup has failed.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that was not
      // found. Because the lookups run in this order, the error names the first missing view: if
      // both tv_rec and view_half are absent, the message names tv_rec.
      id = R.id.btn_subs;
      // findChildViewById searches the children of rootView and their descendants. Its result is
      // assigned to the declared type without a check, so a view of another class under this id
      // fails here with a ClassCastException.
      Button btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.cancelSubText;
      TextView cancelSubText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubText == null) {
        break missingId;
      }

      id = R.id.cl_half_yearly;
      ConstraintLayout clHalfYearly = ViewBindings.findChildViewById(rootView, id);
      if (clHalfYearly == null) {
        break missingId;
      }

      id = R.id.cl_monthly;
      ConstraintLayout clMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clMonthly == null) {
        break missingId;
      }

      id = R.id.cl_yearly;
      ConstraintLayout clYearly = ViewBindings.findChildViewById(rootView, id);
      if (clYearly == null) {
        break missingId;
      }

      id = R.id.continueWithAdsBtn;
      TextView continueWithAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueWithAdsBtn == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.radio_btn1;
      RadioButton radioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = R.id.radio_btn2;
      RadioButton radioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = R.id.radio_btn3;
      RadioButton radioBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn3 == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.termsOfServiceText;
      TextView termsOfServiceText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceText == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.tv_half;
      TextView tvHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvHalf == null) {
        break missingId;
      }

      id = R.id.tv_half_best;
      TextView tvHalfBest = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfBest == null) {
        break missingId;
      }

      id = R.id.tv_half_price;
      TextView tvHalfPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfPrice == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_monthly_best;
      TextView tvMonthlyBest = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyBest == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_rec;
      TextView tvRec = ViewBindings.findChildViewById(rootView, id);
      if (tvRec == null) {
        break missingId;
      }

      id = R.id.tv_yearly;
      TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      id = R.id.tv_yearly_best;
      TextView tvYearlyBest = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyBest == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view51 = ViewBindings.findChildViewById(rootView, id);
      if (view51 == null) {
        break missingId;
      }

      id = R.id.view_half;
      View viewHalf = ViewBindings.findChildViewById(rootView, id);
      if (viewHalf == null) {
        break missingId;
      }

      id = R.id.view_monthly;
      View viewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthly == null) {
        break missingId;
      }

      id = R.id.view_yearly;
      View viewYearly = ViewBindings.findChildViewById(rootView, id);
      if (viewYearly == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned a view, so every constructor argument is
      // non-null.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnSubs, cancelSubText,
          clHalfYearly, clMonthly, clYearly, continueWithAdsBtn, imageView5, imageView6, ivClose,
          radioBtn1, radioBtn2, radioBtn3, scrollView3, termsOfServiceText, textView23, textView24,
          tvHalf, tvHalfBest, tvHalfPrice, tvMonthly, tvMonthlyBest, tvMonthlyPrice, tvRec,
          tvYearly, tvYearlyBest, tvYearlyPrice, view5, view51, viewHalf, viewMonthly, viewYearly);
    }
    // getResourceName turns the numeric id back into its full resource name (package, type and
    // entry), so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here reports the missing view at bind time, instead of leaving a null field to fail
    // later when it is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
