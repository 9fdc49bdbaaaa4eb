// Part of the stand-in for the image picker (com.github.dhaval2404.imagepicker): a fragment
// without a view, added to the fragment that asked, which starts the system picker and turns its
// result into a JPEG file whose Uri goes to the asking fragment's onActivityResult.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PickerFragment extends Fragment {

    static final String TAG = "image_picker";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(ImagePicker.pickIntent(requireArguments()), ImagePicker.REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment parent = getParentFragment();
        Intent result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                result = new Intent().setData(Uri.fromFile(write(data)));
            } catch (IOException | RuntimeException e) {
                // Errors reach the caller as RESULT_CANCELED with null data, not as the library's
                // own error result code with a message.
                resultCode = Activity.RESULT_CANCELED;
            }
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (parent != null) parent.onActivityResult(ImagePicker.REQUEST_CODE, resultCode, result);
    }

    private File write(Intent data) throws IOException {
        Bundle options = requireArguments();
        int maxWidth = options.getInt(ImagePicker.MAX_WIDTH);
        int maxHeight = options.getInt(ImagePicker.MAX_HEIGHT);
        // With no EXTRA_OUTPUT, the camera app returns only a small thumbnail Bitmap in the data
        // extra, whereas the library captures a full-size photo to a file.
        Bitmap image = options.getBoolean(ImagePicker.CAMERA)
                ? (Bitmap) data.getExtras().get("data")
                : decode(data.getData(), maxWidth, maxHeight);
        if (image == null) throw new IOException("no image in the result");
        if (options.getBoolean(ImagePicker.CROP_SQUARE)) {
            int side = Math.min(image.getWidth(), image.getHeight());
            image = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        }
        if (maxWidth > 0 && maxHeight > 0 && (image.getWidth() > maxWidth || image.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / image.getWidth(), (float) maxHeight / image.getHeight());
            image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                    Math.max(1, Math.round(image.getHeight() * scale)), true);
        }
        long maxBytes = options.getInt(ImagePicker.MAX_KB) * 1024L;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        for (int quality = 100; ; quality -= 10) {
            jpeg.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
            if (maxBytes <= 0 || jpeg.size() <= maxBytes || quality <= 10) break;
        }
        File dir = new File(requireContext().getCacheDir(), TAG);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            jpeg.writeTo(out);
        }
        return file;
    }

    /** Decodes the picked image, sampled down while it stays at least twice the size asked for. */
    private Bitmap decode(Uri uri, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options sampled = new BitmapFactory.Options();
        sampled.inSampleSize = 1;
        while (maxWidth > 0 && maxHeight > 0
                && bounds.outWidth / (sampled.inSampleSize * 2) >= maxWidth
                && bounds.outHeight / (sampled.inSampleSize * 2) >= maxHeight) {
            sampled.inSampleSize *= 2;
        }
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, sampled);
        }
    }
}
