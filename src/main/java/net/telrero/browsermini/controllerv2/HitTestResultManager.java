/*
 * Turns a WebView hit test result into an action for the tab host. process reads the result's type
 * and extra: image and link results go to prompt builders with their actions, a phone number goes
 * to a call prompt, and geo or email extras are sent straight to another app. Every path reaches
 * the host through the tabHost field, which supplies the Context and resources and receives
 * newTab, loadUrl and downloadFile calls. Callers learn from the boolean whether the result was
 * acted on.
 */
package net.telrero.browsermini.controllerv2;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import cn.pedant.SweetAlert.d_2;
import cn.pedant.SweetAlert.e;
import cn.pedant.SweetAlert.g;
import cn.pedant.SweetAlert.s;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.Logger;

public class HitTestResultManager {

    /**
     * Host for every action here, as the source of the Context and resources and the target of
     * newTab, loadUrl and downloadFile.
     */
    TabHost tabHost;

    public HitTestResultManager(TabHost tabHost) {
        this.tabHost = tabHost;
    }

    /**
     * Resources of the host's context, used for the button labels in each prompt.
     */
    private Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Returns true only for image, anchor, phone, geo and email types whose extra is non-null, so
     * a null result or any other type returns false and the caller keeps its default handling.
     */
    public boolean process(WebView.HitTestResult hitTestResult, final boolean incognito) {
        boolean rs;
        if (hitTestResult != null) {
            final int type = hitTestResult.getType();
            Logger.log("type " + type + " extra " + hitTestResult.getExtra());
            switch (type) {
                case WebView.HitTestResult.IMAGE_TYPE:
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    String url = hitTestResult.getExtra();
                    if (url != null) {
                        showConfirmImage(url, incognito);
                        rs = true;
                    } else {
                        rs = false;
                    }
                    break;

                case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                    String url1 = hitTestResult.getExtra();
                    if (url1 != null) {
                        showConfirmUrl(url1, incognito);
                        rs = true;
                    } else {
                        rs = false;
                    }
                    break;

                case WebView.HitTestResult.PHONE_TYPE:
                    final String phoneNumber = hitTestResult.getExtra();
                    if (phoneNumber != null) {
                        showConfirmPhone(phoneNumber);
                        rs = true;
                    } else {
                        rs = false;
                    }
                    break;

                // Geo and email extras open straight in another app with no confirmation, their
                // scheme restored.
                case WebView.HitTestResult.GEO_TYPE:
                case WebView.HitTestResult.EMAIL_TYPE:
                    String url2 = hitTestResult.getExtra();
                    if (url2 != null) {
                        // The geo extra is free text, so it is encoded before the geo scheme
                        // prefix is added; for example "1 Main St" becomes
                        // geo:0,0?q=1%20Main%20St. The email extra is appended to mailto: as it
                        // is.
                        Uri uri = Uri.parse(type == WebView.HitTestResult.GEO_TYPE
                                ? WebView.SCHEME_GEO + Uri.encode(url2)
                                : WebView.SCHEME_MAILTO + url2);
                        try {
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException ae) {
                            Logger.log("no app for " + uri);
                        }
                        // Counts as handled even when no app took the intent; that case is only
                        // logged.
                        rs = true;
                    } else {
                        rs = false;
                    }
                    break;

                default:
                    rs = false;
                    break;
            }
        } else {
            rs = false;
        }

        return rs;

    }

    /**
     * The phone number is the title and fills the confirm_call message, and the callback on the
     * call label runs call(phoneNumber).
     */
    private void showConfirmPhone(final String phoneNumber) {
        new e(tabHost.getContext()).a(phoneNumber).b(tabHost.getContext().getResources().getString(R.string.confirm_call, phoneNumber))
                .a(getResources().getString(R.string.call), e.b_2.a, new s.a_2() {
                    @Override
                    public void onClick(s sDialog) {
                        call(phoneNumber);
                    }
                }).b(g.b).a(d_2.b).a().show();
    }

    /**
     * The extra is parsed with the tel scheme prepended and opens in the dialer, as a tel: link
     * does, since the app holds no call permission. If no activity handles the intent, a
     * short toast is shown instead of letting the exception escape.
     */
    final void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(WebView.SCHEME_TEL + phoneNumber));
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ae) {
            Toast.makeText(getContext(), R.string.can_not_call, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers two actions for the image URL: opening it in a new tab that keeps the incognito flag,
     * or downloading it.
     */
    private void showConfirmImage(final String url, final boolean incognito) {
        new e(tabHost.getContext()).a(url).b(tabHost.getContext().getResources().getString(R.string.dialog_image))
                .a(getResources().getString(R.string.new_tab), e.b_2.a, new s.a_2() {
                    @Override
                    public void onClick(s sDialog) {
                        tabHost.newTab(url, incognito, true);
                    }
                })
                .a(getResources().getString(R.string.download), e.b_2.a, new s.a_2() {
                    // This callback casts the context to TabHost rather than using the field, so
                    // it relies on the host's context being a TabHost instance. It passes fixed
                    // values: an empty string, "attachment", the generic binary MIME type and 0.
                    @Override
                    public void onClick(s sDialog) {
                        ((TabHost) getContext()).downloadFile(url,
                                "",
                                "attachment",
                                "application/octet-stream",
                                0);
                    }
                }).a(d_2.b).a(d_2.b).b(g.b).a().show();
    }

    /**
     * Offers three actions for the link: loading it in the current tab, opening it in a new tab
     * with the same incognito flag, or copying it.
     */
    private void showConfirmUrl(final String url, final boolean incognito) {
        new e(tabHost.getContext()).a(url).b(tabHost.getContext().getResources().getString(R.string.dialog_link))
                .a(getResources().getString(R.string.open), e.b_2.a, new s.a_2() {
                    @Override
                    public void onClick(s sDialog) {
                        tabHost.loadUrl(url);
                    }
                })
                .a(getResources().getString(R.string.new_tab), e.b_2.a, new s.a_2() {
                    @Override
                    public void onClick(s sDialog) {
                        tabHost.newTab(url, incognito, true);
                    }
                })
                .a(getResources().getString(R.string.copy), e.b_2.a, new s.a_2() {
                    @Override
                    public void onClick(s sDialog) {
                        // The URL is put on the system clipboard as plain text with the fixed
                        // label "label", replacing the current primary clip.
                        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("label",
                                url);
                        clipboardManager.setPrimaryClip(clipData);
                    }
                }).a(d_2.b).b(g.b).a().show();
    }

    /**
     * Single route to the Context, shared by getResources, call and the callbacks, so all of them
     * follow whatever the TabHost returns.
     */
    final Context getContext() {
        return tabHost.getContext();
    }
}
