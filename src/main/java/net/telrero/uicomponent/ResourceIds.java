/*
 * Holds fixed tables of integer ids in the nested StyleableIds class, plus four small int
 * constants. No logic runs here; every member is a public static final value that callers read
 * directly by index. Each array lists its ids in strictly ascending order, and a caller's index
 * refers to a position, so inserting, removing or reordering entries shifts the meaning of every
 * later index. final fixes only the array references: the elements stay writable, and a write
 * through one reference is seen by every reader.
 */
package net.telrero.uicomponent;

/**
 * 描述:资源id的类
 */
public final class ResourceIds {

    /**
     * Only static constants live here, so no instance is needed to read them.
     */
    public static final class StyleableIds {
        /**
         * VALUE_ZERO to VALUE_THREE hold 0 to 3, declared out of numeric order; as compile-time
         * constants they are inlined into callers, so changing one needs those callers recompiled.
         */
        public static final int VALUE_ZERO = 0;
        public static final int VALUE_THREE = 3;
        public static final int VALUE_TWO = 2;
        public static final int VALUE_ONE = 1;
        /**
         * 27 ids, so valid indices run 0 to 26. Its first id also opens ATTRS_E, and its last,
         * 2130772400, reappears in ATTRS_BB. Each array is a separate object, so editing one
         * leaves the other unchanged.
         */
        public static final int[] ATTRS_A = new int[]{
                2130771985, 2130772036, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052,
                2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060,
                2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068,
                2130772069, 2130772070, 2130772071, 2130772400};
        /**
         * One entry, so index 0 is the only valid one; the same id opens ATTRS_L.
         */
        public static final int[] ATTRS_B = new int[]{
                16842931};
        public static final int[] ATTRS_C = new int[]{
                16843071};
        /**
         * Zero length: any index, even 0, throws ArrayIndexOutOfBoundsException.
         */
        public static final int[] ATTRS_D = new int[0];
        /**
         * Six ids; all but the last, 2130772072, also occur in ATTRS_A.
         */
        public static final int[] ATTRS_E = new int[]{
                2130771985, 2130772051, 2130772052, 2130772056, 2130772058, 2130772072};
        public static final int[] ATTRS_F = new int[]{
                2130772073, 2130772074};
        public static final int[] ATTRS_G = new int[]{
                16842994, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090};
        public static final int[] ATTRS_H = new int[]{
                16842804, 2130772098};
        public static final int[] ATTRS_I = new int[]{
                16843015, 2130772153, 2130772154};
        /**
         * Eight consecutive ids, so index i holds 2130772184 + i; for example, index 7 holds
         * 2130772191.
         */
        public static final int[] ATTRS_J = new int[]{
                2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190,
                2130772191};
        public static final int[] ATTRS_K = new int[]{
                16842927, 16842948, 16843046, 16843047, 16843048, 2130772055, 2130772221, 2130772222,
                2130772223};
        public static final int[] ATTRS_L = new int[]{
                16842931, 16842996, 16842997, 16843137};
        public static final int[] ATTRS_M = new int[]{
                16843436, 16843437};
        public static final int[] ATTRS_N = new int[]{
                16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * Every entry of ATTRS_N except its last, 16843232, also appears here, at different
         * positions.
         */
        public static final int[] ATTRS_O = new int[]{
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130772230, 2130772231, 2130772232, 2130772233};
        public static final int[] ATTRS_P = new int[]{
                16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130772234};
        public static final int[] ATTRS_Q = new int[]{
                16843126, 2130772249};
        public static final int[] ATTRS_R = new int[]{
                2130772250};
        /**
         * Four consecutive ids: index i holds 2130772251 + i.
         */
        public static final int[] ATTRS_S = new int[]{
                2130772251, 2130772252, 2130772253, 2130772254};
        public static final int[] ATTRS_X = new int[]{
                16842970, 16843039, 16843296, 16843364, 2130772297, 2130772298, 2130772299, 2130772300,
                2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308,
                2130772309};
        public static final int[] ATTRS_Y = new int[]{
                16843126, 16843131, 16843362, 2130772071};
        public static final int[] ATTRS_Z = new int[]{
                16843044, 16843045, 16843074, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327,
                2130772328, 2130772329};
        /**
         * Its last id also ends ATTRS_H.
         */
        public static final int[] ATTRS_AA = new int[]{
                16842901, 16842902, 16842903, 16842904, 16843105, 16843106, 16843107, 16843108, 2130772098};
        /**
         * 111 ids: two, then the run 2130772354 to 2130772462 with no gaps. For i ≥ 2, index i
         * holds 2130772354 + (i − 2); for example, index 48 holds 2130772400, the id that also
         * ends ATTRS_A.
         */
        public static final int[] ATTRS_BB = new int[]{
                16842839, 16842926, 2130772354, 2130772355, 2130772356, 2130772357, 2130772358, 2130772359,
                2130772360, 2130772361, 2130772362, 2130772363, 2130772364, 2130772365, 2130772366, 2130772367,
                2130772368, 2130772369, 2130772370, 2130772371, 2130772372, 2130772373, 2130772374, 2130772375,
                2130772376, 2130772377, 2130772378, 2130772379, 2130772380, 2130772381, 2130772382, 2130772383,
                2130772384, 2130772385, 2130772386, 2130772387, 2130772388, 2130772389, 2130772390, 2130772391,
                2130772392, 2130772393, 2130772394, 2130772395, 2130772396, 2130772397, 2130772398, 2130772399,
                2130772400, 2130772401, 2130772402, 2130772403, 2130772404, 2130772405, 2130772406, 2130772407,
                2130772408, 2130772409, 2130772410, 2130772411, 2130772412, 2130772413, 2130772414, 2130772415,
                2130772416, 2130772417, 2130772418, 2130772419, 2130772420, 2130772421, 2130772422, 2130772423,
                2130772424, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430, 2130772431,
                2130772432, 2130772433, 2130772434, 2130772435, 2130772436, 2130772437, 2130772438, 2130772439,
                2130772440, 2130772441, 2130772442, 2130772443, 2130772444, 2130772445, 2130772446, 2130772447,
                2130772448, 2130772449, 2130772450, 2130772451, 2130772452, 2130772453, 2130772454, 2130772455,
                2130772456, 2130772457, 2130772458, 2130772459, 2130772460, 2130772461, 2130772462};
        /**
         * 25 ids: the eight after the first two also appear in ATTRS_A, and the last fifteen run
         * without gaps from 2130772481 to 2130772495.
         */
        public static final int[] ATTRS_CC = new int[]{
                16842927, 16843072, 2130772036, 2130772050, 2130772054, 2130772066, 2130772067, 2130772068,
                2130772069, 2130772071, 2130772481, 2130772482, 2130772483, 2130772484, 2130772485, 2130772486,
                2130772487, 2130772488, 2130772489, 2130772490, 2130772491, 2130772492, 2130772493, 2130772494,
                2130772495};
        public static final int[] ATTRS_DD = new int[]{
                16842752, 16842970, 2130772514, 2130772515, 2130772516};
        public static final int[] ATTRS_EE = new int[]{
                16842964, 2130772517, 2130772518};
        public static final int[] ATTRS_FF = new int[]{
                16842960, 16842994, 16842995};
    }
}
