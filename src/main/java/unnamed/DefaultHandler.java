package unnamed;

/** The handler LookupTables.createHandler() gives a skill without one of its own: the plain animation. */
public final class DefaultHandler extends AnimationBase {
   private boolean flag;

   public DefaultHandler(boolean flag) {
      this.flag = flag;
   }
}
