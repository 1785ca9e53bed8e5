package com.google.android.gms.ads.d;

public final class a {
    /**
     * Each field copies one R.id view id, so its value comes from the resource table.
     */
    public static final class a_2 {
        public static final int s1 = R.id.adj_clickable;
        public static final int s2 = R.id.adj_volume_control;
        public static final int s3 = R.id.control_container;
        public static final int s4 = R.id.learn_more;
        public static final int s5 = R.id.skip_ad_button_container;
        public static final int s6 = R.id.skip_ad_button_image;
        public static final int s7 = R.id.skip_ad_button_text;

    }
}
