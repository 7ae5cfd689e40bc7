/*
 * Shared canvas slot: null until GameMidlet.startApp builds and stores one.
 */
package ixtatec.microedition.display;

import javax.microedition.lcdui.Displayable;

public final class CanvasHolder {
   public static Displayable canvas;
}
