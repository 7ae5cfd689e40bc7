package unnamed;

import java.util.Vector;

/**
 * Storage entry option (mode 8): the entry leaves the equipped list (a frame gives its place back).
 */
public final class StorageEntryRemoveAction implements Action {
   private final ItemMenuScreen screen;
   private final Vector list;
   private final int index;
   private final Object entry;

   StorageEntryRemoveAction(ItemMenuScreen screen, Vector list, int index, Object entry) {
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
