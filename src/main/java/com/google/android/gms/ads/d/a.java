/*
 * Exposes a set of view ID constants under the nested class id, each taking its value from the
 * same-named field of R.id.
 */
package com.google.android.gms.ads.d;

public final class a {
    /**
     * Adding a field here needs a matching R.id entry, or compilation fails.
     */
    public static final class id {
        public static final int adj_clickable = R.id.adj_clickable;
        public static final int adj_volume_control = R.id.adj_volume_control;
        public static final int control_container = R.id.control_container;
        public static final int learn_more = R.id.learn_more;
        public static final int skip_ad_button_container = R.id.skip_ad_button_container;
        public static final int skip_ad_button_image = R.id.skip_ad_button_image;
        public static final int skip_ad_button_text = R.id.skip_ad_button_text;

    }
}
