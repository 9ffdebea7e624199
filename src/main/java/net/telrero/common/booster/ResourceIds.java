/*
 * Groups the booster's resource handles by kind into nested static holders that are never
 * instantiated, so each is read by class path alone, as in ResourceIds.Strings.labelDone.
 * AppListAdapter passes Layouts.layoutItem to LayoutInflater.inflate. BoostTask passes four
 * Strings labels to getString and Colors.colorAccent to getColor. Most holders carry single int
 * handles; Styleable instead carries int arrays plus a separate run of small int indexes.
 */
package net.telrero.common.booster;

/**
 * Integer resource handles that the booster classes pass to Android calls such as inflate,
 * getString and getColor. Every int field here is a compile-time constant, so javac copies its
 * value into each class that reads it. After changing a value, recompile those readers too, or
 * they keep the old number. The numbers the booster reads are pinned in res/values/public.xml;
 * the names that never had a number take theirs from R.
 */
public final class ResourceIds {
    
    /**
     * All twelve values are distinct. Keep them distinct when adding one, or two names would refer
     * to the same view. Each is pinned in res/values/public.xml to the booster_* id of that name.
     */
    public static final class Ids {
        public static final int countText = 2131624188;
        public static final int profileList = 2131624209;
        public static final int drawer = 2131624094;
        public static final int profileButton = 2131624452;
        public static final int titleText = 2131624186;
        public static final int progressView = 2131624450;
        public static final int boostButton = 2131624451;
        public static final int valueText = 2131624187;
        public static final int profileSummary = 2131624210;
        public static final int profileMenu = 2131624152;
        public static final int statusText = 2131624449;
        public static final int toolbar = 2131624553;
    }

    /**
     * Holds one drawable handle. Like every handle in this file, the int only locates a resource;
     * the image itself is loaded through a resource lookup at run time.
     */
    public static final class Drawables {
        public static final int drawableIcon = 2131230734;
    }

    /**
     * Holds one plurals handle. A plurals resource yields different text for different quantities,
     * so its reader must supply a count when looking it up.
     */
    public static final class Plurals {
        public static final int pluralApps = 2131689478;
    }

    /**
     * layoutItem is inflated by AppListAdapter.getView for each row with no view to recycle. The
     * result is cast straight to UserProfileContentView, so that layout's root element must be
     * that view class or getView throws ClassCastException.
     */
    public static final class Layouts {
        public static final int boost = 2130968603;
        public static final int layoutItem = 2130968803;
        public static final int splash = 2130968773;
        public static final int profileDialog = 2130968802;
    }

    /**
     * The boost screen's options menu (its profile item is Ids.profileMenu).
     */
    public static final class Menus {
        /**
         * Taken from R, this handle follows whatever id each resource build assigns to
         * booster_main. It is inlined into readers only if that R field is itself a constant.
         */
        public static final int menuMain = net.telrero.browsermini.R.menu.booster_main;
    }

    /**
     * True turns on the channel-id toast (five taps on the status text).
     */
    public static final class Bools {
        /**
         * This is a bool resource handle, not the flag itself. The true or false value is looked
         * up from resources at run time, so switching debug mode means editing booster_debug_mode,
         * not this file.
         */
        public static final int debugMode = net.telrero.browsermini.R.bool.booster_debug_mode;
    }

    public static final class Colors{
        /**
         * BoostTask.onPreExecute fetches this color with getResources().getColor and sets it as
         * the progress view's highlight while a boost runs. onPostExecute resets the highlight to
         * 0.
         */
        public static final int colorAccent = 2131558647;
    }

    /**
     * labelRunning and labelDone become the progress view's label at the start and end of each
     * BoostTask run.
     */
    public static final class Strings{
        public static final int labelDone = 2131165246;
        public static final int boostingMessage = 2131165245;
        public static final int labelRunning = 2131165248;
        /**
         * BoostTask formats this string with one Integer argument, the progress view's final
         * value, and passes the result to Html.fromHtml. So the text may carry HTML markup, and
         * its format placeholders must fit one integer; that call suppresses the
         * StringFormatInvalid lint check.
         */
        public static final int labelBoostedCount = 2131165249;
        /**
         * Shown instead of labelBoostedCount when the final progress is 0 or less. It is read with
         * no format arguments but still passed through Html.fromHtml.
         */
        public static final int labelBoostedNone = 2131165250;
        public static final int exitHint = 2131165256;
        public static final int defaultProfile = 2131165664;
        public static final int profileDialogTitle = 2131165679;
        /**
         * Taken from R like menuMain, so the resource build assigns its value.
         */
        public static final int progressText = net.telrero.browsermini.R.string.booster_progress_text;
    }


