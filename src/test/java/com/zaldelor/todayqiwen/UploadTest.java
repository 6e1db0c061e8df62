/*
 * Robolectric tests that drive the upload screens against a local test server, with a fake
 * MediaStore provider listing two phone videos and the video tags seeded into SpUtils in setUp.
 * Each test starts DisclosuresActivity or DisclosuresEditActivity and follows the intents,
 * dialogs, toasts and server calls that result. pickLocalVideo walks the edit screen through the
 * source dialog into VideoListActivity and hands the list's result back, so a test sees what the
 * list answered. The first test carries an acceptable clip from submit through listing, playing,
 * collecting and deleting; the second checks each submit refusal in order, then checks that an
 * upload under review does not play.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldelor.todayqiwen.server.AccountState;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.Json;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.server.VideoState;
import com.zaldelor.todayqiwen.ui.activity.DisclosuresActivity;
import com.zaldelor.todayqiwen.ui.activity.DisclosuresEditActivity;
import com.zaldelor.todayqiwen.ui.activity.ShipingActivity;
import com.zaldelor.todayqiwen.ui.activity.VideoListActivity;
import com.zaldelor.todayqiwen.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J24 upload my own video ("爆料") and manage my uploads. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /** The phone's videos as MediaStore lists them: a 2 MB clip and a 60 MB one. */
    public static class Videos extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates and the test share the same
         * rows; addRow needs each row to hold exactly as many values as the columns the app's
         * query asks for, in the same order.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Uri, selection, arguments and sort order are ignored, so every query gets every row
            // in insertion order.
            MatrixCursor c = new MatrixCursor(columns);
            for (Object[] row : rows) {
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        /**
         * The provider is read-only: insert gives null, and delete and update report zero rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private AppServer server;
    private Application app;
    private String small;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // "media" is the MediaStore authority, so the app's MediaStore queries reach Videos
        // instead of the real store.
        Robolectric.buildContentProvider(Videos.class).create("media");
        // The file is created before the rows are rebuilt because its absolute path is the _data
        // value of the first row and the key for clipHasAFrame.
        small = video("clip.mp4");
        // Clearing first keeps rows from an earlier test out, so the list always shows exactly two
        // videos.
        Videos.rows.clear();
        // _data, _id, title, mime_type, duration, size
        Videos.rows.add(new Object[]{small, 1, "clip", "video/mp4", 2000, 2 * 1024 * 1024});
        // 60 * 1024 * 1024 = 62,914,560 bytes, above the 50 MB limit the list enforces, while the
        // first clip is 2,097,152 bytes; both sizes come from these rows, not from the files.
        Videos.rows.add(new Object[]{video("big.mp4"), 2, "big", "video/mp4", 90000, 60 * 1024 * 1024});
        // the video tags as the 视频 tab keeps them
        List<Object> tags = new ArrayList<>();
        // Tags are built from channel group 1 with name and ncid, the same channels the tests
        // later compare against by index.
        for (Store.Channel c : server.store().channels(1)) {
            tags.add(Json.obj("name", c.name, "ncid", c.ncid));
        }
        SpUtils.putString("video_key", Json.toJson(Json.okB("data", tags)));
    }

    private static String video(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        // The external storage directory may not exist yet under Robolectric, so its parent is
        // created before writing.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Only eight bytes are written; the file just has to exist and be readable.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return f.getAbsolutePath();
    }

    /** A first frame for the clip, so the edit screen can make its thumbnail. */
    private void clipHasAFrame() {
        // Keys 18, 19 and 9 are MediaMetadataRetriever's video width, video height and duration;
        // the frame sits at 1,000,000 microseconds, one second into the 2000 ms clip.
        ShadowMediaMetadataRetriever.addMetadata(small, 18, "320");
        ShadowMediaMetadataRetriever.addMetadata(small, 19, "240");
        ShadowMediaMetadataRetriever.addMetadata(small, 9, "2000");
        ShadowMediaMetadataRetriever.addFrame(small, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
    }

    /** Taps 添加视频 → 本地视频 and the phone's video at index; returns what the list screen answered. */
    private Intent pickLocalVideo(Activity edit, int index) throws Exception {
        Screens.click(edit, R.id.iv_video);
        // Item 1 is the second choice in the add-video dialog, the local-video source.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult open = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(VideoListActivity.class.getName(), open.intent.getComponent().getClassName());
        Activity list = Screens.start(open.intent);
        ListView videos = (ListView) list.findViewById(R.id.recyclerView);
        assertTrue(Screens.idleUntil(() -> videos.getAdapter().getCount() == 2));
        // getView with a null convert view builds a fresh row for that index, so the click runs
        // the row's own listener.
        videos.getAdapter().getView(index, null, videos).performClick();
        // The list only finishes when it accepts a video; a refused one leaves it open and null is
        // returned.
        if (!list.isFinishing()) {
            return null;
        }
        // Hands the list's result code and intent to the edit screen's onActivityResult, as the
        // framework would.
        Shadows.shadowOf(edit).receiveResult(open.intent, Shadows.shadowOf(list).getResultCode(),
                Shadows.shadowOf(list).getResultIntent());
        return Shadows.shadowOf(list).getResultIntent();
    }

    private static void toastIs(String text) throws Exception {
        // The text doubles as the failure message, and the wait lasts until that exact toast is
        // the latest one.
        assertTrue(text, Screens.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aLocalVideoIsUploadedPublishedAndDeleted() throws Exception {
        Store.User me = CollectTest.signedIn(server, "小明");
        clipHasAFrame();
        Activity mine = Screens.start(new Intent(app, DisclosuresActivity.class));
        // The header becomes visible once the screen has loaded its still-empty list of uploads.
        assertTrue(Screens.idleUntil(() -> mine.findViewById(R.id.rl_baoliao).getVisibility() == View.VISIBLE));

        Screens.click(mine, R.id.tv_disclosures_inntime);
        // The intent is kept so the edit screen's result can be delivered back to this screen
        // later.
        ShadowActivity.IntentForResult write = Shadows.shadowOf(mine).getNextStartedActivityForResult();
        Activity edit = Screens.start(write.intent);
        RecyclerView tags = (RecyclerView) edit.findViewById(R.id.biaoqian_reler);
        // the first tag (推荐) is not offered
        assertEquals(server.store().channels(1).size() - 1, tags.getAdapter().getItemCount());
        assertEquals(small, pickLocalVideo(edit, 0).getStringExtra("path"));
        ((EditText) edit.findViewById(R.id.edt_opinion)).setText("楼下的猫");
        // Child 1 is the second offered tag; with the first channel skipped, that is channel index
        // 2, as checked below.
        tags.getChildAt(1).performClick();
        Screens.click(edit, R.id.tv_submit);
        assertTrue(Screens.idleUntil(edit::isFinishing));
        assertEquals(20002, Shadows.shadowOf(edit).getResultCode());
        assertTrue(server.calls.contains("POST video/userAdd") && server.calls.contains("POST video/userAddImg"));
        VideoState.Upload up = server.store().area(VideoState.class).uploads.get(0);
        assertEquals("楼下的猫", up.title);
        assertEquals(server.store().channels(1).get(2).ncid, up.ncid);
        // approved and published in its channel
        assertEquals(up.nid, server.store().area(VideoState.class).newestVideo(server.store(), up.ncid));

        // Delivering 20002 makes the uploads screen reload, so the new upload appears.
        Shadows.shadowOf(mine).receiveResult(write.intent, 20002, null);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerView);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 1));
        assertEquals("审核成功", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        list.getChildAt(0).findViewById(R.id.rl_disclo).performClick();
        Intent play = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(ShipingActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(up.url, play.getStringExtra("video_url"));
        // its share popup collects it, and the next collect tap uncollects it
        AccountState collections = server.store().area(AccountState.class);
        // Two passes: the first collect tap collects, the second uncollects; the popup is fetched
        // afresh on each pass since each share tap opens a new one.
        for (boolean collected : new boolean[]{true, false}) {
            list.getChildAt(0).findViewById(R.id.iv_share).performClick();
            PopupWindow share = Shadows.shadowOf(app).getLatestPopupWindow();
            share.getContentView().findViewById(R.id.btn_collect).performClick();
            // the reply closes the popup
            assertTrue(Screens.idleUntil(() -> !share.isShowing() && collections.collected(me.id, up.nid) == collected));
        }

        // iv_hate deletes the upload; once the list is empty the header shows again.
        list.getChildAt(0).findViewById(R.id.iv_hate).performClick();
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getItemCount() == 0));
        assertTrue(server.store().area(VideoState.class).uploads.isEmpty());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_baoliao).getVisibility());
    }

    @Test
    public void submitNeedsAVideoATitleATagAndASmallReadableFile() throws Exception {
        Store.User me = CollectTest.signedIn(server, "小明");
        Activity edit = Screens.start(new Intent(app, DisclosuresEditActivity.class));
        // Submitting with nothing chosen must fail on the missing video first.
        Screens.click(edit, R.id.tv_submit);
        toastIs(app.getString(R.string.upload_video2));
        // over 50 MB: the list refuses it and stays open
        assertEquals(null, pickLocalVideo(edit, 1));
        toastIs(app.getString(R.string.upload_video_again));
        // Index 0, the 2 MB clip, is accepted and sets the video.
        pickLocalVideo(edit, 0);
        Screens.click(edit, R.id.tv_submit);
        toastIs(app.getString(R.string.upload_video_title));
        ((EditText) edit.findViewById(R.id.edt_opinion)).setText("楼下的猫");
        Screens.click(edit, R.id.tv_submit);
        toastIs(app.getString(R.string.select_tip));
        // no frame could be read, so there is no thumbnail to send
        ((RecyclerView) edit.findViewById(R.id.biaoqian_reler)).getChildAt(0).performClick();
        Screens.click(edit, R.id.tv_submit);
        toastIs("该视频不存在");
        // None of the refused submits may reach the server.
        assertTrue(!server.calls.contains("POST video/userAdd"));

        // an upload under review shows its status instead of playing
        server.store().area(VideoState.class).addUpload(server.store(), me, "审核中的视频", server.store().channels(1).get(1).ncid);
        Activity mine = Screens.start(new Intent(app, DisclosuresActivity.class));
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerView);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 1));
        // Drains every start this screen has made so far, so the final check only sees what the
        // row tap starts.
        while (Shadows.shadowOf(mine).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        list.getChildAt(0).findViewById(R.id.rl_disclo).performClick();
        toastIs("审核中");
        // Tapping a row under review only toasts and starts nothing.
        assertEquals(null, Shadows.shadowOf(mine).getNextStartedActivity());
    }
}
