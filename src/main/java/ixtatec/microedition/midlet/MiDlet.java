/*
 * A base MIDlet that records the latest constructed instance statically and holds the Display
 * GameMidlet assigns; it registers with Static as class 3, and clears drops the instance.
 */
package ixtatec.microedition.midlet;

import javax.microedition.lcdui.Display;

import javax.microedition.midlet.MIDlet;

import unnamed.Static;

public abstract class MiDlet extends MIDlet {
   public static MiDlet instance;
   public Display display;

   static {
      Static.regClass(3);
      cinitclone();
   }

   protected MiDlet() {
      instance = this;
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }
}
