/*
 * Feeds a RecyclerView with one row per Gallery, each showing a remotely loaded cover image and
 * the newspaper name. onCreateViewHolder inflates a row, and its holder looks up the three child
 * views once. onBindViewHolder fills them from the list entry at that position and wires taps to
 * open GalleryActivity for that gallery. The list can be swapped later through setGalleryList,
 * which redraws every row.
 */
package com.prineria.gsgazeteler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryViewAdapter extends RecyclerView.Adapter<GalleryViewAdapter.SimpleItemViewHolder> {
    List<Gallery> galleryList;
    Context mContext;
    int resizeHeight, resizeWidth;

    public GalleryViewAdapter(Context context, List<Gallery> galleryList){
        this.galleryList = galleryList;
        this.mContext = context;
        // Decodes the bg_newspaper resource once to record its pixel height and width in the
        // resize fields.
        Bitmap bd = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.bg_newspaper);
        resizeHeight = bd.getHeight();
        resizeWidth = bd.getWidth();
    }

    @Override
    public SimpleItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_gallery_view, viewGroup, false);
        return new SimpleItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimpleItemViewHolder simpleItemViewHolder, int position) {
        final Gallery gallery = galleryList.get(position);
        // The URL is BASE_URL with the cover path appended. fit() scales the image to the
        // ImageView's measured size, so loading waits until the view is laid out, and the
        // placeholder shows meanwhile.
        Picasso.with(mContext)
                .load(Constants.BASE_URL + gallery.getCoverImage())
                .fit()
                .placeholder(R.mipmap.image_placeholder)
                .into(simpleItemViewHolder.coverImage);
        simpleItemViewHolder.newsPaperName.setText(gallery.getNewspaper());

        // A new listener is made on every bind and captures this position's gallery, so a recycled
        // holder never keeps the previous row's gallery id. The same listener serves both the row
        // container and the cover image.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra(GalleryActivity.EXTRA_GALLERY_ID, gallery.getGalleryId());
                mContext.startActivity(intent);
            }
        };
        simpleItemViewHolder.containerLayout.setOnClickListener(clickListener);
        simpleItemViewHolder.coverImage.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * Replaces the list reference and forces a full rebind, since no per-item change is known.
     */
    public void setGalleryList(List<Gallery> galleryList) {
        this.galleryList = galleryList;
        notifyDataSetChanged();
    }

    public static final class SimpleItemViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView newsPaperName;
        RelativeLayout containerLayout;

        public SimpleItemViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.coverImage);
            newsPaperName = (TextView) itemView.findViewById(R.id.newsPaperName);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.containerLayout);


        }
    }

}
