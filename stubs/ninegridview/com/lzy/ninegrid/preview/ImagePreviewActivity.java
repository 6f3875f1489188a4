// Stand-in for NineGridView's preview screen (com.lzy.ninegrid.preview; not served here): pages
// through the large images of the ImageInfo list in IMAGE_INFO, opening at CURRENT_ITEM, loaded
// with Glide; the page counter shows where the user is and a tap closes the screen. The views are
// built in code. It needs an <activity> entry in the manifest.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the large images as plain pages with a counter, and closes on a tap; the library's preview
 * instead zooms its pages and animates in and out from the thumbnails.
 */
public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    /** Set by callers for private pictures: the screen may then not be captured. */
    public static final String IS_SECRET = "IS_SECRET";

    private List<ImageInfo> images = new ArrayList<>();
    private ViewPager pager;
    private TextView counter;

    /** Opens the preview on the pictures at these addresses, at index. */
    public static void start(Context context, List<String> urls, int index) {
        ArrayList<ImageInfo> list = new ArrayList<>();
        for (String url : urls) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url);
            info.setBigImageUrl(url);
            list.add(info);
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(IMAGE_INFO, list);
        intent.putExtra(CURRENT_ITEM, index);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the preview on one picture. */
    public static void previewImage(Context context, String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        start(context, urls, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(IS_SECRET, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        Object list = intent.getSerializableExtra(IMAGE_INFO);
        if (list instanceof List) images = (List<ImageInfo>) list;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new Pages());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(counter, lp);
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        int current = intent.getIntExtra(CURRENT_ITEM, 0);
        if (current >= 0 && current < images.size()) pager.setCurrentItem(current, false);
        showCounter(pager.getCurrentItem());
    }

    private void showCounter(int position) {
        counter.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> finish());
            ImageInfo info = images.get(position);
            String url = info.getBigImageUrl() != null ? info.getBigImageUrl() : info.getThumbnailUrl();
            // Loads through Glide directly, not through the image loader that the library sets on
            // NineGridView.
            Glide.with(ImagePreviewActivity.this).load(url).thumbnail(Glide.with(ImagePreviewActivity.this)
                    .load(info.getThumbnailUrl())).into(image);
            container.addView(image, new ViewGroup.LayoutParams(-1, -1));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
