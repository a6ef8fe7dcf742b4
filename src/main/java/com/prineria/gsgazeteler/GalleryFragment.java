/*
 * Displays one newspaper page image in a zoomable view and lets the user share or save it.
 * newInstance stores the image path in the arguments. onCreateView appends that path to the base
 * URL and has Picasso deliver the bitmap to the target field, which sets it on the view and
 * reveals the footer holding the share and download buttons. Both buttons redraw the view's
 * current drawable into a new bitmap and write it as a JPEG, named with a random UUID, under a
 * GSGazeteler folder on external storage. Sharing then offers the file through a chooser, while
 * saving announces it to the media scanner.
 */
package com.prineria.gsgazeteler;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Fragment that displays one image of the news paper to the user.
 *
 */
public class GalleryFragment extends Fragment {

    public static final String ARG_IMAGE_URL = "image.url";

    ImageViewTouch galleryView;
    LinearLayout footerLayout;

    //Target class that is necessary for picasso to get image.
    private Target target = new Target() {

        //This method called after image is ready to render to the screen.
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The footer is made visible only here, after a bitmap has been set, so the share and
            // download buttons act on a loaded image.
            galleryView.setImageBitmap(bitmap);

            //Footer layout holds share and download buttons.
            footerLayout.setVisibility(View.VISIBLE);
        }

        // The failure and placeholder callbacks do nothing, so after a failed load the view stays
        // empty and the footer keeps its layout visibility.
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    public static GalleryFragment newInstance(String imageUrl) {
        GalleryFragment galleryFragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        galleryFragment.setArguments(args);
        return galleryFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        galleryView = (ImageViewTouch) view.findViewById(R.id.galleryImage);
        ImageButton shareButton = (ImageButton) view.findViewById(R.id.shareButton);
        ImageButton downloadButton = (ImageButton) view.findViewById(R.id.downloadButton);
        footerLayout = (LinearLayout) view.findViewById(R.id.footerLayout);

        String imageUrl = getArguments().getString(ARG_IMAGE_URL);
        Picasso.with(getActivity()).load(Constants.BASE_URL + imageUrl).into(target);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage(galleryView);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A FileNotFoundException from opening the output file is only logged; the user
                // sees no message in that case.
                try {
                    saveDrawable(galleryView);
                } catch (FileNotFoundException e) {
                    MyLog.log(e);
                }
            }
        });

        return view;
    }

    private void shareImage(ImageView imageView) {
        // A random UUID name keeps each shared copy from overwriting an earlier file in the
        // folder.
        UUID imageName = UUID.randomUUID();

        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        // Requires the view to already hold a drawable. The new ARGB_8888 bitmap is sized from the
        // drawable's bounds, and the drawable is drawn into it through a Canvas, giving a
        // standalone copy to compress.
        Rect bounds = drawable.getBounds();
        Bitmap bmp = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        drawable.draw(canvas);

        OutputStream fOut = null;
        try {
            File root = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "GSGazeteler" + File.separator);

            //If folder does not exist, all folders to the path will be created.
            root.mkdirs();
            // The result of mkdirs is not checked; if the folder cannot be created, opening the
            // stream below throws FileNotFoundException, which is caught and logged.
            File imageFile = new File(root, imageName.toString() + ".jpg");

            fOut = new FileOutputStream(imageFile);

            // Compress into jpeg format with 95% quality
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, fOut);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));

            startActivity(Intent.createChooser(share, "Share Image"));

        } catch (FileNotFoundException e) {
            MyLog.log(e);
        } finally {
            // The stream is closed in finally whether or not compression and the chooser launch
            // succeeded.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    MyLog.log(e);
                }
            }
        }
    }

    /**
     * Unlike shareImage, a failure to open the file is thrown to the caller, which logs it.
     */
    private void saveDrawable(ImageView imageView) throws FileNotFoundException {
        UUID imageName = UUID.randomUUID();

        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Rect bounds = drawable.getBounds();
        Bitmap bmp = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        drawable.draw(canvas);

        OutputStream fOut = null;
        try {
            File root = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "GSGazeteler" + File.separator);

            //If folder does not exist, all folders to the path will be created.
            root.mkdirs();
            File imageFile = new File(root, imageName.toString() + ".jpg");

            fOut = new FileOutputStream(imageFile);

            // Compress into jpeg format with 95% quality
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, fOut);

            Toast.makeText(getActivity(), "Resim kaydedildi.", Toast.LENGTH_SHORT).show();

            // Telling the media scanner about the new file lets gallery apps list it.
            sendBroadcast(imageFile);

        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    MyLog.log(e);
                    Toast.makeText(getActivity(), "Resim kaydedilemedi, lütfen daha sonra tekrar deneyin.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void sendBroadcast(File savedFile) {
        // From KitKat on, only the saved file is scanned with ACTION_MEDIA_SCANNER_SCAN_FILE;
        // older versions instead get an ACTION_MEDIA_MOUNTED broadcast for the whole external
        // storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(savedFile);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
        } else {
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }
}
