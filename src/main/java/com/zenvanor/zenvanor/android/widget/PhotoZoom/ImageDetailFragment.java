/*
 * Shows one image URL as a full-screen page: newInstance stores the URL in the fragment's
 * arguments, and onCreateView builds an ImageView in code for Glide to fill.
 */
package com.zenvanor.zenvanor.android.widget.PhotoZoom;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One page of a photo pager: the image at the given URL, fitted to the screen on black.
 */
public class ImageDetailFragment extends Fragment {
    private static final String ARG_URL = "url";

    /**
     * The URL goes through setArguments rather than a field so it survives the framework
     * recreating the fragment; onCreateView reads it back from getArguments.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(getArguments().getString(ARG_URL)).into(imageView);
        return imageView;
    }
}
