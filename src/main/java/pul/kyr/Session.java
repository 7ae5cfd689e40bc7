/*
 * Registers with Static as class 107; its hooks are empty.
 */
package pul.kyr;

import unnamed.Static;

public final class Session {

   static {
      Static.regClass(107);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
