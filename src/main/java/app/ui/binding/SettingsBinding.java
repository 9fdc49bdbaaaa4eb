/*
 * Holds typed references to the many views of a settings screen. These include buttons, a toggle
 * group, two dropdowns, sliders with labels, a switch, a list and several linear layouts.
 * Subclasses locate the views and pass them in, and nothing here reads or changes them. The
 * constructor gives ViewDataBinding a null component and zero observable local fields, and then
 * only assigns fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public abstract class SettingsBinding extends ViewDataBinding {
    public final MaterialButton saveButton;
    public final MaterialButtonToggleGroup toggleGroup;
    public final LinearLayout headerLayout;
    public final MaterialButton resetButton;
    public final MaterialAutoCompleteTextView languageDropdown;
    public final TextView languageLabel;
    public final MaterialAutoCompleteTextView themeDropdown;
    public final Slider volumeSlider;
    public final TextView volumeLabel;
    public final Slider brightnessSlider;
    public final TextView brightnessLabel;
    public final ImageView avatarImage;
    public final MaterialButton logoutButton;
    public final LinearLayout footerLayout;
    public final MaterialButton deleteButton;
    public final TextView emailLabel;
    /**
     * rootLayout is the only ConstraintLayout field. The view passed as root to super is a
     * separate argument and need not be this one.
     */
    public final ConstraintLayout rootLayout;
    public final Slider speedSlider;
    public final TextView speedLabel;
    public final MaterialButton applyButton;
    public final TextView themeLabel;
    public final TextView privacyLabel;
    public final SwitchMaterial notifySwitch;
    /**
     * itemList is a RecyclerView; nothing in this class sets its adapter or layout manager.
     */
    public final RecyclerView itemList;
    public final LinearLayout bottomLayout;
    public final TextView versionLabel;
    public final TextView updateLabel;
    public final TextView helpLabel;
    public final TextView aboutLabel;
    public final Slider timeoutSlider;
    public final LinearLayout extraLayout;
    public final Slider delaySlider;
    public final TextView delayLabel;
    public final Slider marginSlider;
    public final TextView marginLabel;

    /**
     * Every argument lands in the field declared at the same position, so the 35 views must arrive
     * in declaration order. Many share a type, so a swap still compiles. The first
     * MaterialAutoCompleteTextView becomes languageDropdown and the second themeDropdown. slider
     * through slider6 become the volume, brightness, speed, timeout, delay and margin sliders in
     * turn, and the five MaterialButtons fill save, reset, logout, delete and apply in that order.
     */
    public SettingsBinding(View view, MaterialButton materialButton, MaterialButtonToggleGroup materialButtonToggleGroup, LinearLayout linearLayout, MaterialButton materialButton2, MaterialAutoCompleteTextView materialAutoCompleteTextView, TextView textView, MaterialAutoCompleteTextView materialAutoCompleteTextView2, Slider slider, TextView textView2, Slider slider2, TextView textView3, ImageView imageView, MaterialButton materialButton3, LinearLayout linearLayout2, MaterialButton materialButton4, TextView textView4, ConstraintLayout constraintLayout, Slider slider3, TextView textView5, MaterialButton materialButton5, TextView textView6, TextView textView7, SwitchMaterial switchMaterial, RecyclerView recyclerView, LinearLayout linearLayout3, TextView textView8, TextView textView9, TextView textView10, TextView textView11, Slider slider4, LinearLayout linearLayout4, Slider slider5, TextView textView12, Slider slider6, TextView textView13) {
        // Zero local fields matches a binding with no observable variables, and the null argument
        // means no binding component is used.
        super((Object) null, view, 0);
        this.saveButton = materialButton;
        this.toggleGroup = materialButtonToggleGroup;
        this.headerLayout = linearLayout;
        this.resetButton = materialButton2;
        this.languageDropdown = materialAutoCompleteTextView;
        this.languageLabel = textView;
        this.themeDropdown = materialAutoCompleteTextView2;
        this.volumeSlider = slider;
        this.volumeLabel = textView2;
        this.brightnessSlider = slider2;
        this.brightnessLabel = textView3;
        this.avatarImage = imageView;
        this.logoutButton = materialButton3;
        this.footerLayout = linearLayout2;
        this.deleteButton = materialButton4;
        this.emailLabel = textView4;
        this.rootLayout = constraintLayout;
        this.speedSlider = slider3;
        this.speedLabel = textView5;
        this.applyButton = materialButton5;
        this.themeLabel = textView6;
        this.privacyLabel = textView7;
        this.notifySwitch = switchMaterial;
        this.itemList = recyclerView;
        this.bottomLayout = linearLayout3;
        this.versionLabel = textView8;
        this.updateLabel = textView9;
        this.helpLabel = textView10;
        this.aboutLabel = textView11;
        this.timeoutSlider = slider4;
        this.extraLayout = linearLayout4;
        this.delaySlider = slider5;
        this.delayLabel = textView12;
        this.marginSlider = slider6;
        this.marginLabel = textView13;
    }

}
