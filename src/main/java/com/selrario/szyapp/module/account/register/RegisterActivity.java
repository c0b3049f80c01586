/*
 * Registration screen that ties a bound layout to RegisterVm: it closes itself when the view
 * model's go-login flag changes, styles the "go login" hint and the agreement text with colored
 * and clickable spans, and manages the country calling code. The calling-code list is parsed once
 * in onCreated, "86" is preselected, and the chosen model flows through vm.mobileScopeCodeModel to
 * the label and later to the SMS code screen. When the view model reports a sent SMS code,
 * InputSmsCodeActivity is started with page type, mobile number and calling code; that observer is
 * registered inside setUserAgreenment, which onCreated calls once.
 */
package com.selrario.szyapp.module.account.register;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.syxz.commonlib.util.ActivityUtils;
import com.syxz.commonlib.util.InputMethodUtils;
import com.selrario.szyapp.Constant;
import com.selrario.szyapp.R;
import com.selrario.szyapp.base.SyxzBaseActivity;
import com.selrario.szyapp.data.MobileScopeCodeModel;
import com.selrario.szyapp.databinding.SyxzActivityRegisterBinding;
import com.selrario.szyapp.module.account.code.InputSmsCodeActivity;
import com.selrario.szyapp.util.ActivityStartUtil;
import com.selrario.szyapp.util.PageJumpUtil;
import com.selrario.szyapp.util.Utils;

import java.util.List;

public class RegisterActivity extends SyxzBaseActivity<SyxzActivityRegisterBinding, RegisterVm> {

    private static final String USER_AGREENMENT = "http://www.company.example/h5/user_service.html";
    private static final String PRIVACY_AGREEMENT = "http://www.company.example/h5/privacy.html";
    /**
     * Row index of the selected calling code, handed to the picker so it opens on that row; stays
     * 0 when no model for "86" is found.
     */
    private int defaultSelect = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.syxz_activity_register;
    }

    @Override
    protected Class<RegisterVm> getVmClass() {
        return RegisterVm.class;
    }

    @Override
    protected int getVmId() {
        // data binding variable id of the view model
        return 217;
    }

    @Override
    protected void onCreated(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        super.onCreated(savedInstanceState, intent);

        // Any change of the flag finishes the activity; the callback never reads the new value.
        vm.getIsGoLogin().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // 跳转到登录，关闭当前界面
                ActivityUtils.finishActivity();
            }
        });

        // 设置“已有账号去登录”提示，逗号后的部分标蓝
        String hasAccountGoLogin = getString(R.string.syxz_has_account_go_login, getString(R.string.app_names));
        SpannableString commentSpannble = new SpannableString(hasAccountGoLogin);
        // Blue runs from just after the first comma to the end; with no comma, indexOf gives -1,
        // the start becomes 0 and the whole hint turns blue. EXCLUSIVE_INCLUSIVE also colors text
        // later appended at the end.
        commentSpannble.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.syxz_color_blue_347ffe)),
                hasAccountGoLogin.indexOf(",") + 1, hasAccountGoLogin.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mBinding.tvGoLogin.setText(commentSpannble);

        initToolbar(mBinding.toolbar);

        setUserAgreenment();

        vm.mobileScopeCodeModel.observe(this, model -> {
            // "%1s" only sets a minimum width of 1, so an internal code of "86" shows as "+86".
            mBinding.tvMobileScope.setText(String.format("+%1s", model.getInternal_code()));
        });

        List<MobileScopeCodeModel> mobileScopeCodeModelList = Utils.parseMobileScopeCodeJsonData(this);
        MobileScopeCodeModel model = Utils.getMobileScopeModel(mobileScopeCodeModelList, "86");
        if (model != null) {
            defaultSelect = mobileScopeCodeModelList.indexOf(model);
            // indexOf returns -1 when the model is not an element of the list, so fall back to the
            // first row.
            if (defaultSelect == -1) {
                defaultSelect = 0;
            }
        }
        // Once the activity is started, the observer above fills the label with this default
        // before any user click.
        vm.mobileScopeCodeModel.setValue(model);

        // 地区码
        mBinding.tvMobileScope.setOnClickListener((view) -> {
            // Hides the soft keyboard so it does not cover the picker.
            InputMethodUtils.hide(RegisterActivity.this);

            Utils.showSelectDown(this, defaultSelect, (mobileScopeCodeModel) -> {
                // Remember the picked row so the next opening of the picker starts on it.
                defaultSelect = mobileScopeCodeModelList.indexOf(mobileScopeCodeModel);
                vm.mobileScopeCodeModel.setValue(mobileScopeCodeModel);
            });
        });
    }

    private void setUserAgreenment() {
        String userAgreenemnt = getString(R.string.syxz_login_user_agreenment, getString(R.string.app_names));
        SpannableString spannableString = new SpannableString(userAgreenemnt);
        // Offsets of the two link phrases in the localized text; the span lengths used below, 4
        // and 6, equal the character counts of these phrases.
        int userProStr = userAgreenemnt.indexOf("用户协议");
        int priStr = userAgreenemnt.indexOf("隐私保护指引");
        int blue = ContextCompat.getColor(this, R.color.syxz_color_blue_347ffe);

        ClickableSpan proClicableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PageJumpUtil.linkClickShowShare(RegisterActivity.this, USER_AGREENMENT, false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the blue from the foreground span but removes the default link underline.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(proClicableSpan, userProStr, userProStr + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(blue);
        spannableString.setSpan(foregroundColorSpan, userProStr, userProStr + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan priClicableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PageJumpUtil.linkClickShowShare(RegisterActivity.this, PRIVACY_AGREEMENT, false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(priClicableSpan, priStr, priStr + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan priforegroundColorSpan = new ForegroundColorSpan(blue);
        spannableString.setSpan(priforegroundColorSpan, priStr, priStr + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        mBinding.tvUserAgreentment.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvUserAgreentment.setText(spannableString);

        // A transparent highlight hides the colored background a TextView draws over a tapped
        // link.
        mBinding.tvUserAgreentment.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // Each new value opens the SMS code page; the value itself is ignored and the data is read
        // from the view model at that moment.
        vm.mobileCodeSendResult.observe(this, s -> {
            Intent intent = new Intent(RegisterActivity.this, InputSmsCodeActivity.class);
            intent.putExtra("pageType", Constant.PAGE_REGISTER);
            intent.putExtra("mobile", vm.getMobile());
            // Sends the internal code of the calling code selected at that moment, e.g. "86".
            intent.putExtra("mobileScopeCode", vm.mobileScopeCodeModel.getValue().getInternal_code());
            ActivityStartUtil.startAct(this, intent);
        });
    }
}
