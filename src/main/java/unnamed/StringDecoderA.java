/*
 * Passes a character array and key to CipherThread.decryptString and returns its string; decode
 * and decryptString do the same, and the init and clear hooks are empty.
 */
package unnamed;

import ixtatec.microedition.crypto.CipherThread;

public final class StringDecoderA {
   static {
      // Registers the class with Static when it loads.
      Static.regClass(104);
   }

   public static String decode(char[] chars, int key) {
      return CipherThread.decryptString(chars, key);
   }

   public static String decryptString(char[] chars, int key) {
      return CipherThread.decryptString(chars, key);
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
