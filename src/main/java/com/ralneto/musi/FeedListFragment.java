package com.ralneto.musi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.ralneto.musi.lqloai34.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the catalogue's songs. A tap on a row opens the player with that row's position.
 */
public class FeedListFragment extends ListFragment {
    /**
     * The catalogue, read by the player by index. Filled from the song_titles and song_urls
     * arrays, which list the same songs in the same order.
     */
    public static List<Song> feedItems = new ArrayList<>();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String[] titles = getResources().getStringArray(R.array.song_titles);
        String[] urls = getResources().getStringArray(R.array.song_urls);
        feedItems.clear();
        for (int i = 0; i < titles.length; i++) {
            Song song = new Song();
            song.setTitle(titles[i]);
            song.setUrl(urls[i]);
            feedItems.add(song);
        }
        setListAdapter(new SongListAdapter(getActivity(), feedItems));
    }

    public void onListItemClick(ListView listView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), baj_rakam_jowj.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
