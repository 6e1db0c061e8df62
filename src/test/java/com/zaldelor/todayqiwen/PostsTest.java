/*
 * Covers post details with comments, likes and reports, votes, posting of jokes, pictures and
 * videos, the video player and the picture viewer, under Robolectric against a reset test server.
 * setUp makes 小明 the signed-in user both in the server store and in AppConfig's static login
 * fields. mine() picks that user's posts from the server's post area to check what the app sent.
 * Lists are found by walking fragments and their child fragments for a TeiziFragment view, and
 * rows are awaited through the layout manager. Services started by the screens are run by hand
 * through runService, and videos resolve to file paths through MediaStoreProvider, registered for
 * the media authority.
 */
package com.zaldelor.todayqiwen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.zaldelor.todayqiwen.server.AppServer;
import com.zaldelor.todayqiwen.server.PostEndpoints;
import com.zaldelor.todayqiwen.server.Store;
import com.zaldelor.todayqiwen.server.TestServer;
import com.zaldelor.todayqiwen.ui.activity.IntroActivity;
import com.zaldelor.todayqiwen.ui.activity.PingJiaActivity;
import com.zaldelor.todayqiwen.service.SendService;
import com.zaldelor.todayqiwen.timer.RedPacketService;
import com.zaldelor.todayqiwen.ui.activity.RegisterActivity;
import com.zaldelor.todayqiwen.ui.activity.SendDuanziActivity;
import com.zaldelor.todayqiwen.ui.activity.SendImageActivity;
import com.zaldelor.todayqiwen.ui.activity.ShowImageActivity;
import com.zaldelor.todayqiwen.ui.activity.WebActivity;
import com.zaldelor.todayqiwen.ui.fragement.TeiziFragment;
import com.zaldelor.todayqiwen.ui.widget.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42 to J44, J52, J53 ([B] posts): post detail and comments, votes, posting, the player, the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    private AppServer server;
    private Store.User me;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        // The same user is signed in on the server and marked in AppConfig with their userId and
        // loginFlag 1.
        me = server.store().addUser("13800138000", "secret1", "小明");
        server.store().signIn(me);
        AppConfig.userId = me.id;
        AppConfig.loginFlag = 1;
    }

    // ---- J42

    @Test
    public void myPostOpensItsDetailWhereICommentAndLikeAComment() throws Exception {
        Store.User other = server.store().addUser("13900139000", "secret1", "小红");
        PostEndpoints.Post post = PostEndpoints.addPost(server.store(), me, 1, "今天的段子");
        // The other user's "哈哈" gives the detail screen one comment before the test adds its own.
        PostEndpoints.Comment haha = PostEndpoints.addComment(server.store(), other, post, "哈哈");
        MainActivity main = Screens.tab("我的");
        RecyclerView posts = list(main, TeiziFragment.class);
        // Position 1 of the 我的 list holds the post, and tapping its rl_pl opens PingJiaActivity.
        tapInRow(posts, 1, R.id.rl_pl);
        Activity detail = Screens.next(main);
        assertEquals(PingJiaActivity.class, detail.getClass());
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.pingjia_recyclerView);
        // the comments and the post come in two replies
        assertTrue(Screens.idleUntil(() -> "哈哈".equals(text(rowNow(rows, 1), R.id.tv_plnr))
                && "今天的段子".equals(text(rowNow(rows, 0), R.id.tv_nrmiaoshu))));

        ((EditText) detail.findViewById(R.id.et_shuru)).setText("再来一个");
        Screens.click(detail, R.id.tv_fasong);
        assertTrue(Screens.idleUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(detail, R.id.et_shuru));
        // The new comment is stored on the server after "哈哈", hence index 1, and the input is
        // cleared on success.
        assertEquals("再来一个", posts().commentsOf(post.id).get(1).content);

        // Liking the comment row records my id in its likes. The post row's rl_jbTz opens
        // WebActivity on a report URL built from AppConfig.HOST and the post id.
        row(rows, 1).findViewById(R.id.rl_zai).performClick();
        assertTrue(Screens.idleUntil(() -> "赞+1".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(haha.likes.contains(me.id));


        row(rows, 0).findViewById(R.id.rl_jbTz).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(AppConfig.HOST + "content/report?content_id=" + post.id, report.getStringExtra("url"));
    }

    @Test
    public void aBlankCommentIsNotSent() throws Exception {
        PostEndpoints.Post post = PostEndpoints.addPost(server.store(), me, 1, "段子");
        Activity detail = Screens.start(new Intent(app(), PingJiaActivity.class).putExtra("contentid", post.id));
        ((EditText) detail.findViewById(R.id.et_shuru)).setText("   ");
        // Three spaces count as blank, so the send is refused locally and no comment request
        // reaches the server.
        Screens.click(detail, R.id.tv_fasong);
        assertEquals("请先输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("POST content/content_comment"));
    }

    // ---- J43, J52

    @Test
    public void votesOnAnotherUsersPostCountOnceAndPlayingCountsAClick() throws Exception {
        Store.User other = server.store().addUser("13900139000", "secret1", "小红");
        // The post belongs to the other user, so my votes on it are allowed; its video file is put
        // on the server so the play URL resolves.
        PostEndpoints.Post video = PostEndpoints.addPost(server.store(), other, 3, "一段视频");
        video.video = "v.mp4";
        server.store().putFile("v.mp4", "video/mp4", new byte[]{1, 2, 3});
        Activity intro = Screens.start(new Intent(app(), IntroActivity.class).putExtra("userid", other.id));
        RecyclerView posts = list(intro, TeiziFragment.class);
        // The first like shows a count of 1. After that a step and another like are both refused,
        // the like with "已经顶过了", and no step request is sent.
        tapInRow(posts, 1, R.id.rl_dz);
        assertTrue(Screens.idleUntil(() -> "1".equals(text(rowNow(posts, 1), R.id.tv_dzancishu))));
        tapInRow(posts, 1, R.id.rl_cai);
        tapInRow(posts, 1, R.id.rl_dz);
        assertTrue(Screens.idleUntil(() -> "已经顶过了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, video.likes.size());
        assertTrue(video.steps.isEmpty());
        assertFalse(server.calls.contains("POST content/content_step_on"));


        // Playing passes the file URL as Video_url and the server counts one click; tv_paly_back
        // closes the player.
        tapInRow(posts, 1, R.id.iv_play);
        Intent play = shadowOf(intro).getNextStartedActivity();
        assertEquals(server.store().fileUrl("v.mp4"), play.getStringExtra("Video_url"));
        assertTrue(Screens.idleUntil(() -> video.clicks == 1));
        Activity player = Screens.start(play);
        Screens.click(player, R.id.tv_paly_back);
        assertTrue(player.isFinishing());
    }

    @Test
    public void theDetailScreenSendsNoSecondVote() throws Exception {
        PostEndpoints.Post post = PostEndpoints.addPost(server.store(), me, 1, "段子");
        Activity detail = Screens.start(new Intent(app(), PingJiaActivity.class).putExtra("contentid", post.id));
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.pingjia_recyclerView);
        assertTrue(Screens.idleUntil(() -> "段子".equals(text(rowNow(rows, 0), R.id.tv_nrmiaoshu))));
        // On the detail screen a step sets its count to 1. After that neither a like nor a second
        // step sends a request, and the last toast is still "踩+1".
        tapInRow(rows, 0, R.id.rl_cai);
        assertTrue(Screens.idleUntil(() -> "1".equals(text(rowNow(rows, 0), R.id.tv_caicishu))));
        tapInRow(rows, 0, R.id.rl_dz);
        tapInRow(rows, 0, R.id.rl_cai);
        assertEquals(1, java.util.Collections.frequency(server.calls, "POST content/content_step_on"));
        assertFalse(server.calls.contains("POST content/content_like"));
        assertEquals("踩+1", ShadowToast.getTextOfLatestToast());
    }

    // ---- J44

    @Test
    public void foundTabPostsAJokeWithAHotTag() throws Exception {
        PostEndpoints.addPost(server.store(), me, 1, "旧段子", "搞笑");
        MainActivity main = Screens.tab("发现");
        Screens.click(main, R.id.ll_duanzi);
        Activity send = Screens.next(main);
        FlowLayout hot = (FlowLayout) send.findViewById(R.id.tcy_hot_label);
        // the server's order reversed: the sample posts' two other tags, my 搞笑, then the custom-tag button
        assertTrue(Screens.idleUntil(() -> hot.getChildCount() == 4));
        Screens.click(send, R.id.ll_tag);
        // Tapping child 2, my 搞笑, adds it as the one chosen label.
        hot.getChildAt(2).performClick();
        assertEquals(1, ((FlowLayout) send.findViewById(R.id.tcy_my_label)).getChildCount());
        ((EditText) send.findViewById(R.id.edt_sendduanzi)).setText(" 新段子 ");
        Screens.click(send, R.id.tv_base_right);
        // Waiting on isFinishing waits for the reply that closes the send screen.
        assertTrue(Screens.idleUntil(send::isFinishing));
        assertEquals("投稿成功", ShadowToast.getTextOfLatestToast());
        // The content is sent trimmed; mine() index 1 is the new post, since index 0 is the old
        // one.
        PostEndpoints.Post p = mine().get(1);
        assertEquals("新段子", p.content);
        assertEquals(java.util.Arrays.asList("搞笑"), p.tags);
    }

    @Test
    public void pictureIsUploadedAndPostedByTheService() throws Exception {
        MainActivity main = Screens.tab("发现");
        Screens.click(main, R.id.ll_tupian);
        Activity send = Screens.next(main);
        // A real 40 by 30 PNG is written to the cache, so the posted sizes can be checked against
        // it.
        File png = new File(app().getCacheDir(), "pic.png");
        Files.write(png.toPath(), Store.png(40, 30, 0x00ff00));
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> items = new ArrayList<>(java.util.Collections.singletonList(item));
        // The picture screen's request is answered with code 1004 and the chosen item under
        // extra_result_items.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, 1004,
                new Intent().putExtra("extra_result_items", items));
        ((EditText) send.findViewById(R.id.edt_sendimage)).setText("一张图");
        Screens.click(send, R.id.tv_base_right);
        // The send screen hands the upload to SendService; runService runs it, so the post reaches
        // the server as type 2 with the image's 40 by 30 size.
        runService(send);
        assertTrue(Screens.idleUntil(() -> mine().size() == 1));
        PostEndpoints.Post p = mine().get(0);
        assertEquals(2, p.type);
        assertEquals(40, p.imageSizes.get(0)[0]);
        assertEquals(30, p.imageSizes.get(0)[1]);
    }

    @Test
    public void aSecondPostStartedDuringAnUploadKeepsItsOwnTextAndTags() throws Exception {
        File png = new File(app().getCacheDir(), "pic.png");
        Files.write(png.toPath(), Store.png(40, 30, 0x00ff00));
        // One service instance takes both commands, so state for one upload must not carry over to
        // the other.
        SendService service = Robolectric.buildService(SendService.class).create().get();
        // the server answers only once it has the store, so both uploads are in flight together
        synchronized (server.store()) {
            for (String text : new String[]{"第一张", "第二张"}) {
                service.onStartCommand(new Intent(app(), SendService.class).putExtra("type", 2).putExtra("imagePath", png.getPath())
                        .putExtra("content", text).putStringArrayListExtra("tag_name", new ArrayList<>(Arrays.asList(text + "标签"))), 0, 1);
            }
        }
        assertTrue(Screens.idleUntil(() -> mine().size() == 2));
        List<String> sent = new ArrayList<>();
        for (PostEndpoints.Post p : mine()) {
            sent.add(p.content + p.tags);
        }
        // The list is sorted because the two uploads may finish in either order; each post must
        // keep its own text and tag.
        Collections.sort(sent);
        assertEquals("[第一张[第一张标签], 第二张[第二张标签]]", sent.toString());
    }

    @Test
    public void aVideoFromTheAlbumOrTheCameraIsPosted() throws Exception {
        File clip = new File(app().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The album's content URI maps to the clip file, and the provider is registered for the
        // media authority so queries reach it.
        MediaStoreProvider.PATHS.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip.getPath());
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider());
        MainActivity main = Screens.tab("发现");
        Screens.click(main, R.id.ll_shipin);
        // Item 0 of the chooser dialog goes to the album. The album's first video is picked and
        // its result handed back to the main screen, which opens the send screen with the clip
        // path.
        chooseInDialog(0);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        Activity album = Screens.start(pick.intent);
        ListView videos = (ListView) album.findViewById(R.id.lv_media);
        videos.performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Activity send = Screens.next(main);
        assertEquals(clip.getPath(), send.getIntent().getStringExtra("videoFile_path"));
        // Tapping the video opens a preview given the same path; posting then uploads the clip as
        // a type 3 post whose file the server keeps.
        Screens.click(send, R.id.iv_video);
        Activity preview = Screens.next(send);
        assertEquals(clip.getPath(), preview.getIntent().getStringExtra("videoFile_path"));
        ((EditText) send.findViewById(R.id.edt_sendVideo)).setText("我的视频");
        Screens.click(send, R.id.tv_base_right);
        runService(send);
        assertTrue(Screens.idleUntil(() -> mine().size() == 1));
        assertEquals(3, mine().get(0).type);
        assertTrue(server.store().file(mine().get(0).video) != null);

        // A resolve entry for ACTION_VIDEO_CAPTURE lets the record intent find an activity. Item 1
        // of the dialog starts it, and the recorded URI in the result is looked up through the
        // provider to the same clip path.
        Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Record";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(record, camera);
        android.net.Uri recorded = android.net.Uri.parse("content://media/external/video/media/7");
        MediaStoreProvider.PATHS.put(recorded, clip.getPath());
        Screens.click(main, R.id.ll_shipin);
        chooseInDialog(1);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(recorded));
        assertEquals(clip.getPath(), Screens.next(main).getIntent().getStringExtra("videoFile_path"));
    }

    @Test
    public void postingChecksTextImageAndTags() throws Exception {
        PostEndpoints.addPost(server.store(), me, 1, "旧段子", "一", "二", "三", "四", "五", "六");
        Activity joke = Screens.start(new Intent(app(), SendDuanziActivity.class));
        Screens.click(joke, R.id.tv_base_right);
        assertEquals("投稿内容不能少于一个字", ShadowToast.getTextOfLatestToast());
        FlowLayout hot = (FlowLayout) joke.findViewById(R.id.tcy_hot_label);
        // the sample posts' three tags, my six, then the custom-tag button
        assertTrue(Screens.idleUntil(() -> hot.getChildCount() == 10));
        // A second tap on the same label is refused as a duplicate. Child 0 and children 1 to 4
        // fill the five slots, and child 5 is refused.
        hot.getChildAt(0).performClick();
        hot.getChildAt(0).performClick();
        assertEquals("此标签已经添加啦", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i < 6; i++) {
            hot.getChildAt(i).performClick();
        }
        assertEquals("最多只能添加5个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ((FlowLayout) joke.findViewById(R.id.tcy_my_label)).getChildCount());

        ((FlowLayout) joke.findViewById(R.id.tcy_my_label)).getChildAt(0).performClick();
        // Child 9 is the custom-tag button. Its screen refuses an empty label and stays open, and
        // the typed label comes back through the activity result.
        hot.getChildAt(9).performClick();
        Activity custom = Screens.start(shadowOf(joke).getNextStartedActivityForResult().intent);
        Screens.click(custom, R.id.btn_sure);
        assertEquals("不能添加空的自定义标签", ShadowToast.getTextOfLatestToast());
        assertFalse(custom.isFinishing());
        ((EditText) custom.findViewById(R.id.et_label)).setText("自己的");
        Screens.click(custom, R.id.btn_sure);
        shadowOf(joke).receiveResult(custom.getIntent(), shadowOf(custom).getResultCode(), shadowOf(custom).getResultIntent());
        assertEquals("自己的", ((TextView) ((FlowLayout) joke.findViewById(R.id.tcy_my_label)).getChildAt(4)).getText().toString());


        // A picture post with text but no picture is refused before any content_add request.
        Activity picture = Screens.start(new Intent(app(), SendImageActivity.class));
        ((EditText) picture.findViewById(R.id.edt_sendimage)).setText("没有图");
        Screens.click(picture, R.id.tv_base_right);
        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(server.calls.contains("POST content/content_add"));
    }

    @Test
    public void foundTabSendsASignedOutUserToLogIn() throws Exception {
        // With loginFlag 0, the found tab's joke button sends the user to RegisterActivity with
        // tab 1 instead of the send screen.
        AppConfig.loginFlag = 0;
        MainActivity main = Screens.tab("发现");
        Screens.click(main, R.id.ll_duanzi);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("tab", 0));
    }

    // ---- J53

    @Test
    public void aPostsPictureOpensFullSizeAndIsSaved() throws Exception {
        PostEndpoints.Post post = PostEndpoints.addPost(server.store(), me, 2, "一张图");
        // The image name and its 20 by 10 size are set on the post, and the bytes are stored under
        // that name, so the detail row shows iv_teizitu.
        post.images.add("image000000000042.png");
        post.imageSizes.add(new int[]{20, 10});
        server.store().putFile("image000000000042.png", "image/png", Store.png(20, 10, 0x0000ff));
        Activity detail = Screens.start(new Intent(app(), PingJiaActivity.class).putExtra("contentid", post.id));
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.pingjia_recyclerView);
        assertTrue(Screens.idleUntil(() -> rowNow(rows, 0) != null && rowNow(rows, 0).findViewById(R.id.iv_teizitu) != null));
        tapInRow(rows, 0, R.id.iv_teizitu);
        Activity viewer = Screens.next(detail);
        // The viewer gets the full file URL under the URL extra.
        assertEquals(server.store().fileUrl("image000000000042.png"), viewer.getIntent().getStringExtra("URL"));

        // Saving shows "下载完成", writes the file under the external download folder with the stored
        // file's byte count, and sends a media scan broadcast.
        Screens.click(viewer, R.id.iv_baocun);
        assertTrue(Screens.idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast())));
        // The expected saved name is shorter than the stored one; the next test covers a name that
        // is kept as it is.
        File saved = new File(Environment.getExternalStorageDirectory(), "download/0000000042.png");
        assertTrue(Screens.idleUntil(() -> saved.length() == server.store().file("image000000000042.png").bytes.length));
        assertTrue(Screens.idleUntil(() -> !shadowOf(app()).getBroadcastIntents().isEmpty()
                && Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(shadowOf(app()).getBroadcastIntents().get(0).getAction())));

        PhotoView photo = (PhotoView) viewer.findViewById(R.id.iv_photo);
        // A tap on the photo closes the viewer.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aPictureWithAShortNameIsSavedUnderItAndScanned() throws Exception {
        server.store().putFile("post-19.png", "image/png", Store.png(20, 10, 0x0000ff));
        String url = server.store().fileUrl("post-19.png");
        Activity viewer = Screens.start(new Intent(app(), ShowImageActivity.class).putExtra("URL", url));
        Screens.click(viewer, R.id.iv_baocun);
        // A short name such as post-19.png is saved under the same name, and the scan broadcast's
        // data path points at that file.
        File saved = new File(Environment.getExternalStorageDirectory(), "download/post-19.png");
        assertTrue(Screens.idleUntil(() -> !shadowOf(app()).getBroadcastIntents().isEmpty()));
        assertEquals(saved.getPath(), shadowOf(app()).getBroadcastIntents().get(0).getData().getPath());
        assertEquals(server.store().file("post-19.png").bytes.length, saved.length());
    }

    // ---- helpers


    private PostEndpoints.Posts posts() {
        // The server's post area, which holds posts and their comments.
        return server.store().area(PostEndpoints.Posts.class);
    }

    /** My posts, oldest first (the server's sample posts aside). */
    private List<PostEndpoints.Post> mine() {
        List<PostEndpoints.Post> out = new ArrayList<>();
        // Filtering by userId keeps the area's order and drops other users' posts.
        for (PostEndpoints.Post p : posts().posts) {
            if (p.userId == me.id) {
                out.add(p);
            }
        }
        return out;
    }

    /** Runs the service the activity started, as Android would. */
    private static void runService(Activity from) {
        // Started services are drawn one at a time; when the first is RedPacketService, the next
        // one is taken.
        Intent started = shadowOf(from).getNextStartedService();
        if (RedPacketService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(from).getNextStartedService(); // the main screen's timer
        }
        // Any service other than SendService fails the test. The service is built from the very
        // intent the screen started, so its extras arrive unchanged.
        assertEquals(SendService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SendService.class, started).create().startCommand(0, 1);
    }

    /** Taps an item of the list dialog on screen. */
    private static void chooseInDialog(int item) {
        // The list dialog is the latest one shown; after the item click, the main looper is idled
        // so its handler has run.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The system media store as far as the app reads it: one file path per content URI. */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * Being static, the map is shared by the instance the resolver creates and by the tests;
         * its keys are content URIs and its values are file paths.
         */
        static final java.util.Map<android.net.Uri, String> PATHS = new java.util.HashMap<>();

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the one DATA column, with one row when the URI is mapped and none
            // otherwise, so an unknown URI reads as empty.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (PATHS.containsKey(uri)) {
                cursor.addRow(new Object[]{PATHS.get(uri)});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider be used; insert, delete and update change nothing
            // here.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }



    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        // Returns null for a missing row, so polling predicates that compare a constant with the
        // text can run before the row exists.
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** MainActivity with the tab of that title shown. */
    /** The list of the shown fragment of that class (a page inside a tab included). */
    static RecyclerView list(Activity a, Class<? extends Fragment> type) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        // The one-element array lets the lambda record the list it found while the wait repeats
        // the search.
        Screens.idleUntil(() -> (found[0] = find(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments(), type)) != null);
        return found[0];
    }

    private static RecyclerView find(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        // The search is depth first: a fragment of the class that has a view wins, and otherwise
        // its child fragments are searched, which is how a page inside a tab is found.
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.teizi_recyclerView);
            }
            RecyclerView inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row at that position once it is laid out (null if it does not come). */
    static View row(RecyclerView list, int position) throws Exception {
        // Waits for the row and then reads it again; the result can be null if the wait gives up.
        Screens.idleUntil(() -> rowNow(list, position) != null);
        return rowNow(list, position);
    }

    /** The row at that position if it is laid out now. */
    static View rowNow(RecyclerView list, int position) {
        // Scrolling asks for the position to be laid out; findViewByPosition returns null until
        // that has happened.
        list.scrollToPosition(position);
        return list.getLayoutManager().findViewByPosition(position);
    }


    /** Waits for the row, then taps the view of that id in it. */
    static void tapInRow(RecyclerView list, int position, int id) throws Exception {
        View row = row(list, position);
        // A missing row fails with its position in the message; after the tap, pending work is
        // given a turn.
        assertTrue("no row " + position, row != null);
        row.findViewById(id).performClick();
        Screens.idleUntil(() -> true);
    }
}
