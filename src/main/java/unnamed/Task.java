package unnamed;

import java.util.Vector;

/** A quest (packet -49): what to do, how many, where, and its reward. */
public final class Task {
   public static Vector pending;

   public short id;
   public byte kind;
   public short count;
   public short required;
   public short rewardId;
   public byte targetType;
   public short targetId;
   public short[] targetIds;
   public short[] targetCounts;
   public short npcId;
   public short mapX;
   public short mapY;

   static {
      Static.regClass(109);
      cinitclone();
   }

   public static void cinitclone() {
      pending = new Vector();
   }

   public static void clears() {
      pending = null;
   }

   public static Task find(short id) {
      for(int i = 0; i < TaskList.tasks.size(); i++) {
         Task task = (Task)TaskList.tasks.elementAt(i);
         if(task.id == id) {
            return task;
         }
      }
      return null;
   }

   /** Keeps the task, in place of an older one of the same id. */
   public static void add(Task task) {
      Task old = find(task.id);
      if(old != null) {
         TaskList.tasks.removeElement(old);
      }
      TaskList.tasks.addElement(task);
   }
}
