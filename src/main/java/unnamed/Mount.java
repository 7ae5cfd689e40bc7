/*
 * Per-type mount tables held in static arrays of 128 entries, indexed by a mount's type; an
 * instance holds only that type.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/** A unit's mount: its type; the artwork of each type comes from packet -57. */
public final class Mount {
   public static byte[] frameSpeeds;
   public static Image[] images;
   public static int[] widths;
   public static byte[][][] idleFrames;
   public static byte[][][] walkFrames;
   public static byte[][][] actionFrames;
   public static byte[] offsetsX;
   public static byte[] offsetsY;

   public byte type;

   static {
      Static.regClass(114);
      cinitclone();
   }

   /**
    * Allocates every table with 128 slots; the frame tables hold null for each type until they are
    * filled.
    */
   public static void cinitclone() {
      frameSpeeds = new byte[128];
      images = new Image[128];
      widths = new int[128];
      idleFrames = new byte[128][][];
      walkFrames = new byte[128][][];
      actionFrames = new byte[128][][];
      offsetsX = new byte[128];
      offsetsY = new byte[128];
   }

   /**
    * Only the images are dropped; the other tables keep their contents.
    */
   public static void clears() {
      images = null;
   }
}
