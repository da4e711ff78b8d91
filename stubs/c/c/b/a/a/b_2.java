package c.c.b.a.a;

/**
 * Stand-in for the ad SDK (not served here): the ad listener. No ad ever loads, so the stand-in
 * never calls it.
 */
public class b_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad loaded. */
    public void d() {
    }
}
