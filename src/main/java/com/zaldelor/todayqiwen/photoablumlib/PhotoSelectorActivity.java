/*
 * Lists the files found by MediaLoader by file name and returns the full path of the one tapped.
 * onCreate picks the media type from the loadType extra, keeps the full paths, and shows only
 * their names. The click handler indexes back into paths, so the path list and the name list must
 * stay in the same order.
 */
package com.zaldelor.todayqiwen.photoablumlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaldelor.todayqiwen.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本机相册：按 loadType 列出图片或视频，点选一个后把它的路径放进 selectedPaths 返回
 */
public class PhotoSelectorActivity extends Activity {
    /**
     * Full paths in display order; a list position is used directly as an index here.
     */
    private List<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        String loadType = getIntent().getStringExtra("loadType");
        // Any loadType other than the exact text of VEDIO, including a missing extra, falls back
        // to images.
        MediaLoader.MediaType type = MediaLoader.MediaType.VEDIO.toString().equals(loadType)
                ? MediaLoader.MediaType.VEDIO : MediaLoader.MediaType.IMAGE;
        paths = MediaLoader.load(this, type);
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        ListView list = (ListView) findViewById(R.id.lv_media);
        // With no media found, the empty view replaces the blank list.
        list.setEmptyView(findViewById(R.id.tv_media_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Always a list of exactly one path, built as an ArrayList because
                // putStringArrayListExtra takes that type.
                ArrayList<String> selected = new ArrayList<>();
                selected.add(paths.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectedPaths", selected));
                finish();
            }
        });
    }
}
