/*
 * Mutable process-wide screen size, 720 by 1280 until code overwrites it.
 */
package com.drameria.droid.library.u;

public class Global {
	public static int SCREEN_WIDTH = 720;
	public static int SCREEN_HEIGHT = 1280;

}
