/*
 * Supplies an AdapterView with one row per song in the list passed to the constructor, drawing
 * each song's title in the JannaLT font. At indexes that are positive multiples of five, getView
 * returns a banner-ad row and sends a fresh AdMob request for it. getCount and getItem still read
 * the same song list.
 */
package com.ralneto.musi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralneto.musi.lqloai34.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends BaseAdapter {
    private AdView adView;
    Context context;
    LayoutInflater inflater;
    /**
     * A separate ArrayList filled from the list at construction, so later changes to that list do
     * not reach it, unlike tracks, which holds the caller's list itself.
     */
    private ArrayList<Song> trackCopy;
    private List<Song> tracks=null;

    public SongListAdapter(Activity activity, List<Song> list) {
        this.context = activity;
        this.tracks = list;
        this.inflater =LayoutInflater.from(activity);
        trackCopy=new ArrayList<>();
        trackCopy.addAll(list);
    }

    public int getCount() {
        return this.tracks.size();
    }

    public Object getItem(int i) {
        return this.tracks.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * For example, i = 10 gives 10 % 5 == 0 and a banner row, while i = 0 and i = 7 take the song
     * branch.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every fifth row (except the first) shows a banner ad instead of a song
        if (i <= 0 || i % 5 != 0) {
            // A new row is inflated on every call rather than reusing view, so a recycled banner
            // row never ends up holding a song title.
            view = this.inflater.inflate(R.layout.wwe, null);
            TextView textView = view.findViewById(R.id.titleid);
            textView.setText(this.tracks.get(i).getTitle());
            // The font is read from assets again for each song row.
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "JannaLT-Regular.ttf"));
            return view;
        }
        View bannerRow = this.inflater.inflate(R.layout.bajilans1, null);
        Log.i("Inicio en 10", "inicio anuncio");
        bannerRow.findViewById(R.id.adView).setVisibility(View.VISIBLE);
        // Only the most recently built banner stays in this field; earlier ones keep loading
        // inside their own rows.
        this.adView = bannerRow.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        return bannerRow;
    }
}
