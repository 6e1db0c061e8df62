/*
 * Opens WebActivity through its start helper and launches the recorded intent with Screens.start.
 * It then calls the WebView's client directly with two links. A QQ service link must become a
 * mqqwpa intent whose uin is the link's qq value, 12345 here. A link to an APK served by the test
 * server must open DownloadActivity, which finishes after starting an install intent whose file
 * holds exactly the served bytes.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.DownloadActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J33: a web page, its APK links downloaded and handed to the installer, its QQ service link opened in QQ. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void apkLinkIsDownloadedAndOpenedForInstallAndQqLinkOpensQq() throws Exception {
        AppServer server = TestServer.start();
        server.reset();
        // The bytes start with the ZIP local-header signature, as an APK file does.
        byte[] apk = {'P', 'K', 3, 4, 1, 2, 3};
        server.store().putFile("app.apk", "application/vnd.android.package-archive", apk);
        WebActivity.start(RuntimeEnvironment.getApplication(), "http://web.example/page.html", "活动");
        Activity page = Screens.start(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WebView web = (WebView) page.findViewById(R.id.webViewId);
        assertEquals("http://web.example/page.html", Shadows.shadowOf(web).getLastLoadedUrl());

        // Calling the shadow's client directly takes the place of the page navigating to the link.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://okbx.kefuqq/?qq=12345");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&version=1&uin=12345",
                Shadows.shadowOf(page).getNextStartedActivity().getDataString());

        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.store().fileUrl("app.apk"));
        Activity download = Screens.next(page);
        assertEquals(DownloadActivity.class, download.getClass());
        // The wait ends only after DownloadActivity has fetched the file and finished itself.
        assertTrue(Screens.idleUntil(() -> download.isFinishing()));
        Intent install = Shadows.shadowOf(download).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data URI must point at a file whose bytes match the served APK byte for
        // byte.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
