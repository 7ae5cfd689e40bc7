package unnamed;

/**
 * The blank context key of tab 4 with nothing to collect: the tab commands (close, help).
 */
public final class EmptyListAction extends EmptyLastTabAction {

   EmptyListAction(TabbedMenuScreen owner) {
      super(owner);
   }
}
