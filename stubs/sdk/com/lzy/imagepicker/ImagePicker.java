// Stand-in for lzy ImagePicker's ImagePicker, written from the app's callers.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * Shared picker settings, read by ImageGridActivity. The crop settings (crop, style, focus and
 * output sizes, save rectangle) are kept but this stand-in does not crop.
 */
public class ImagePicker {
    /** Result extra: an ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Result code ImageGridActivity returns with a selection. */
    public static final int RESULT_CODE_ITEMS = 1004;

    private static ImagePicker instance;

    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private boolean saveRectangle;
    private int outPutX = 800;
    private int outPutY = 800;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private ImageLoader imageLoader;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }
    public boolean isMultiMode() { return multiMode; }
    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }
    public int getSelectLimit() { return selectLimit; }
    public void setCrop(boolean crop) { this.crop = crop; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public void setSaveRectangle(boolean saveRectangle) { this.saveRectangle = saveRectangle; }
    public void setOutPutX(int outPutX) { this.outPutX = outPutX; }
    public void setOutPutY(int outPutY) { this.outPutY = outPutY; }
    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }
    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }
    public void setStyle(CropImageView.Style style) { this.style = style; }
    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }
    public ImageLoader getImageLoader() { return imageLoader; }
}
