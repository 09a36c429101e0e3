/*
 * Activity that shows a web page, by default a license agreement, in a WebView under a toolbar
 * whose back arrow finishes the activity. The URL and title come from the launch bundle, with
 * defaults when keys are absent. The page is loaded only when the URL's scheme is http or https.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

public class CursusEndUserLiscenceAgreement extends CursusActivityBase {

    public static Context _context;

    public WebView eulaWebview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.isFinishing()) {

            return;

        }

        _context = this;

        BaseBundle bundle = this.initializeBundle(savedInstanceState);

        // Without a bundle the URL stays empty, so the scheme check fails and nothing loads, while
        // the title keeps its default.
        String webURL = "";

        String webTitle = "License Agreement";

        if (bundle != null) {

            // The built-in agreement address is used only when the bundle lacks the "webURL" key.
            webURL = bundle.getString("webURL", "https://eula.example/airportinformation/eula/MobileApplicationEndUserLicenseAgreement.html");
            webTitle = bundle.getString("webTitle", "License Agreement");

        }

        setContentView(AppResources.layout.activity_end_user_liscence_agreement);
        toolbar = (Toolbar) findViewById(AppResources.id.app_bar);
        setSupportActionBar(toolbar);
        // Not null here because the toolbar was just installed as the support action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getActionBarTitleWithCustomFont(webTitle));

        setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        eulaWebview = (WebView) findViewById(AppResources.id.eula_webview);

        eulaWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        eulaWebview.getSettings().setJavaScriptEnabled(true);
        eulaWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Any other scheme, or none, leaves the WebView blank.
        if (isWebUrl(webURL)) {
            eulaWebview.loadUrl(webURL);
        }

    }

    /**
     * Null or scheme-less strings such as "" or "eula.html" return false; the comparison ignores
     * case, so an uppercase HTTPS scheme passes.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"));
    }


}
