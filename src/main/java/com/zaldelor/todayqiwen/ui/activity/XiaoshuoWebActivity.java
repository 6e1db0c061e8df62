/*
 * Shows a book page from the launching Intent's URL in a WebView, with a progress bar while it
 * loads and a retry panel after a load error. The right title button opens a menu that toggles a
 * single saved favorite URL, stored under the key shoucangshuji, or shares the book with the
 * Intent's title, introduction, id and image. Links tapped inside the page load in the same
 * WebView, except for one fixed URL that opens RegisterActivity. The back key walks the WebView's
 * history first. On destroy the first URL is stored under shangciliulang.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldelor.todayqiwen.MyApp;
import com.zaldelor.todayqiwen.BaseActivity;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.utils.LogUtils;
import com.zaldelor.todayqiwen.util.ShareUtil;
import com.zaldelor.todayqiwen.utils.SpUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

/**
 * 小说阅读页面
 */
public class XiaoshuoWebActivity extends BaseActivity {


    /**
     * Retry panel shown in place of the WebView after a load error; tapping it hides itself and
     * reloads.
     */
    @BindView(R.id.lla_cxlj)
    RelativeLayout llaCxlj;
    private WebSettings webSettings;
    private String bookUrl;


    private String title;
    private String url;
    private int bookId;
    private String introduction;
    private int categoryId;
    private String imageUrl;
    /**
     * True when the saved favorite URL equals this screen's starting URL; set in onCreate and
     * flipped by the two favorite methods.
     */
    private boolean collected;

    /**
     * Set once to the starting URL; links followed inside the page do not change it, so the
     * favorite always points at the first page.
     */
    private String currentUrl;

    private AlertDialog.Builder dialogBuilder;
    private String collectText;
    private String TAG = "XiaoshuoWebActivity";

    /**
     * Only one favorite exists: writing currentUrl replaces any URL saved before, e.g. favoriting
     * a second book unmarks the first.
     */
    private void addToFavorites(){
        SpUtils.putString("shoucangshuji",currentUrl);
        collected = true;
        ToastUtils.show(this,"已收藏");
    }

    /**
     * Clears the favorite by writing an empty string under the same key.
     */
    private void removeFromFavorites(){
        SpUtils.putString("shoucangshuji","");
        collected = false;
        ToastUtils.show(this,"取消收藏");
    }



    /**
     * A new builder is made on each opening, so the first item's label reflects the current value
     * of collected.
     */
    private void showMenuDialog(){
        dialogBuilder = new AlertDialog.Builder(this);
        if (!collected) collectText = "未收藏";
        else collectText = "已收藏";
        LogUtils.debug(TAG,"1mSC="+collectText);
        String[] items={collectText,"分享"};

        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index in items: 0 is the favorite toggle and 1 is
                // share.
                switch (which){
                    case 0: // 收藏/取消收藏
                        if (!collected) addToFavorites();
                        else removeFromFavorites();
                        LogUtils.debug(TAG,"2mSC="+collectText);
                        break;
                    case 1://分享
                        ShareUtil.shareBook(XiaoshuoWebActivity.this, title, introduction, bookId, imageUrl);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();

    }

    @BindView(R.id.webViewId)
    WebView webView;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Override
    protected void onRightClick() {
        super.onRightClick();
        showMenuDialog();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        MyApp.getInstance().addActivity(this);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // Missing int extras come back as 0.
        bookId = getIntent().getIntExtra("xiaoshuoid", 0);
        introduction = getIntent().getStringExtra("jianjie");
        categoryId = getIntent().getIntExtra("leibieId", 0);
        imageUrl = getIntent().getStringExtra("imageUrl");


        // Marks the page as collected when it is the one URL saved as favorite.
        if (url.equals(SpUtils.getString("shoucangshuji",""))){
            collected = true;
        }else {
            collected = false;
        }

        setRightIcon(R.drawable.gengduo, true);

        if (title != null) {
            setTitle(title);
            setTitleSize(18.0F);
        }
        else {
            setTitle("");
        }
        webSettings=webView.getSettings();

        // setMixedContentMode exists only from API 21, hence the version check; it lets a secure
        // page load insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // bookUrl keeps the starting URL for onDestroy, whatever pages are visited after.
        bookUrl = url;
        currentUrl = url;
        webView.loadUrl(url);
        LogUtils.info("url", "url = " + url);
        LogUtils.debug(TAG, "url=" + url);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears on the next change below 100, e.g. a new link
                // reporting 30 shows the bar again at 30.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The WebView is hidden and the retry panel shown, so a failed page is not left on
                // screen.
                webView.setVisibility(View.GONE);
                llaCxlj.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.debug(TAG,"urlllll="+url);
                // One fixed address opens RegisterActivity with tab 10 instead of loading, and
                // every other link loads in this WebView; returning true tells the WebView the
                // link is handled here.
                if (url.equals("http://books.example/novel/reader.tiaozhuanurl")){
                    Intent intent = new Intent(XiaoshuoWebActivity.this,RegisterActivity.class);
                    intent.putExtra("tab",10);
                    startActivity(intent);

                }else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            //  action down 应该是按下
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //keyCode==4,是返回键
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back steps through the WebView's history while it can; returning false
                    // otherwise lets the activity handle back and close.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        //把返回键客户化
                        if (webView.canGoBack() ) {
                            webView.goBack();// 返回前一个页面
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        llaCxlj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llaCxlj.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // reload repeats the last load that the WebView attempted.
                webView.reload();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stores the starting URL, not the last page visited, under the key shangciliulang.
        SpUtils.putString("shangciliulang",bookUrl);


    }
}
