// Stand-in for ImageSelector's picker screen (com.donkingliang.imageselector; not served here):
// lists the device's pictures (MediaStore), with a camera entry first when asked; the user picks up
// to the maximum and "确定" returns their paths under ImageSelector.SELECT_RESULT. With crop on,
// each picture is cut to its centre square with the platform's Bitmap APIs and the copy is returned.
// Views built in code; it needs an <activity> entry in the manifest.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_USE_CAMERA = "use_camera";
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    public static final String EXTRA_CROP = "crop";
    private static final int REQUEST_CAMERA = 1;

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean crop;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        if (getIntent().getBooleanExtra(EXTRA_USE_CAMERA, true)) images.add(null);
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) images.add(c.getString(0));
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirm = new Button(this);
        confirm.setOnClickListener(v -> finishWith(selected));
        root.addView(confirm, new LinearLayout.LayoutParams(-1, -2));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        Cells cells = new Cells();
        grid.setAdapter(cells);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String image = images.get(position);
            if (image == null) {
                // The camera app is started without EXTRA_OUTPUT, so the platform returns only a
                // small thumbnail Bitmap under "data", and onActivityResult saves that thumbnail
                // as the picture. The library instead has the full photo written to a file through
                // a FileProvider.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else if (selected.contains(image)) {
                selected.remove(image);
            } else if (selected.size() < maxCount) {
                selected.add(image);
            }
            cells.notifyDataSetChanged();
            showCount();
        });
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        showCount();
    }

    private void showCount() {
        confirm.setText("确定(" + selected.size() + "/" + maxCount + ")");
        confirm.setEnabled(!selected.isEmpty());
    }

    private void finishWith(List<String> paths) {
        ArrayList<String> result = new ArrayList<>();
        for (String path : paths) {
            String out = crop ? save(centreSquare(BitmapFactory.decodeFile(path))) : path;
            if (out != null) result.add(out);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, result));
        finish();
    }

    /**
     * Cropping here takes the fixed centre square, e.g. 400 x 300 gives the 300 x 300 square from
     * x 50, and the user never sees it. The library opens its own crop screen, where the user
     * chooses the area.
     */
    private static Bitmap centreSquare(Bitmap bitmap) {
        if (bitmap == null) return null;
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    private String save(Bitmap bitmap) {
        if (bitmap == null) return null;
        File file = new File(getCacheDir(), "image_selector_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) return;
        Object picture = data.getExtras().get("data");
        String path = picture instanceof Bitmap ? save((Bitmap) picture) : null;
        if (path == null) return;
        List<String> taken = new ArrayList<>();
        taken.add(path);
        finishWith(taken);
    }

    private class Cells extends BaseAdapter {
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
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            String image = images.get(position);
            if (image == null) {
                TextView camera = new TextView(parent.getContext());
                camera.setText("拍照");
                camera.setGravity(android.view.Gravity.CENTER);
                camera.setBackgroundColor(Color.LTGRAY);
                camera.setLayoutParams(new ViewGroup.LayoutParams(-1, size));
                return camera;
            }
            ImageView view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, size));
            boolean chosen = selected.contains(image);
            view.setAlpha(chosen ? 0.4f : 1f);
            view.setBackgroundColor(chosen ? Color.BLUE : Color.GRAY);
            Glide.with(parent.getContext()).load(image).into(view);
            return view;
        }
    }
}
