/*
 * Lets the user pick a local video and hands its path back to the calling activity.
 * loadLocalVideos attaches an adapter to an empty list and then queries the MediaStore on a
 * background thread. The results reach the main thread through handler, which appends them to that
 * same shared list and refreshes the ListView. Tapping a row checks the stored size, and a file of
 * up to 50 MiB is returned with result code 103.
 */
package com.zaldelor.todayqiwen.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldelor.todayqiwen.R;
import com.zaldelor.todayqiwen.bean.ShiPingNRBean;
import com.zaldelor.todayqiwen.ui.base.BaseActivity;
import com.zaldelor.todayqiwen.utils.TimeUtils;
import com.zaldelor.todayqiwen.utils.ToastUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity{

    /**
     * 本地视频列表
     * */
    @Bind(R.id.recyclerView)
    ListView recyclerView;
    /**
     * Built in loadLocalVideos around the videos list itself, so anything added to videos appears
     * after notifyDataSetChanged.
     */
    VideoListAdapter adapter;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    private List<ShiPingNRBean.DataBean> videos;
    private ProgressDialog progressDialog;
    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * main looper. That is where the adapter's list may be changed and the ListView refreshed.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the list built by the scan thread. It is appended rather than
            // assigned because the adapter keeps the videos reference.
            List<ShiPingNRBean.DataBean> dataBeans = (List<ShiPingNRBean.DataBean>) msg.obj;
            videos.addAll(dataBeans);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        this.initStatusBar(0);
        loadLocalVideos();

    }

    /**
     * 初始数据
     * */
    private void loadLocalVideos() {
        videos=new ArrayList<>();
        videos.clear();
        adapter = new VideoListAdapter((List<ShiPingNRBean.DataBean>)videos, this);
        recyclerView.setAdapter(adapter);

        new Thread(){
            public void run()
            {
                //利用ContentProvider扫描手机中的视频

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passing -1 as the style makes showProgress use the default
                        // ProgressDialog, since only positive style ids are applied.
                        showProgress("","扫描中...",-1);
                    }
                });
                // Blocks only this background thread for one second before the query. The dialog
                // request has already been queued by then.
                SystemClock.sleep(1000);
                String[] columns = new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns._ID
                        , MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.MIME_TYPE
                        , MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.SIZE};
                List<ShiPingNRBean.DataBean> found = new ArrayList<>();
                Cursor cursor=getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,columns,null,null,null);
                // moveToFirst is false for an empty table. In that case an empty list is still
                // posted and the dialog is still hidden.
                if (cursor.moveToFirst()) {
                    do {
                        ShiPingNRBean.DataBean videoItem = new ShiPingNRBean.DataBean();
                        File file=new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)));
                        // Index entries whose file no longer exists are skipped. Inside a
                        // do-while, continue still runs cursor.moveToNext, so the loop advances.
                        if(!file.exists())
                        {
                            continue;
                        }
                        videoItem.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)));
                        videoItem.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE)));
                        // The duration column is read as an int, widened to a Long and formatted
                        // by TimeUtils, and the resulting string becomes the row's time text.
                        videoItem.setTime(TimeUtils.formatDuration(Long.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)))));
                        // The size in bytes is stored as a decimal string through setNid, for
                        // example 1048576 becomes "1048576". The row click parses it back to
                        // compare against the size limit.
                        videoItem.setNid(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE))+"");
                        // Rows whose formatted duration is exactly "00:00:00" are left out of the
                        // list.
                        if(!videoItem.getTime().equals("00:00:00"))
                            found.add(videoItem);
                    } while (cursor.moveToNext());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both this runnable and the handler message go onto the main queue in
                        // order, so the dialog is hidden before the list is appended.
                        hideProgress();
                    }
                });
                Message msg = Message.obtain();
                msg.obj = found;
                handler.sendMessage(msg);


            };
        }.start();

        // Finishing here sets no result, so the caller receives the default cancelled result.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Walks a directory by filename. The filter's accept adds each matching video file straight
     * into videos, and checkVideo recurses into entries without a dot that are directories. The
     * array returned by listFiles is not kept.
     */
    private void scanFolder(File folder)
    {
        folder.listFiles(new FileFilter() {

            boolean checkVideo(File file)
            {
                String filePath=file.getName();
                // The suffix is everything from the first dot onward, so "movie.mp4" gives ".mp4".
                // A name with no dot is only checked as a possible directory.
                int end=filePath.indexOf('.');
                if(end!=-1) {
                    filePath = filePath.substring(end);
                    if (filePath.equalsIgnoreCase(".mp4") || filePath.equalsIgnoreCase(".3gp") ||
                            filePath.equalsIgnoreCase(".wmv") || filePath.equalsIgnoreCase(".ts") ||
                            filePath.equalsIgnoreCase(".rmvb") || filePath.equalsIgnoreCase(".mov") ||
                            filePath.equalsIgnoreCase(".m4v") || filePath.equalsIgnoreCase(".avi") ||
                            filePath.equalsIgnoreCase(".m3u8") || filePath.equalsIgnoreCase(".3gpp") ||
                            filePath.equalsIgnoreCase(".3gpp2") || filePath.equalsIgnoreCase(".mkv") ||
                            filePath.equalsIgnoreCase(".flv") || filePath.equalsIgnoreCase(".divx") ||
                            filePath.equalsIgnoreCase(".f4v") || filePath.equalsIgnoreCase(".rm") ||
                            filePath.equalsIgnoreCase(".asf") || filePath.equalsIgnoreCase(".ram") ||
                            filePath.equalsIgnoreCase(".mpg") || filePath.equalsIgnoreCase(".v8") ||
                            filePath.equalsIgnoreCase(".swf") || filePath.equalsIgnoreCase(".m2v") ||
                            filePath.equalsIgnoreCase(".asx") || filePath.equalsIgnoreCase(".ra") ||
                            filePath.equalsIgnoreCase(".ndivx") || filePath.equalsIgnoreCase(".xvid")) {
                        return true;
                    }
                }
                else if(file.isDirectory())
                {
                    scanFolder(file);
                }
                return false;
            }

            @Override
            public boolean accept(File pathname) {
                if(checkVideo(pathname))
                {
                    ShiPingNRBean.DataBean videoItem = new ShiPingNRBean.DataBean();
                    videoItem.setUrl(pathname.getAbsolutePath());
                    videoItem.setTitle(pathname.getName());
                    // No duration is read from the file, so every entry found this way gets the
                    // formatted value of 1000.
                    videoItem.setTime(TimeUtils.formatDuration(Long.valueOf(1000L)));
                    videoItem.setNid("" + 10000);
                    videos.add(videoItem);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Creates the dialog once and reuses it, updating the title and message on every call. A
     * styleResId of 0 or less selects the default theme. The user cannot dismiss the dialog, so
     * only hideProgress closes it.
     */
    private void showProgress(String title,String message,int styleResId)
    {
        if(progressDialog==null)
        {
            if(styleResId>0) {
                progressDialog = new ProgressDialog(this, styleResId);
            }
            else
            {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void hideProgress(){
        if(progressDialog!=null)
        {
            progressDialog.dismiss();
        }
    }



    /**
     * Adapter over the list passed in, which is the activity's videos. It reuses row views through
     * a holder kept in each view's tag.
     */
    class VideoListAdapter extends BaseAdapter
    {
        private Context context;
        private List<ShiPingNRBean.DataBean> items;
        public VideoListAdapter(List<ShiPingNRBean.DataBean> items ,Context context){
            this.items=items;
            this.context=context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ShiPingViewHolder holder;
            // A recycled convertView already carries its holder in the tag, so inflating and
            // binding happen only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_local_video, parent, false);
                holder = new ShiPingViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ShiPingViewHolder) convertView.getTag();
            }

            final ShiPingNRBean.DataBean dataBean=items.get(position);
            //取得相对应的View，进行设置
            Glide.with(context)
                    .load(Uri.fromFile(new File(dataBean.getUrl())))
                    .into(holder.ivLocal);
            holder.tvTitle.setText(dataBean.getTitle());
            holder.tvTime.setText(dataBean.getTime());
            // A new listener is set every time a row is bound, so a recycled row always acts on
            // its current position.
            holder.rlLocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // nid holds the byte size recorded during the scan. For example, "73400320"
                    // (70 MiB) exceeds 50*1024*1024 = 52428800, so it only shows a toast and the
                    // activity stays open.
                    Long im= Long.valueOf(items.get(position).getNid().toString());
                    if(im>50*1024*1024)//超过50兆的视频不能上传
                    {
                        ToastUtils.show(context,getString(R.string.upload_video_again));
                    }
                    else {
                        String itemsurl = items.get(position).getUrl();
                        Intent intentmy = new Intent(VideoListAdapter.this.context,DisclosuresEditActivity.class);
                        intentmy.putExtra("path",itemsurl);
                        // The intent is not started; it only carries the "path" extra back as the
                        // result with code 103, which reaches the caller once finish runs.
                        setResult(103,intentmy);
                        finish();
                    }
                }
            });

            return convertView;
        }

        class ShiPingViewHolder {
            @Bind(R.id.iv_local)
            ImageView ivLocal;
            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.rl_local)
            RelativeLayout rlLocal;

            public ShiPingViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
