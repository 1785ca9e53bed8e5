package android.support.v7.recyclerview;

/**
 * Generated resource constants. Each value must match the id in the packaged resource table, so
 * change the resources and regenerate rather than editing numbers here.
 */
public final class R {

    /**
     * Resource ids looked up by name, separate from the index constants in styleable.
     */
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131230809;
        public static final int compat_button_inset_vertical_material = 2131230810;
        public static final int compat_button_padding_horizontal_material = 2131230811;
        public static final int compat_button_padding_vertical_material = 2131230812;
        public static final int compat_control_corner_material = 2131230813;
        public static final int fastscroll_default_thickness = 2131230846;
        public static final int fastscroll_margin = 2131230847;
        public static final int fastscroll_minimum_range = 2131230848;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230856;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230857;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230858;
        public static final int notification_action_icon_size = 2131230859;
        public static final int notification_action_text_size = 2131230860;
        public static final int notification_big_circle_margin = 2131230861;
        public static final int notification_content_margin_start = 2131230746;
        public static final int notification_large_icon_height = 2131230862;
        public static final int notification_large_icon_width = 2131230863;
        public static final int notification_main_column_padding_top = 2131230747;
        public static final int notification_media_narrow_margin = 2131230748;
        public static final int notification_right_icon_size = 2131230864;
        public static final int notification_right_side_padding_top = 2131230744;
        public static final int notification_small_icon_background_padding = 2131230865;
        public static final int notification_small_icon_size_as_large = 2131230866;
        public static final int notification_subtext_size = 2131230867;
        public static final int notification_top_pad = 2131230868;
        public static final int notification_top_pad_large_text = 2131230869;
    }

    /**
     * Each int array lists attribute ids, and the int constants beside it are positions in that
     * array, used to read the resolved values. Reordering an array without renumbering its
     * constants reads the wrong attribute.
     */
    public static final class styleable {
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * Example: FontFamily_fontProviderCerts is 3, so it reads the fourth entry of FontFamily.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamily = {
                2130772209,
                2130772210, 2130772211, 2130772212, 2130772213,
                2130772214
        };

        /**
         * Three entries: fontStyle at 0, font at 1, fontWeight at 2.
         */
        public static final int[] FontFamilyFont = {
                2130772215,
                2130772216, 2130772217
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;

        /**
         * The first two entries are the platform attributes for the android_ constants at indices
         * 0 and 1. The rest follow the order of their constants, 2 through 10, eleven entries in
         * all.
         */
        public static final int[] RecyclerView = {
                16842948,
                16842993, 2130772249, 2130772250, 2130772251, 2130772252,
                2130772253, 2130772254, 2130772255, 2130772256,
                2130772257
        };
    }
}
