/*
 * Opens one image described by an ImageParam extra, lets the user filter and/or crop it, and hands
 * the result back to the caller. onCreate decodes a downsampled bitmap and picks a mode; onClick
 * switches between the filter panel and crop mode and applies each confirmed step to curBitmap, so
 * steps stack. notifyEditorResult compares curBitmap with originalBitmap by reference to decide
 * whether to save a new file or return the source path. The result goes either to a listener held
 * by ImageEditorFinishUtil or back through setResult on the launching intent.
 */
package com.jz.album.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.jz.album.R;
import com.jz.album.builder.CropImageOption;
import com.jz.album.entity.ImageParam;
import com.jz.album.filter.FilterTools;
import com.jz.album.mInterface.BitmapCropCallback;
import com.jz.album.utils.AlbumUtils;
import com.jz.album.utils.BitmapUtil;
import com.jz.album.utils.DpiUtil;
import com.jz.album.utils.ImageEditorFinishUtil;
import com.jz.album.utils.LocalMediaUtil;
import com.jz.album.utils.MediaUtils;
import com.jz.album.view.CropImageView;
import com.jz.album.view.CropOverlayView;
import com.jz.album.view.FilterComponent;

public class ImageEditorActivity extends FragmentActivity implements View.OnClickListener {
    private FrameLayout rlRoot;
    private FrameLayout flFilterContainer;
    private CropImageView ivResult;
    private TextView tvCancle;
    private TextView tvConfirm;
    private LinearLayout llTitle1;
    private LinearLayout llTitle2;
    private ImageView ivFunctionCancle;
    private ImageView ivFunctionConfirm;
    private LinearLayout llEditFunctionMenu;
    private FrameLayout flFilter;
    private ImageView ivFilter;
    private FrameLayout flCut;
    private ImageView ivCut;
    /**
     * Set once in onCreate and then only compared by reference in notifyEditorResult to detect
     * whether any edit was confirmed.
     */
    private Bitmap originalBitmap;
    private ImageEditorFinishUtil imageEditorFinishUtil;

    private String imagePath;
    private String outputPath;

    // 1 裁剪，2 滤镜，其他值同时提供滤镜和裁剪
    private int editorFunction = -1;
    private ImageParam imageParam;

    /**
     * Zero selects a rectangular crop frame; any other value, including the default -1, selects a
     * circle.
     */
    public int cropShape = -1;
    /**
     * Defaults used when no ImageParam extra arrives; otherwise overwritten in getIntentExtra.
     */
    public float cropCircleRadius = 300;
    public float cropRectX = 300;
    public float cropRectY = 300;

