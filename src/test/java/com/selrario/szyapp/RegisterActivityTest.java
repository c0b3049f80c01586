/*
 * Drives the register screen under Robolectric: the area-code picker, the agreement and go-login
 * links, and sending an SMS code. Results are checked through view texts, the latest dialog,
 * toasts and the intents the screen starts, and results that come later are awaited with waitFor.
 */
package com.selrario.szyapp;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.selrario.szyapp.module.account.code.InputSmsCodeActivity;
import com.selrario.szyapp.module.account.register.RegisterActivity;
import com.selrario.szyapp.module.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {
  /**
   * JUnit makes a new test object for each test, so every test gets a freshly set-up activity.
   */
  private final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

  private TextView view(int id) {
    return register.findViewById(id);
  }

  private AlertDialog openPicker() {
    view(R.id.tvMobileScope).performClick();
    // The latest dialog is the one this click showed, so a second call after a choice returns the
    // new picker.
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private void send(String mobile) {
    view(R.id.etMobile).setText(mobile);
    view(R.id.btSendCode).performClick();
  }

  @Test
  public void areaCodeDefaultsTo86AndPickerOpensAtLastChoice() {
    assertEquals("+86", view(R.id.tvMobileScope).getText().toString());
    AlertDialog picker = openPicker();
    assertEquals(0, picker.getListView().getCheckedItemPosition());
    picker.getListView().performItemClick(null, 2, 2);
    assertEquals("+853", view(R.id.tvMobileScope).getText().toString());
    // Reopening shows position 2 checked, so the picker starts at the last choice rather than at
    // +86.
    assertEquals(2, openPicker().getListView().getCheckedItemPosition());
  }

  @Test
  public void agreementLinksAndGoLogin() {
    Spanned notice = (Spanned) view(R.id.tvUserAgreentment).getText();
    ClickableSpan[] links = notice.getSpans(0, notice.length(), ClickableSpan.class);
    links[0].onClick(null);
    // getNextStartedActivity removes the intent it returns, so the next call sees the one the
    // second link starts.
    assertTrue(shadowOf(register).getNextStartedActivity().getStringExtra(WebActivity.URL).endsWith("/user_service.html"));
    links[1].onClick(null);
    assertTrue(shadowOf(register).getNextStartedActivity().getStringExtra(WebActivity.URL).endsWith("/privacy.html"));
    Spanned goLogin = (Spanned) view(R.id.tvGoLogin).getText();
    // The colour span must start right after the first comma, e.g. at index 4 when the comma is at
    // index 3.
    assertEquals(goLogin.toString().indexOf(',') + 1, goLogin.getSpanStart(goLogin.getSpans(0, goLogin.length(), ForegroundColorSpan.class)[0]));
    view(R.id.tvGoLogin).performClick();
    assertTrue(register.isFinishing());
  }

  @Test
  public void sendCodeOpensCodeEntry() throws Exception {
    send("13800000000");
    waitFor(0, () -> shadowOf(register).peekNextStartedActivity() != null);
    Intent intent = shadowOf(register).getNextStartedActivity();
    assertEquals(InputSmsCodeActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("13800000000 86", intent.getStringExtra("mobile") + " " + intent.getStringExtra("mobileScopeCode"));
    assertEquals(Constant.PAGE_REGISTER, intent.getIntExtra("pageType", 0));
  }

  @Test
  public void sendCodeErrorsSayWhyAndOpenNothing() throws Exception {
    // An empty number is refused before anything is sent, so its toast is read at once.
    send("");
    assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    send("12ab");
    // The text matches what StubServer's /api/sms/send throws for 12ab, which is not 5 to 15
    // digits, so the toast is awaited rather than read at once.
    waitFor(0, () -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(null, shadowOf(register).getNextStartedActivity());
  }
}
