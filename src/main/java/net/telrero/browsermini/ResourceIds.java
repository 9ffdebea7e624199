package net.telrero.browsermini;

/**
 * Attribute sets read by the browser's own custom views, by index.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Styleable {
        /** SlideView: index 0 is the layout to slide in. */
        public static final int[] slideView = R.styleable.SlideView;
        /** ToogleSLideColorButton: moving-on, fixed-on, fixed-off and moving-off drawables. */
        public static final int[] toggleSlideColorButton = R.styleable.ToogleSLideColorButton;

        private Styleable() {
        }
    }
}
