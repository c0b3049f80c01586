/*
 * Builds the agreement popup. It inflates its layout, fills the app name into the notice, and
 * turns each bracketed title in the text into a clickable link. Cancel and confirm both dismiss
 * the popup before calling the listener.
 */
package com.syxz.commonlib.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.selrario.szyapp.R;

/** The agreement notice: link 1 is the user agreement, link 2 the privacy policy. */
public class UserAgreenmentConfirmPopView extends BasePopupView {

  public interface OnLinkClickListener {
    void onCancel();

    void onLinkClick(int index);

    void onConfirm();
  }

  public UserAgreenmentConfirmPopView(Context context, String appName, OnLinkClickListener listener) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.syxz_pop_user_agreenment, this);
    String content = context.getString(R.string.syxz_user_agreenment_content, appName);
    SpannableString text = new SpannableString(content);
    String[] links = {"《用户协议》", "《隐私政策》"};
    for (int i = 0; i < links.length; i++) {
      // Numbering starts at 1, so the listener gets 1 for the first title and 2 for the second.
      int index = i + 1;
      // The notice string must contain both titles; a missing one gives -1, which setSpan rejects.
      int start = content.indexOf(links[i]);
      text.setSpan(new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
          listener.onLinkClick(index);
        }
      }, start, start + links[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    TextView tvContent = findViewById(R.id.tvContent);
    tvContent.setText(text);
    // LinkMovementMethod is what makes the spans answer taps.
    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    findViewById(R.id.tvCancel).setOnClickListener(v -> {
      dismiss();
      listener.onCancel();
    });
    findViewById(R.id.tvConfirm).setOnClickListener(v -> {
      dismiss();
      listener.onConfirm();
    });
  }
}
