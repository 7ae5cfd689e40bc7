package unnamed;

import java.util.Vector;

/** The player's quests (Task.find and Task.add keep them here). */
public final class TaskList {
   public static Vector tasks;

   static { Static.regClass(61); cinitclone(); }

   public static void cinitclone() {
      tasks = new Vector();
   }

   public static void clears() {
      tasks = null;
   }
}
