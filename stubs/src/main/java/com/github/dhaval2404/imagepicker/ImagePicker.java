// Stand-in for the image picker's ImagePicker (com.github.dhaval2404.imagepicker), which no
// registry here serves. start() opens the system's picker (ACTION_GET_CONTENT, or the camera) for
// the fragment, writes the chosen image, cropped/scaled/compressed as asked, to a JPEG file and
// hands its file Uri to the fragment's onActivityResult as the Intent's data. createIntent() gives
// the system picker's Intent to the app, which starts it itself.
package com.github.dhaval2404.imagepicker;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePicker {

    static final int REQUEST_CODE = 2404;
    static final String CAMERA = "camera";
    static final String CROP_SQUARE = "cropSquare";
    static final String MAX_KB = "maxKb";
    static final String MAX_WIDTH = "maxWidth";
    static final String MAX_HEIGHT = "maxHeight";
    static final String MIME_TYPES = "mimeTypes";

    private ImagePicker() {}

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    static Intent pickIntent(Bundle options) {
        // With neither galleryOnly nor cameraOnly called, the gallery opens at once, whereas the
        // library first asks the user to choose camera or gallery.
        if (options.getBoolean(CAMERA)) return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*");
        String[] mimeTypes = options.getStringArray(MIME_TYPES);
        if (mimeTypes != null) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        return intent;
    }

    public static final class Builder {
        private final Fragment fragment;
        private final Bundle options = new Bundle();

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder galleryOnly() {
            options.putBoolean(CAMERA, false);
            return this;
        }

        public Builder cameraOnly() {
            options.putBoolean(CAMERA, true);
            return this;
        }

        /** Free cropping needs a crop screen this host has not: the whole image is kept. */
        public Builder crop() {
            return this;
        }

        /** Keeps the centred square of the image. */
        public Builder cropSquare() {
            options.putBoolean(CROP_SQUARE, true);
            return this;
        }

        /** The JPEG is written at the highest quality that keeps it within maxSizeKb. */
        public Builder compress(int maxSizeKb) {
            options.putInt(MAX_KB, maxSizeKb);
            return this;
        }

        /** A larger image is scaled down to fit within width x height. */
        public Builder maxResultSize(int width, int height) {
            options.putInt(MAX_WIDTH, width);
            options.putInt(MAX_HEIGHT, height);
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            options.putStringArray(MIME_TYPES, mimeTypes);
            return this;
        }

        public void start() {
            PickerFragment picker = new PickerFragment();
            picker.setArguments(new Bundle(options));
            fragment.getChildFragmentManager().beginTransaction().add(picker, PickerFragment.TAG).commitNow();
        }

        public void createIntent(Function1<? super Intent, Unit> onResult) {
            // Unlike the library's Intent, which opens its own screen that crops, scales and
            // compresses, this is the bare system picker, so none of those options apply to what
            // comes back.
            onResult.invoke(pickIntent(options));
        }
    }
}
