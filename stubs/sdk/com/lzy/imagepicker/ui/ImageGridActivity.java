// Stand-in for lzy ImagePicker's ImageGridActivity, written from the app's callers.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain picker: a three-column grid of the images MediaStore lists (newest first), drawn with
 * the ImageLoader set on {@link ImagePicker}. In single mode a tap returns that image; in multi
 * mode taps select up to the select limit and the button returns them. The result code is
 * {@link ImagePicker#RESULT_CODE_ITEMS} with an ArrayList of ImageItem under
 * {@link ImagePicker#EXTRA_RESULT_ITEMS}; back returns RESULT_CANCELED. There is no camera entry
 * and no cropping: the crop settings are ignored and the original file path is returned.
 */
public class ImageGridActivity extends Activity {
    private final List<ImageItem> images = new ArrayList<>();
    /**
     * The selection lives only in this activity and starts empty on each launch, whereas the
     * library keeps it in ImagePicker's shared list of selected images.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (picker.isMultiMode()) {
            doneButton = new Button(this);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(selected);
                }
            });
            root.addView(doneButton);
            updateDoneButton();
        }
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有找到图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            final int size = getResources().getDisplayMetrics().widthPixels / 3;
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            grid.setAdapter(new GridAdapter(size));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onImageClick(view, images.get(position));
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            // Storage permission is never requested here; the library's grid asks for it before
            // loading, but this query just runs and a refusal leaves the list empty.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    ImageItem item = new ImageItem();
                    item.path = path;
                    images.add(item);
                }
            }
        } catch (RuntimeException e) {
            // no permission or no media provider: the grid stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void onImageClick(View cell, ImageItem item) {
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            finishWith(one);
            return;
        }
        // A tap in multi mode toggles the image in or out of the selection, and taps past the
        // select limit are ignored without a message; the library's grid instead opens a full-size
        // preview on tap and selects through each cell's check box.
        if (selected.remove(item)) {
            cell.setAlpha(1f);
        } else if (selected.size() < picker.getSelectLimit()) {
            selected.add(item);
            cell.setAlpha(.5f);
        }
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        private final int size;

        GridAdapter(int size) {
            this.size = size;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(ImageGridActivity.this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            ImageItem item = images.get(position);
            view.setAlpha(selected.contains(item) ? .5f : 1f);
            ImageLoader loader = picker.getImageLoader();
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, item.path, view, size, size);
            }
            return view;
        }
    }
}
