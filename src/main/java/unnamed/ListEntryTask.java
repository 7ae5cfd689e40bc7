package unnamed;

import java.util.Vector;

/** Tab 8: takes the entry out of the army (a frame goes back to the free ones). */
public final class ListEntryTask implements Action {
   private final MenuScreen screen;
   private final Vector list;
   private final int index;
   private final Object entry;

   ListEntryTask(MenuScreen screen, Vector list, int index, Object entry) {
      this.screen = screen;
      this.list = list;
      this.index = index;
      this.entry = entry;
   }

   public final void run() {
      this.list.removeElementAt(this.index);
      if (this.entry instanceof Frame) {
         --((Frame) this.entry).used;
      }
   }
}
