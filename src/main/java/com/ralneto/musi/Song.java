/*
 * Holds a song's title and the URL it is played from as package-visible fields with getters and
 * setters, and implements Parcelable.
 */
package com.ralneto.musi;

import android.os.Parcel;
import android.os.Parcelable;

public class Song implements Parcelable {
    public static final int CREATOR = 1;
    String title;
    String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0, meaning the parcelled contents include no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
