/*
 * Builds xUtils ImageOptions presets for image loading, each sized in dp converted to pixels
 * through DensityUtil, so a preset gives the same physical size at any screen density. The avatar
 * preset is round with a placeholder drawable, the picture presets are square with crop or stretch
 * scaling, and each call returns a newly built options object.
 */
package com.ralbedex.shengmo.utils;

import android.widget.ImageView;

import com.ralbedex.shengmo.R;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class IconOponionsUtil {
    //头像属性设置
    public static ImageOptions oponions(){
        // Example: at a screen density of 2.0, dip2px(200) gives about a 400 by 400 pixel size;
        // circular is set together with square.
        return new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(200),DensityUtil.dip2px(200))
                //如果ImageView的大小是固定的，请设置这个参数会节约内存.
                .setLoadingDrawableId(R.mipmap.morentouxiang)//加载中默认显示图片
                .setFailureDrawableId(R.mipmap.morentouxiang)//加载失败后默认显示图片
                .setIgnoreGif(false)//忽略Gif图。false表示当做普通图片,展示第一帧显示静态图,true表示当做Gif，展示GIF效果
                .setCircular(true)//设置图片显示为圆形
                .setSquare(true)//设置图片显示为正方形
                .build();
    }
    //图片属性设置
    public static ImageOptions picOponions(){
        // This is flagged square yet sized 300 by 120 dp, and unlike the avatar preset it sets no
        // loading or failure drawable.
        return new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(300), DensityUtil.dip2px(120))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//设置缩放类型
                .setUseMemCache(true)//设置使用缓存.
                .setIgnoreGif(false)//忽略Gif图。false表示当做普通图片,展示第一帧显示静态图,true表示当做Gif，展示GIF效果
                .setCircular(false)//设置图片显示为圆形
                .setSquare(true)//设置图片显示为正方形
                .build();
    }

    //设置正方形
    public static ImageOptions iconOponions(){
        return new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(300),DensityUtil.dip2px(300))//设置图片显示的大小,这个一般是由站位图和ImageView的大小决定的
                .setImageScaleType(ImageView.ScaleType.FIT_XY)//设置缩放类型centerCrop等
                .setIgnoreGif(false)//忽略Gif图。false表示当做普通图片,展示第一帧显示静态图,true表示当做Gif，展示GIF效果
                .setCircular(false)//设置图片显示为圆形
                .setSquare(true)//设置图片显示为正方形
                .build();
    }

    //设置正方形
    public static ImageOptions centerOponions(){
        // This is the only preset that turns cropping on explicitly, and both of its placeholders
        // use the default_error drawable.
        return new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(300),DensityUtil.dip2px(300))//设置图片显示的大小,这个一般是由站位图和ImageView的大小决定的
                .setCrop(true)//设置是否对图片进行剪切,参数和ImageView的scaleType属性类似.
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//设置缩放类型centerCrop等
                .setLoadingDrawableId(R.mipmap.default_error)//加载中默认显示图片
                .setFailureDrawableId(R.mipmap.default_error)//加载失败后默认显示图片
                .setUseMemCache(true)//设置使用缓存.
                .setIgnoreGif(false)//忽略Gif图。false表示当做普通图片,展示第一帧显示静态图,true表示当做Gif，展示GIF效果
                .setCircular(false)//设置图片显示为圆形
                .setSquare(true)//设置图片显示为正方形
                .build();
    }

}
