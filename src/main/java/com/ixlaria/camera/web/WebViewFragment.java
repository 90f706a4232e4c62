/*
 * Fragment that shows its KEY_HTML argument in a WebView. onCreateView inflates the layout and
 * stores the binding. onViewCreated then styles the status bar, makes the back icon finish the
 * activity and loads the argument. A value starting with file is loaded as a url, any other
 * non-empty value is loaded as html markup, and null or empty leaves the WebView blank. The
 * argument is read lazily, once, on first use.
 */
package com.ixlaria.camera.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.ixlaria.camera.R;
import com.ixlaria.camera.databinding.WebViewFragmentBinding;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewFragment extends Fragment {
    private static final String KEY_HTML = "KEY_HTML";
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView; reading it through getBinding before then throws
     * UninitializedPropertyAccessException.
     */
    public WebViewFragmentBinding binding;
    /**
     * Lazy because the host sets the arguments after construction; reading them in the constructor
     * would find none.
     */
    private final Lazy htmlDelegate;

    public static final class Companion {
        public Companion(Object marker) {
        }
    }

    /**
     * Supplies the lazy value: the KEY_HTML string from the arguments, or null when there are no
     * arguments or no such key.
     */
    final class HtmlArgumentProvider extends Lambda<String> implements Function0<String> {
        @Override
        public String invoke() {
            Bundle arguments = WebViewFragment.this.getArguments();
            return arguments != null ? arguments.getString(WebViewFragment.KEY_HTML) : null;
        }

        HtmlArgumentProvider() {
            super(0);
        }
    }

    public WebViewFragment() {
        // Kotlin's default lazy is synchronized and caches its first result, null included, for
        // the fragment's lifetime.
        this.htmlDelegate = LazyKt.lazy(new HtmlArgumentProvider());
    }

    private final String getHtml() {
        return (String) this.htmlDelegate.getValue();
    }

    public final WebViewFragmentBinding getBinding() {
        WebViewFragmentBinding webViewFragmentBinding = this.binding;
        if (webViewFragmentBinding != null) {
            return webViewFragmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.web_view_fragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026          false\n        )");
        WebViewFragmentBinding webViewFragmentBinding = (WebViewFragmentBinding) inflate;
        this.binding = webViewFragmentBinding;
        // The binding was just assigned and checked non-null, so this branch always returns the
        // root.
        if (webViewFragmentBinding != null) {
            return webViewFragmentBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ImmersionBar with = ImmersionBar.with(this);
        with.transparentStatusBar();
        WebViewFragmentBinding webViewFragmentBinding = this.binding;
        if (webViewFragmentBinding != null) {
            with.titleBar(webViewFragmentBinding.backIcon);
            with.statusBarDarkFont(true, 0.2f);
            with.init();
            webViewFragmentBinding = this.binding;
            if (webViewFragmentBinding != null) {
                webViewFragmentBinding.backIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Closes the whole host activity, not just this fragment.
                        WebViewFragment.this.requireActivity().finish();
                    }
                });
                // TextUtils.isEmpty is also true for null, so neither a missing nor an empty
                // argument is loaded.
                if (!TextUtils.isEmpty(getHtml())) {
                    String html = getHtml();
                    // Local file urls are loaded directly, anything else is treated as html markup
                    if (html != null ? StringsKt.startsWith(html, "file", false) : false) {
                        webViewFragmentBinding = this.binding;
                        if (webViewFragmentBinding != null) {
                            WebView webView = webViewFragmentBinding.webView;
                            String html2 = getHtml();
                            Intrinsics.checkNotNull(html2);
                            webView.loadUrl(html2);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    webViewFragmentBinding = this.binding;
                    if (webViewFragmentBinding != null) {
                        WebView webView2 = webViewFragmentBinding.webView;
                        String html3 = getHtml();
                        Intrinsics.checkNotNull(html3);
                        // Markup such as <h1>Hi</h1> lands here as text/html in UTF-8. The
                        // checkNotNull cannot fail, since isEmpty has already ruled out null.
                        webView2.loadData(html3, "text/html", "UTF-8");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reached when the argument is null or empty; the WebView stays blank.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Throws if given null.
     */
    public final void setBinding(WebViewFragmentBinding webViewFragmentBinding) {
        Intrinsics.checkNotNullParameter(webViewFragmentBinding, "<set-?>");
        this.binding = webViewFragmentBinding;
    }
}
