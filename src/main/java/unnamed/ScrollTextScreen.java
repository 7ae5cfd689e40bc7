package unnamed;

/**
 * The text page a mail opens in (ScrollList mode 2): hands the text on to the scrolling ListDialog.
 */
public final class ScrollTextScreen {
   private static ScrollTextScreen instance;

   static {
      Static.regClass(56);
      cinitclone();
   }

   public static ScrollTextScreen getInstance() {
      if(instance == null) {
         instance = new ScrollTextScreen();
      }

      return instance;
   }

   public final void open(String text, String title) {
      ListDialog dialog = ListDialog.getInstance();
      dialog.openText(title, text);
      dialog.activate();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }
}
