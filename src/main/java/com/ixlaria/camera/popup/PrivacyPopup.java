/*
 * Builds a centered popup that shows the privacy text with clickable links, plus agree and
 * disagree buttons. onCreate binds the inflated layout and converts the HTML text to spans. It
 * then replaces each link span with one that forwards clicks to a UrlSpanClickHandler, and wires
 * both buttons to ConsentClickListener with codes 0 and 1.
 */
package com.ixlaria.camera.popup;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixlaria.camera.R;
import com.ixlaria.camera.databinding.LayoutPrivacyPopupBinding;

import app.ui.span.UrlClickableSpan;

/**
 * 隐私协议弹窗.
 */
public final class PrivacyPopup extends CenterPopupView {

    public PrivacyPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_privacy_popup;
    }

    @Override
    public void onCreate() {
        LayoutPrivacyPopupBinding binding = DataBindingUtil.bind(getPopupImplView());
        // If the view has no data binding, the popup stays without text and without button
        // listeners.
        if (binding == null) {
            return;
        }
        String text = "在您使用示例应用提供的服务时，我们将按照更新后隐私政策的规定收集、望通过更新的隐私政策向您清晰地介绍我们如何收集/处理/使用及共享您的个人信息，我们建议您务必仔细阅读并透彻理解<a href='https://www.google.com/'>《用户服务协议》</a>及<a href='https://www.baidu.com/'>《隐私政策》</a>中所有条款，尤其是：\n" +
                "1.我们对您的个人信息的收集、处理、使用、共享、保护等规则条款，以及您的用户权利等条款；\n" +
                "2.约定我们的限制责任、免费条款。\n" +
                "如您对以上协议有任何疑问，可通过人工客服与我们联系。\n" +
                "为了更好的为您提供服务，我们还将请求您同意以下权限：\n" +
                "1.读写存储权限（拍照保存相片需要）\n" +
                "2.网络权限\n" +
                "3.拍照权限（拍照照片功能需要）";
        TextView content = binding.tvContent;
        // One handler serves every link; it receives the link target but ignores it.
        UrlSpanClickHandler callback = new UrlSpanClickHandler(content);

        // Replace the HTML links with spans that report clicks to the callback
        Spanned spanned;
        SpannableStringBuilder builder;
        // Html.fromHtml returns a SpannableStringBuilder here, so its spans can be swapped in
        // place; for any other Spanned type the else branch shows the raw text with its tags and
        // no links. HTML takes line breaks as spaces, so each one is given as <br>.
        if (!TextUtils.isEmpty(text) && (spanned = Html.fromHtml(text.replace("\n", "<br>"))) instanceof SpannableStringBuilder) {
            URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            if (spans != null && spans.length != 0) {
                for (URLSpan span : spans) {
                    // Start and end are read before removeSpan, since a removed span no longer has
                    // a position in the text.
                    int spanStart = spanned.getSpanStart(span);
                    int spanEnd = spanned.getSpanEnd(span);
                    String url = span.getURL();
                    SpannableStringBuilder linkBuilder = (SpannableStringBuilder) spanned;
                    linkBuilder.removeSpan(span);
                    // The new span covers exactly the range of the removed link, so the visible
                    // title text stays the clickable part.
                    linkBuilder.setSpan(new UrlClickableSpan(callback, url), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            builder = (SpannableStringBuilder) spanned;
        } else {
            builder = new SpannableStringBuilder(text);
        }
        content.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // Code 0 records consent and closes the popup, and code 1 closes every activity and exits.
        binding.tvAgree.setOnClickListener(new ConsentClickListener(0, this));
        binding.tvDisagree.setOnClickListener(new ConsentClickListener(1, this));
    }
}
