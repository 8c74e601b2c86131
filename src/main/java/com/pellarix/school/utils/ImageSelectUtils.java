package com.pellarix.school.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Static helpers that open PictureSelector with the Glide engine. Every picker here returns
 * through request code 188, so a caller's onActivityResult cannot tell these pickers apart by
 * request code alone.
 */
public class ImageSelectUtils {
    /**
     * 头像拍照
     *
     * @param activity 页面
     */
    public static void imagePick(Activity activity) {
        // Camera capture for a single avatar photo. Cropping is off, so the 1:1 ratio and
        // crop-frame settings below do not change the photo; only compression at quality 60 is
        // applied.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .maxVideoSelectNum(1) // 视频最大选择数量
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)//裁剪
                .compress(true)//压缩
                .compressQuality(60)//压缩率
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 头像多选
     *
     * @param activity 页面
     */
    public static void imageSelectMultiPick(Activity activity) {
        // Image gallery in multiple-selection mode (selectionMode 2). No maxSelectNum is set, so
        // the upper limit is the library's own default. Cropping is off and the camera entry is
        // hidden.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .maxVideoSelectNum(1) // 视频最大选择数量
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)//裁剪
                .compress(true)//压缩
                .compressQuality(60)//压缩率
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 头像单选
     *
     * @param activity 页面
     */
    public static void imageSelectPick(Activity activity) {
        // Single image from the gallery (selectionMode 1) with cropping on, using the 1:1 frame
        // below. The crop box can still be dragged freely because freeStyleCropEnabled is true.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .maxVideoSelectNum(1) // 视频最大选择数量
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)//裁剪
                .compress(true)//压缩
                .compressQuality(60)//压缩率
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 头像多选压缩
     *
     * @param activity 页面
     * @param number   数量
     */
    public static void imageSelectPickPublish(Activity activity, int number, int width, int height) {
        // Multi-select for publishing: the user may pick from 1 up to number images, and a camera
        // entry is shown in the gallery. width and height are accepted but not passed to the
        // picker.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(number)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)//裁剪
                .compress(true)//压缩
                .compressQuality(60)//压缩率
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 头像多选压缩
     *
     * @param activity           页面
     * @param selectImageTypeNum 数量
     * @param width              宽
     * @param height             高
     * @param book               是否可预览
     */
    public static void imageSelectPickPublish(Activity activity, int selectImageTypeNum, int width, int height, boolean book) {
        // Same as the four-argument overload, except book switches the image and video preview on
        // or off. Audio preview stays on regardless.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(selectImageTypeNum)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(book)// 是否可预览图片
                .previewVideo(book)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)//裁剪
                .compress(true)//压缩
                .compressQuality(60)//压缩率
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 视频单选
     *
     */
    public static void imageSelectVideoPublish(Activity activity) {
        // Single video from the gallery, only listing videos of up to 200 (MB, per the comment
        // below). The camera entry lets the user record one instead.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .queryMaxFileSize(200)//只查多少M以内的视频
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(60)//压缩率
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 视频单选
     *
     */
    public static void imageSelectVideoPublish(Activity activity, int queryMaxFileSize) {
        // Same as the one-argument overload, but the caller sets the size limit, in the same unit
        // that queryMaxFileSize(200) uses there.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .queryMaxFileSize(queryMaxFileSize)//只查多少M以内的视频
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(60)//压缩率
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 接口头像拍照
     *
     * @param activity 页面
     * @param width    宽
     * @param height   高
     */
    public static void imagePick(Activity activity, int width, int height) {
        // Camera capture with cropping on: the output size comes from width and height and the
        // frame keeps a 1:1 ratio. Results come back under request code 188, like the other
        // pickers.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)// 最小选择数量
                .cropWH(width, height)//裁剪宽高
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .maxVideoSelectNum(1) // 视频最大选择数量
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)//裁剪
                .compress(true)//压缩
                .compressQuality(60)//压缩率
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 接口头像单选
     *
     * @param activity 页面
     * @param width    宽
     * @param height   高
     */
    public static void imageSelectPick(Activity activity, int width, int height) {
        // Single gallery image, cropped to width by height inside a 1:1 frame. Apart from the crop
        // size this matches imageSelectPick(Activity), which also crops.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)// 最小选择数量
                .cropWH(width, height)//裁剪宽高
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .maxVideoSelectNum(1) // 视频最大选择数量
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)//裁剪
                .compress(true)//压缩
                .compressQuality(60)//压缩率
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 接口头像单选
     *
     * @param activity 页面
     * @param width    宽
     * @param height   高
     * @param isBook   是否可预览
     */
    public static void imageSelectPick(Activity activity, int width, int height, boolean isBook) {
        // Same as the three-argument overload, except isBook turns image and video preview on or
        // off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)// 最小选择数量
                .cropWH(width, height)//裁剪宽高
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(isBook)// 是否可预览图片
                .previewVideo(isBook)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .maxVideoSelectNum(1) // 视频最大选择数量
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)//裁剪
                .compress(true)//压缩
                .compressQuality(60)//压缩率
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /***
     * 固定比例裁剪，16:9 或 1:1
     * @param activity
     * @param whRatio
     */
    public static void imageRectPick(Activity activity, boolean whRatio) {
        // Defaults to 1:1; passing true switches the ratio to 16:9.
        int widthRatio = 1;
        int heightRatio = 1;
        if (whRatio) {
            widthRatio = 16;
            heightRatio = 9;
        }
        // freeStyleCropEnabled(false) keeps the crop box fixed, so the result always has the
        // chosen ratio, either 16:9 or 1:1.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .maxVideoSelectNum(1) // 视频最大选择数量
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(true)//裁剪
                .compress(true)//压缩
                .compressQuality(60)//压缩率
                .withAspectRatio(widthRatio, heightRatio)//裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)//是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

}
