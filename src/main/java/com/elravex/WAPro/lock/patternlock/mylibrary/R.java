package com.elravex.WAPro.lock.patternlock.mylibrary;

import com.elravex.WAPro.ProRes;

public class R {
    public static final class drawable {
        public static final int pattern_btn_touched = ProRes.getResID("pattern_btn_touched", "drawable");
        public static final int pattern_button_untouched = ProRes.getResID("pattern_button_untouched", "drawable");
        public static final int pattern_circle_blue = ProRes.getResID("pattern_circle_blue", "drawable");
        public static final int pattern_circle_green = ProRes.getResID("pattern_circle_green", "drawable");
        public static final int pattern_circle_white = ProRes.getResID("pattern_circle_white", "drawable");

    }


    public static final class styleable {
        // Indices into PatternView
        public static final int PatternView_circleColor = 4;
        public static final int PatternView_dotColor = 5;
        public static final int PatternView_gridColumns = 2;
        public static final int PatternView_gridRows = 1;
        public static final int PatternView_maxSize = 0;
        public static final int PatternView_pathColor = 3;
        public static final int[] PatternView = new int[]{
                 ProRes.getResID("circleSize", "attr"),
                ProRes.getResID("gridRows", "attr"),
                ProRes.getResID("gridColumns", "attr"),
                ProRes.getResID("pathColor", "attr"),
                ProRes.getResID("circleColor", "attr"),
                ProRes.getResID("dotColor", "attr")
        };
    }
}