    /**
     * These int[] fields are not compile-time constants. Each reader holds a reference to the one
     * array created when this class initializes, so changing an array's contents here reaches
     * readers without recompiling them, unlike the int fields. Every non-empty array lists its
     * values in ascending numeric order.
     */
    public static final class Styleable{
        public static final int[] styleableAttrs01 = {2130772047};
        /**
         * Holds 27 values. Its last one, 2130772400, also appears inside styleableAttrs44, and
         * 2130771985, 2130772036, 2130772070 and 2130772071 recur in other arrays.
         */
        public static final int[] styleableAttrs02 = {
                2130771985, 2130772036, 2130772048, 2130772049, 2130772050, 
                2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 
                2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 
                2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 
                2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 
                2130772071, 2130772400, };
        /**
         * 16842931 opens three arrays: this one, styleableAttrs18 and styleableAttrs24.
         */
        public static final int[] styleableAttrs03 = {16842931 };
        public static final int[] styleableAttrs04 = {16843071 };
        /**
         * Empty, so reading any element of it throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] styleableAttrs05 = {};
        public static final int[] styleableAttrs06 = {2130771985, 2130772051, 2130772052, 2130772056, 2130772058, 2130772072};
        public static final int[] styleableAttrs07 = {2130772073, 2130772074 };
        public static final int[] styleableAttrs08 = {16842994, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090 };
        public static final int[] styleableAttrs09 = {16842964, 2130772070, 2130772095 };
        public static final int[] styleableAttrs10 = {2130772096, 2130772097 };
        public static final int[] styleableAttrs11 = {16842804, 2130772098 };
        public static final int[] styleableAttrs12 = {
                2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 
                2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 
                2130772109, 2130772110, 2130772111, 2130772112, };
        public static final int[] styleableAttrs13 = {
                2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 
                2130772135, 2130772136, 2130772137, };
        public static final int[] styleableAttrs14 = {2130772138, 2130772139 };
        public static final int[] styleableAttrs15 = {
                2130772036, 2130772140, 2130772141, 2130772142, 2130772143, 
                2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 
                2130772149, 2130772150, 2130772151, 2130772152, };
        public static final int[] styleableAttrs16 = {16843015, 2130772153, 2130772154 };
        public static final int[] styleableAttrs17 = {2130772155, 2130772156 };
        public static final int[] styleableAttrs18 = {16842931, 2130772157, 2130772158, 2130772159, 2130772160 };
        public static final int[] styleableAttrs19 = {
                2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 
                2130772173, 2130772174, 2130772175, 2130772176, 2130772177, 
                2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 
                2130772183, };
        public static final int[] styleableAttrs20 = {
                2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 
                2130772189, 2130772190, 2130772191, };
        /**
         * Shares its first two values with styleableAttrs09 and its last two with
         * styleableAttrs48.
         */
        public static final int[] styleableAttrs21 = {16842964, 2130772070, 2130772194, 2130772195, 2130772196, 2130772197, 2130772517, 2130772518 };
        public static final int[] styleableAttrs22 = {2130772214, 2130772215, 2130772216, 2130772217, 2130772218 };
        public static final int[] styleableAttrs23 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130772055, 2130772221, 2130772222, 2130772223 };
        public static final int[] styleableAttrs24 = {16842931, 16842996, 16842997, 16843137 };
        public static final int[] styleableAttrs25 = {16843436, 16843437 };
        public static final int[] styleableAttrs26 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        public static final int[] styleableAttrs27 = {
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 
                16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 
                16843375, 2130772230, 2130772231, 2130772232, 2130772233, };
        public static final int[] styleableAttrs28 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130772234 };
        public static final int[] styleableAttrs29 = {16842964, 16842973, 16843039, 2130772070, 2130772242, 2130772243, 2130772244, 2130772245, 2130772246, 2130772247 };
        public static final int[] styleableAttrs30 = {2130772248 };
        /**
         * 16843126 also opens styleableAttrs39.
         */
        public static final int[] styleableAttrs31 = {16843126, 2130772249 };
        public static final int[] styleableAttrs32 = {2130772250 };
        public static final int[] styleableAttrs33 = {2130772255, 2130772256, 2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262, 2130772263 };
        public static final int[] styleableAttrs34 = {2130772271, 2130772272, 2130772273, 2130772274, 2130772275 };
        public static final int[] styleableAttrs35 = {2130772295 };
        public static final int[] styleableAttrs36 = {2130772296 };
        public static final int[] styleableAttrs37 = {
                16842970, 16843039, 16843296, 16843364, 2130772297, 2130772298, 
                2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 
                2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 
                2130772309, };
        public static final int[] styleableAttrs38 = {16843039, 2130772070, 2130772322 };
        public static final int[] styleableAttrs39 = {16843126, 16843131, 16843362, 2130772071 };
        public static final int[] styleableAttrs40 = {16843044, 16843045, 16843074, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328, 2130772329 };
        public static final int[] styleableAttrs41 = {
                2130772330, 2130772331, 2130772332, 2130772333, 2130772334, 
                2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 
                2130772340, 2130772341, 2130772342, 2130772343, 2130772344, 
                2130772345, };
        public static final int[] styleableAttrs42 = {
                16842901, 16842902, 16842903, 16842904, 
                16843105, 16843106, 16843107, 16843108, 2130772098 };
        public static final int[] styleableAttrs43 = {16842906, 16843088, 2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353 };
        /**
         * The longest array, with 111 values: two smaller ones, then every integer from 2130772354
         * through 2130772462 in a row.
         */
        public static final int[] styleableAttrs44 = {
                16842839, 16842926, 2130772354, 2130772355, 2130772356, 
                2130772357, 2130772358, 2130772359, 2130772360, 2130772361, 
                2130772362, 2130772363, 2130772364, 2130772365, 2130772366, 
                2130772367, 2130772368, 2130772369, 2130772370, 2130772371, 
                2130772372, 2130772373, 2130772374, 2130772375, 2130772376, 
                2130772377, 2130772378, 2130772379, 2130772380, 2130772381, 
                2130772382, 2130772383, 2130772384, 2130772385, 2130772386, 
                2130772387, 2130772388, 2130772389, 2130772390, 2130772391, 
                2130772392, 2130772393, 2130772394, 2130772395, 2130772396, 
                2130772397, 2130772398, 2130772399, 2130772400, 2130772401, 
                2130772402, 2130772403, 2130772404, 2130772405, 2130772406, 
                2130772407, 2130772408, 2130772409, 2130772410, 2130772411, 
                2130772412, 2130772413, 2130772414, 2130772415, 2130772416, 
                2130772417, 2130772418, 2130772419, 2130772420, 2130772421, 
                2130772422, 2130772423, 2130772424, 2130772425, 2130772426, 
                2130772427, 2130772428, 2130772429, 2130772430, 2130772431, 
                2130772432, 2130772433, 2130772434, 2130772435, 2130772436, 
                2130772437, 2130772438, 2130772439, 2130772440, 2130772441, 
                2130772442, 2130772443, 2130772444, 2130772445, 2130772446, 
                2130772447, 2130772448, 2130772449, 2130772450, 2130772451, 
                2130772452, 2130772453, 2130772454, 2130772455, 2130772456, 
                2130772457, 2130772458, 2130772459, 2130772460, 2130772461, 
                2130772462, };
        public static final int[] styleableAttrs45 = {2130772463, 2130772464, 2130772465 };
        public static final int[] styleableAttrs46 = {
                16842927, 16843072, 2130772036, 2130772050, 2130772054, 
                2130772066, 2130772067, 2130772068, 2130772069, 2130772071, 
                2130772481, 2130772482, 2130772483, 2130772484, 2130772485, 
                2130772486, 2130772487, 2130772488, 2130772489, 2130772490, 
                2130772491, 2130772492, 2130772493, 2130772494, 2130772495, };
        public static final int[] styleableAttrs47 = {16842752, 16842970, 2130772514, 2130772515, 2130772516 };
        public static final int[] styleableAttrs48 = {16842964, 2130772517, 2130772518 };
        public static final int[] styleableAttrs49 = {16842960, 16842994, 16842995 };
        
        /**
         * These are plain int constants, so the inlining rule in the class comment applies to
         * them. They are listed out of suffix order, range from 0 to 15 and repeat freely:
         * styleableIndex05, 19, 26 and 33 are all 0. The 39 names run from 01 to 39 with no gaps.
         */
        public static final int styleableIndex09 = 2;
        public static final int styleableIndex21 = 10;
        public static final int styleableIndex32 = 3;
        public static final int styleableIndex37 = 9;
        public static final int styleableIndex39 = 6;
        public static final int styleableIndex08 = 4;
        public static final int styleableIndex07 = 5;
        public static final int styleableIndex19 = 0;
        public static final int styleableIndex17 = 1;
        public static final int styleableIndex03 = 1;
        public static final int styleableIndex12 = 3;
        public static final int styleableIndex13 = 4;
        public static final int styleableIndex31 = 5;
        public static final int styleableIndex24 = 2;
        public static final int styleableIndex28 = 11;
        public static final int styleableIndex16 = 13;
        public static final int styleableIndex23 = 6;
        public static final int styleableIndex38 = 7;
        public static final int styleableIndex35 = 8;
        public static final int styleableIndex06 = 7;
        public static final int styleableIndex04 = 6;
        public static final int styleableIndex30 = 12;
        public static final int styleableIndex02 = 3;
        public static final int styleableIndex15 = 14;
        public static final int styleableIndex11 = 15;
        public static final int styleableIndex01 = 4;
        public static final int styleableIndex33 = 0;
        public static final int styleableIndex36 = 10;
        public static final int styleableIndex14 = 12;
        public static final int styleableIndex10 = 11;
        public static final int styleableIndex05 = 0;
        public static final int styleableIndex20 = 9;
        public static final int styleableIndex22 = 7;
        public static final int styleableIndex27 = 1;
        public static final int styleableIndex25 = 5;
        public static final int styleableIndex34 = 2;
        public static final int styleableIndex29 = 13;
        public static final int styleableIndex18 = 8;
        /**
         * styleableIndex26 closes the run. A new index can go anywhere in the list, since readers
         * reach fields by name, not by position.
         */
        public static final int styleableIndex26 = 0;
    }

}
