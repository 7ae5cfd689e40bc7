// Stand-in for the runtime layer's class registry: keeps the ids that classes register and re-runs their static set-up.
package lib;

import java.util.Vector;

public abstract class Stack {
   private final Vector ids;

   protected Stack(Vector ids) {
      this.ids = ids;
   }

   public abstract void cinitclones(int id);

   public abstract void clears(int id);

   public final void reset() {
      Vector copy = new Vector();
      for (int i = 0; i < ids.size(); i++) {
         copy.addElement(ids.elementAt(i));
      }
      for (int i = 0; i < copy.size(); i++) {
         int id = ((Integer) copy.elementAt(i)).intValue();
         clears(id);
         cinitclones(id);
      }
   }
}
