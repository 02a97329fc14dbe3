package app.util;

public class Throttle {

    public static long lastTime = 0;

    // True when at least 100 ms have passed since the previous call.
    public static boolean checkInterval(){
	long t = System.currentTimeMillis();
	// Updates the timestamp even when refused, so steady calls under 100 ms stay blocked.
	boolean allow = (t - lastTime) >= 100;
	lastTime = t;
	return allow;
    }
}
