/*
 * An empty abstract Canvas that AnimatedImage in this package extends.
 */
package ixtatec.microedition.crypto;

import javax.microedition.lcdui.Canvas;

public abstract class PointerCanvas extends Canvas {
}
