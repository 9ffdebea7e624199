package cn.pedant.SweetAlert;

/**
 * Stand-in for the alert-type constants of the SweetAlert extra dialog {@link s}.
 */
public final class d_2 {
    /** the normal alert */
    public static final int b = 1;

    private d_2() {
    }
}
