package com.ralneto.musi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralneto.musi.lqloai34.R;

/**
 * The song list screen that the splash opens. Its layout holds FeedListFragment.
 */
public class hjjjkk extends AppCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hjjjkk);
    }
}
