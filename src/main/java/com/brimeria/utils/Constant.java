/*
 * Holds app-wide constants: a storage permission pair, two 1080 size values, a build flag, two
 * launch and show thresholds, relative paths for the text font and collage layouts, a colour
 * palette, and lists of shape mask, frame and thumbnail images. Every member is static, so callers
 * read the fields directly. The shape, shape_frame and shape_thumb arrays share one ordering, two
 * entries per shape, and the thumbnail list carries one extra leading entry.
 */
package com.brimeria.utils;

import android.Manifest;

import com.brimeria.R;

public class Constant {

    /**
     * Read and write external storage permissions are kept in one array so they can be requested
     * or checked together.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    public static final int MAIN_BITMAP_SIZE = 1080;
    public static final int STANDARD_ASPECT_VAL = 1080;

    public static class Config {
        /**
         * This is a compile-time constant, so the Java compiler can drop any branch guarded by it
         * while it stays false.
         */
        public static final boolean DEVELOPER_MODE = false;
    }

    public static final String DEFAULT_ADS_PACKAGE = "com.opex.uninstallmanager";

    /**
     * These are static final primitives, which javac inlines into the classes that read them, so
     * changing a value needs those classes rebuilt too.
     */
    public static final int LAUNCH_UNTIL_PROMPT = 2;
    public static final int SHOW_UNTIL_PROMPT = 5;

    public static final String URL_PRIVACY_POLICY = "http://app.example/privacy.html";

    public static final String TEXT_FONT_PATH = "fonts/Roboto-Black.ttf";

    public static final int count = 8;
    /**
     * Nine relative paths into the config folder, one JSON file per collage layout, in numbered
     * order.
     */
    public static final String[] STR_COLLAGE_JSON_PATH = new String[]{
            "config/collage1.json",
            "config/collage2.json",
            "config/collage3.json",
            "config/collage4.json",
            "config/collage5.json",
            "config/collage6.json",
            "config/collage7.json",
            "config/collage8.json",
            "config/collage9.json"};

    /**
     * Colours are stored as signed ints, and any code that picks a colour by position depends on
     * this order, so inserting a value shifts every later index.
     */
    public static final int[] color = {-1, -1057075, -3323318, -3381658, -4432552, -44215, -172461, -164754, -148300, -37302, -24439, -1409443, -4954291, -5936817, -35528, -32951, -2255755, -32189, -23436, -6323856, -3304075, -1061448, -2717095, -2184568, -350356, -12373, -17016, -140875, -23741, -1057851, -18861, -1587561, -7702179, -333899, -12472, -206475, -140435, -202621, -989039, -1250626, -4540308, -131980, -103, -3808380, -5051299, -7886485, -5708640, -14293475, -8978566, -9323400, -9589119, -6298945, -14898056, -13583729, -12202334, -12865393, -14888030, -15237011, -15368072, -14692661, -8856606, -8921625, -12498356, -15098179, -14898743, -6631701, -15054730, -15108910, -13931324, -14715394, -3813146, -5195834, -10651957, -6115888, -6841686, -5394986, -9214275, -9157944, -8891991, -6454854, -7180626, -3300130, -7384931, -3971899, -295171, -232195, -7453307, -57906, -46896, -1660713, -4176753, -9547424, -2276206, -48220, -629585, -215851, -568428, -21812, -1890965, -1171379, -46740, -1075030, -234363, -251833, -25686, -3456684, -1184275, -2369582, -3291710, -6975092, -14474461, -16777216};

    /**
     * Both folder prefixes end in a slash so they can be joined directly to a name from shape or
     * shape_frame, for example SHAPE_FOLDER plus shape[2] gives shape/shape_2.png.
     */
    public static final String SHAPE_FOLDER = "shape/";
    public static final String SHAPE_FRAME_FOLDER = "shape_frame/";
    /**
     * Each of the 11 shape images appears twice in a row, giving 22 entries, so indices 2k and
     * 2k+1 both resolve to shape k+1.
     */
    public static final String[] shape = {
            "shape_1.png",
            "shape_1.png",
            "shape_2.png",
            "shape_2.png",
            "shape_3.png",
            "shape_3.png",
            "shape_4.png",
            "shape_4.png",
            "shape_5.png",
            "shape_5.png",
            "shape_6.png",
            "shape_6.png",
            "shape_7.png",
            "shape_7.png",
            "shape_8.png",
            "shape_8.png",
            "shape_9.png",
            "shape_9.png",
            "shape_10.png",
            "shape_10.png",
            "shape_11.png",
            "shape_11.png"};

    /**
     * This array uses the same doubled order as shape, so one index picks the frame whose number
     * matches the shape at that position.
     */
    public static final String[] shape_frame = {
            "shape_frame_1.png",
            "shape_frame_1.png",
            "shape_frame_2.png",
            "shape_frame_2.png",
            "shape_frame_3.png",
            "shape_frame_3.png",
            "shape_frame_4.png",
            "shape_frame_4.png",
            "shape_frame_5.png",
            "shape_frame_5.png",
            "shape_frame_6.png",
            "shape_frame_6.png",
            "shape_frame_7.png",
            "shape_frame_7.png",
            "shape_frame_8.png",
            "shape_frame_8.png",
            "shape_frame_9.png",
            "shape_frame_9.png",
            "shape_frame_10.png",
            "shape_frame_10.png",
            "shape_frame_11.png",
            "shape_frame_11.png"
    };

    /**
     * There are 23 entries: no_frame first, then a left and a right thumbnail for each shape from
     * 1 to 11, so shape_thumb[i+1] lines up with shape[i], e.g. shape_thumb[1] is left_1 while
     * shape[0] is shape_1.png.
     */
    public static final int[] shape_thumb={R.drawable.no_frame,
            R.drawable.shape_thumb_left_1,
            R.drawable.shape_thumb_right_1,
            R.drawable.shape_thumb_left_2,
            R.drawable.shape_thumb_right_2,
            R.drawable.shape_thumb_left_3,
            R.drawable.shape_thumb_right_3,
            R.drawable.shape_thumb_left_4,
            R.drawable.shape_thumb_right_4,
            R.drawable.shape_thumb_left_5,
            R.drawable.shape_thumb_right_5,
            R.drawable.shape_thumb_left_6,
            R.drawable.shape_thumb_right_6,
            R.drawable.shape_thumb_left_7,
            R.drawable.shape_thumb_right_7,
            R.drawable.shape_thumb_left_8,
            R.drawable.shape_thumb_right_8,
            R.drawable.shape_thumb_left_9,
            R.drawable.shape_thumb_right_9,
            R.drawable.shape_thumb_left_10,
            R.drawable.shape_thumb_right_10,
            R.drawable.shape_thumb_left_11,
            R.drawable.shape_thumb_right_11,

    };

}
