/*
 * Registers with Static as class 2; both lifecycle hooks do nothing.
 */
package ixtatec.microedition.crypto;

import unnamed.Static;

public final class CipherData {

   static {
      Static.regClass(2);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
