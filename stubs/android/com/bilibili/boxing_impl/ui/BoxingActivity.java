// Stand-in for Boxing's picker screen: a grid of the image files in getExternalFilesDir("Pictures") (a test or the user puts them there); tapping picks.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BoxingActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final List<String> IMAGE_TYPES = Arrays.asList(".jpg", ".jpeg", ".png", ".webp", ".bmp");

    private BoxingConfig config;
    /** 1 when the first tile is the camera, else 0. */
    private int cameraTiles;
    private int tileSize;
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private TextView bar;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        boolean hasCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(getPackageManager()) != null;
        cameraTiles = config.getCameraRes() != 0 && hasCamera ? 1 : 0;
        tileSize = getResources().getDisplayMetrics().widthPixels / 3;

        bar = new TextView(this);
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(0, tileSize / 8, 0, tileSize / 8);
        bar.setOnClickListener(v -> finishWith(picked));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size() + cameraTiles;
            }

            @Override
            public Object getItem(int position) {
                return position < cameraTiles ? null : paths.get(position - cameraTiles);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView tile = convertView != null ? (ImageView) convertView : new ImageView(BoxingActivity.this);
                tile.setLayoutParams(new AbsListView.LayoutParams(tileSize, tileSize));
                tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = (String) getItem(position);
                // A picked tile gets a coloured frame.
                tile.setPadding(8, 8, 8, 8);
                tile.setBackgroundColor(picked.contains(path) ? 0xFF2FDFBD : 0);
                if (path == null) {
                    tile.setImageResource(config.getCameraRes());
                } else {
                    BoxingMediaLoader.getInstance().displayThumbnail(tile, path, tileSize, tileSize);
                }
                return tile;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> pick(position));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadFiles();
    }

    /** Lists the folder's image files by name; GIFs only when the config asks for them. */
    private void loadFiles() {
        paths.clear();
        // Only this app's own Pictures folder is listed here, whereas Boxing queries the device's
        // media store across all albums.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                String type = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
                if (file.isFile() && (IMAGE_TYPES.contains(type) || config.isNeedGif() && type.equals(".gif"))) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        Collections.sort(paths);
        showCount();
    }

    private void showCount() {
        bar.setText(config.isSingleImage() ? "选择图片" : "确定(" + picked.size() + "/" + config.getMaxCount() + ")");
        adapter.notifyDataSetChanged();
    }

    /** One pick ends a single pick; in multi mode a tap toggles the file, up to the max count. */
    private void pick(int position) {
        if (position < cameraTiles) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            return;
        }
        String path = paths.get(position - cameraTiles);
        if (config.isSingleImage()) {
            finishWith(Collections.singletonList(path));
        } else if (!picked.remove(path)) {
            if (picked.size() < config.getMaxCount()) {
                picked.add(path);
            } else {
                Toast.makeText(this, "最多只能选择" + config.getMaxCount() + "张", Toast.LENGTH_SHORT).show();
            }
        }
        showCount();
    }

    /** Returns the picks; with none the result stays cancelled. */
    private void finishWith(List<String> result) {
        if (!result.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT, new ArrayList<>(result)));
        }
        finish();
    }

    /** A camera shot is saved into the folder and picked like a tapped file. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // The camera intent carries no EXTRA_OUTPUT, so the camera app returns only a small
        // preview bitmap in the "data" extra, and the saved JPEG is that thumbnail; Boxing has the
        // camera write the full-size photo to a file instead.
        Bitmap shot = (Bitmap) data.getExtras().get("data");
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        loadFiles();
        pick(paths.indexOf(file.getAbsolutePath()) + cameraTiles);
    }
}
