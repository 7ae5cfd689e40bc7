package unnamed;

/**
 * Yes to removing the highlighted player from the pending list (ScrollList mode 0, MenuActionHandler).
 */
public final class RemoveUnitAction implements Action {
   private final MenuActionHandler parent;

   RemoveUnitAction(MenuActionHandler parent) {
      this.parent = parent;
   }

   public final void run() {
      ScrollList list = this.parent.owner;
      Object unit = list.items.elementAt(ScrollList.selected);
      list.pending.removeElement(unit);
      list.items.removeElement(unit);
      if(ScrollList.selected >= list.items.size() && ScrollList.selected > 0) {
         --ScrollList.selected;
      }

      ScrollList.relayout(list);
   }
}
