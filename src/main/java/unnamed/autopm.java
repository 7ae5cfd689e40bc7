package unnamed;

public final class autopm {

   public void show() {
      new MessageTicker().buildMenu();
   }
}