    /**
     * Latest confirmed image; starts as originalBitmap, and both the filter panel and the crop
     * work on it, so a crop after a filter keeps the filter.
     */
    private Bitmap curBitmap;
    private FilterTools.FilterType currentFilterType = FilterTools.FilterType.NO_FILTER;
    private FilterComponent filterComponent;
    /**
     * Passed to the finish listener so it can start its next screen with this request code.
     */
    private int finishJumpRequestCode = 30;
    /**
     * -1 means no tool is open, 0 the filter panel, 1 crop mode; the function-bar cancel and
     * confirm buttons act on whichever is set.
     */
    private int curFunction = -1;
    private boolean crop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_uni_image_editor_activity);
        rlRoot = findViewById(R.id.rootLayout);
        flFilterContainer = findViewById(R.id.fl_filter_container);
        ivResult = findViewById(R.id.iv_result);
        llTitle1 = findViewById(R.id.ll_title1);
        tvCancle = findViewById(R.id.tv_cancle);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancle.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        llTitle2 = findViewById(R.id.ll_title2);
        ivFunctionCancle = findViewById(R.id.iv_function_cancle);
        ivFunctionConfirm = findViewById(R.id.iv_function_confirm);
        ivFunctionCancle.setOnClickListener(this);
        ivFunctionConfirm.setOnClickListener(this);
        llEditFunctionMenu = findViewById(R.id.ll_edit_function_menu);
        flFilter = findViewById(R.id.fl_filter);
        ivFilter = findViewById(R.id.iv_filter);
        flCut = findViewById(R.id.fl_cut);
        ivCut = findViewById(R.id.iv_cut);
        ivFilter.setOnClickListener(this);
        ivCut.setOnClickListener(this);
        // Must run before decoding because it sets imagePath; with no ImageParam extra, imagePath
        // stays null and decoding is attempted with null.
        getIntentExtra();
        Bitmap sampleBitmap = BitmapUtil.getFitSampleBitmap(this, imagePath);
        originalBitmap = sampleBitmap;
        // On decode failure the dialog is the only way out, and the return skips the crop option
        // setup below.
        if (sampleBitmap == null) {
            tipDialog(getString(R.string.uni_video_no_photo));
            return;
        }

        curBitmap = originalBitmap;
        ivResult.setImageBitmap(sampleBitmap);


        // Only editorFunction 0 keeps the editor open between steps; any other value, including
        // the default -1, ends the activity on the first function-bar cancel or confirm.
        switch (editorFunction) {
            // Crop-only mode hides the filter button and main title and enters crop mode at once.
            case 1: //裁剪
                flFilter.setVisibility(View.GONE);
                llTitle1.setVisibility(View.GONE);
                ivResult.setCropUI(true);
                selectCut();
                break;
            case 2: // 滤镜
                flCut.setVisibility(View.GONE);
                llTitle1.setVisibility(View.GONE);
                ivResult.setCropUI(false);
                selectFilter();
                break;
            // Combined mode: the function title starts 30 dp above its place, hidden until
            // showFunction slides it in.
            default: // 滤镜和裁剪
                flFilter.setVisibility(View.VISIBLE);
                llTitle1.setVisibility(View.VISIBLE);
                ivResult.setCropUI(false);
                llTitle2.setTranslationY(-DpiUtil.dip2px(this, 30));
                break;
        }
        // Crop frame shape and sizes come from the ImageParam values read in getIntentExtra.
        CropImageOption corpImageOption = new CropImageOption.Builder()
                .setCropShape(cropShape == 0 ? CropOverlayView.CropShape.RECTANGLE : CropOverlayView.CropShape.CIRCLE)
                .setCropCircleRadius(cropCircleRadius)
                .setCropRectX(cropRectX)
                .setCropRectY(cropRectY)
                .build();
        ivResult.setCropImageOption(corpImageOption);

        // Shared holder of an optional finish listener that, when set, takes over navigation after
        // a successful edit.
        imageEditorFinishUtil = ImageEditorFinishUtil.getInstance();
    }


    /**
     * Not cancelable, so the button is the only exit, and it leaves through back() with
     * editorReturn false.
     */
    private void tipDialog(String string) {
        new AlertDialog.Builder(this)
                .setMessage(string)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> back())
                .show();
    }

    /**
     * A content: URI is turned into a file path, so decoding and the unedited return both use a
     * path.
     */
    private void getIntentExtra() {
        imageParam = (ImageParam) getIntent().getSerializableExtra("imageParam");
        if (imageParam != null) {
            imagePath = imageParam.editorImagePath;
            editorFunction = imageParam.editorFunction;
            cropShape = imageParam.cropShape;
            cropCircleRadius = imageParam.cropCircleRadius;
            cropRectX = imageParam.cropRectX;
            cropRectY = imageParam.cropRectY;
            ContentResolver contentResolver = getContentResolver();
            if (!TextUtils.isEmpty(imagePath)) {
                if (imagePath.startsWith("content:")) {
                    imagePath = AlbumUtils.getRealPathFromURI(contentResolver, Uri.parse(imagePath), true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_filter) {
            selectFilter();
        } else if (v.getId() == R.id.iv_cut) {
            selectCut();
        } else if (v.getId() == R.id.iv_function_cancle) { //取消
            // Cancelling the filter drops the panel without touching curBitmap; cancelling a crop
            // resets the view and turns the crop frame off.
            if (curFunction == 0) { // 滤镜
                flFilterContainer.removeAllViews();
                filterComponent = null;
            } else if (curFunction == 1) {
                ivResult.reset();
                ivResult.setCropUI(false);
            }
            // Outside mode 0 a tool cancel closes the whole editor; in mode 0 the menu slides back
            // and no tool stays selected.
            if (editorFunction != 0) {
                back();
            } else {
                hideFunction();
                curFunction = -1;
            }
        } else if (v.getId() == R.id.iv_function_confirm) {  //确认
            // With NO_FILTER chosen, curBitmap is left as it was, so an otherwise unedited image
            // still returns its source path.
            if (curFunction == 0) { // 滤镜
                if (filterComponent != null) {
                    if (filterComponent.getCurType() != FilterTools.FilterType.NO_FILTER) {
                        Bitmap curFilterBitmap = filterComponent.getBitmap();
                        // A null filtered bitmap ends the activity through editorFailed, yet the
                        // lines after this block still run and clear the panel.
                        if (curFilterBitmap == null) {
                            editorFailed("添加滤镜失败");
                        } else {
                            curBitmap = curFilterBitmap;
                            ivResult.setImageBitmap(curFilterBitmap);
                            if (editorFunction != 0) {
                                notifyEditorResult();
                            } else {
                                hideFunction();
                            }
                        }
                    } else {
                        if (editorFunction != 0) {
                            notifyEditorResult();
                        } else {
                            hideFunction();
                        }
                    }
                    // The panel is always discarded after confirm; the next selectFilter builds a
                    // fresh one from the updated curBitmap.
                    currentFilterType = filterComponent.getCurType();
                    flFilterContainer.removeAllViews();
                    filterComponent = null;
                }
            } else if (curFunction == 1) {  //裁剪
                // Cropping reports back through a callback; on success the cropped bitmap becomes
                // curBitmap and the crop frame is turned off before the image is shown.
                ivResult.crop(new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Bitmap bitmap) {
                        crop = true;
                        curBitmap = bitmap;
                        ivResult.setCropUI(false);
                        ivResult.setImageBitmap(bitmap);
                        if (editorFunction != 0) {
                            notifyEditorResult();
                        } else {
                            hideFunction();
                        }

                    }

                    @Override
                    public void onCropFailure(Throwable e) {
                        editorFailed("裁剪失败");
                    }
                });
            }
        } else if (v.getId() == R.id.tv_cancle) { //取消
            //返回
            back();
        } else if (v.getId() == R.id.tv_confirm) { //保存
            // Saves whatever curBitmap holds now; if nothing was confirmed, the source path is
            // returned.
            notifyEditorResult();
        }
    }

    /**
     * Rebuilds the filter panel from curBitmap each time, so earlier crops and filters are the
     * base for the next filter.
     */
    private void selectFilter() {
        curFunction = 0;
        showFunction();
        flFilterContainer.removeAllViews();
        initFilterView();
        flFilterContainer.addView(filterComponent);
        ivCut.setSelected(false);
        ivFilter.setSelected(true);
    }

    private void selectCut() {
        curFunction = 1;
        ivResult.setCropUI(true);
        showFunction();
        ivCut.setSelected(true);
        ivFilter.setSelected(false);
    }

    private void initFilterView() {
        filterComponent = null;
        filterComponent = new FilterComponent(this);
        filterComponent.setBitmap(curBitmap);
    }

    /**
     * Runs only in mode 0: the main title slides up and the menu down by their own heights while
     * the function title drops in from above.
     */
    public void showFunction() {
        if (editorFunction != 0) return;
        ObjectAnimator.ofFloat(llTitle1, "translationY", 0, -llTitle1.getHeight()).setDuration(100).start();
        ObjectAnimator.ofFloat(llEditFunctionMenu, "translationY", 0, llEditFunctionMenu.getHeight()).setDuration(100).start();
        ObjectAnimator.ofFloat(llTitle2, "translationY", -llTitle2.getHeight(), 0).start();
    }

    /**
     * Reverses showFunction, again only in mode 0.
     */
    public void hideFunction() {
        if (editorFunction != 0) return;
        ObjectAnimator.ofFloat(llTitle1, "translationY", -llTitle1.getHeight(), 0).setDuration(100).start();
        ObjectAnimator.ofFloat(llEditFunctionMenu, "translationY", llEditFunctionMenu.getHeight(), 0).setDuration(100).start();
        ObjectAnimator.ofFloat(llTitle2, "translationY", 0, -llTitle2.getHeight()).setDuration(100).start();
    }

    /**
     * 编辑完成  返回编辑结果
     */
    private void notifyEditorResult() {
        Uri uri = null;
        // Reference check: only when no confirm replaced curBitmap is the source path returned
        // without writing a new image.
        if (curBitmap == originalBitmap) {//无编辑 直接返回
            outputPath = imagePath;
            Log.e("ImageEditorActivity", "原图返回 " + outputPath);
        } else {//编辑后的图片存储在相册中 创建uri并保存
            uri = MediaUtils.saveBitmapToAlbum(curBitmap, this);
            outputPath = AlbumUtils.getRealPathFromURI(getContentResolver(), uri, true);
            Log.e("ImageEditorActivity", "编辑后的图片 " + outputPath);
        }

        // An empty path, from no source path or a failed save or lookup, returns RESULT_CANCELED
        // but still sets editorReturn true.
        if (TextUtils.isEmpty(outputPath)) {
            Intent intent = getIntent();
            intent.putExtra("imageEditorReturnPath", outputPath);
            intent.putExtra("editorReturn", true);
            setResult(FragmentActivity.RESULT_CANCELED, intent);
            finish();
        } else {
            //将图片路径转成uri
            if (uri == null) {
                // For an unedited image the content URI is looked up from the file path; it may
                // stay null, in which case no data is set on the result intent.
                uri = LocalMediaUtil.getImageContentUri(this, outputPath);
            }
            // When a listener is set, it receives the path and request code, and this method
            // neither sets a result nor finishes.
            if (imageEditorFinishUtil.getListener() != null) {
                imageEditorFinishUtil.getListener().onFinish(this, outputPath, finishJumpRequestCode);
            } else {
                // The launching intent is reused as the result, so its original extras go back
                // alongside the output path.
                Intent intent = getIntent();
                if (uri != null) {
                    intent.setData(uri);
                }
                intent.putExtra("imageEditorReturnPath", outputPath);
                intent.putExtra("editorReturn", true);
                setResult(FragmentActivity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Cancel still reports RESULT_OK; callers tell it apart from an edit by editorReturn being
     * false.
     */
    private void backIntent() {
        Intent intent = getIntent();
        intent.putExtra("editorReturn", false);
        setResult(FragmentActivity.RESULT_OK, intent);
    }

    /**
     * Shows the error briefly, then leaves exactly like a cancel.
     */
    private void editorFailed(final String errorString) {
        Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
        back();
    }

    private void back() {
        //返回
        backIntent();
        finish();
    }

    /**
     * System back returns the same result as the cancel button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a panel still open at exit is released here; confirm and cancel already dropped any
        // earlier one.
        if (filterComponent != null) {
            filterComponent.destory();
        }
    }
}
