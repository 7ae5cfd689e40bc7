package unnamed;

/** A watcher of the world screen's pages. Static registers it. */
public final class PageWatcher {

   static { Static.regClass(82); cinitclone(); }

   public static void cinitclone() {
   }

   public static void clears() {
   }
}
