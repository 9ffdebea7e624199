package cn.pedant.SweetAlert;

/**
 * Stand-in for the button-style constants of the SweetAlert extra dialog {@link s}.
 */
public final class g {
    /** buttons side by side (the default) */
    public static final int a = 1;
    /** buttons stacked */
    public static final int b = 2;

    private g() {
    }
}
