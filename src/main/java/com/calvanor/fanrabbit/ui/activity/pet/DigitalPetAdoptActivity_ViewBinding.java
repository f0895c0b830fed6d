/*
 * Puts DigitalPetAdoptActivity's image frame, adopt button and about text into its fields. Clicks
 * on both the button and the text go to the activity's onClick, which tells them apart by id. The
 * frame gets no listener because the activity adds the banner and pet image to it at runtime.
 * unbind nulls the three target fields and then clears the listeners on the two clickable views
 * and drops them.
 */
package com.calvanor.fanrabbit.ui.activity.pet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class DigitalPetAdoptActivity_ViewBinding<T extends DigitalPetAdoptActivity> extends BaseActivity_ViewBinding<T> {
  private View btnPetAdoptView;

  private View tvAboutPetAdoptView;

  @UiThread
  public DigitalPetAdoptActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mScaleFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_img_holder_pet_adopt, "field 'mScaleFrameLayout'", FrameLayout.class);
    View view;
    // One lookup serves both the mBtnPet field and the click handler, so the view is found once
    // and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_pet_adopt, "field 'mBtnPet' and method 'onClick'");
    target.mBtnPet = Utils.castView(view, R.id.btn_pet_adopt, "field 'mBtnPet'", Button.class);
    btnPetAdoptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the about text go through the same onClick as the button, so the two ids must stay
    // distinct.
    view = Utils.findRequiredView(source, R.id.tv_about_pet_adopt, "field 'mTVAbout' and method 'onClick'");
    target.mTVAbout = Utils.castView(view, R.id.tv_about_pet_adopt, "field 'mTVAbout'", TextView.class);
    tvAboutPetAdoptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mScaleFrameLayout = null;
    target.mBtnPet = null;
    target.mTVAbout = null;

    // Clearing the listeners drops the anonymous classes that keep a reference to the target
    // activity.
    btnPetAdoptView.setOnClickListener(null);
    btnPetAdoptView = null;
    tvAboutPetAdoptView.setOnClickListener(null);
    tvAboutPetAdoptView = null;
  }
}
