/*
 * Flips MessageTicker.running. Turning it on starts a MessageTicker on a new thread held in
 * worker; turning it off only drops that reference. Either way, a fresh MessageTicker then builds
 * the menu.
 */
package unnamed;

public class ServiceToggle implements Action {

     public void run() {
        MessageTicker.running = !MessageTicker.running;
        
        if (MessageTicker.running) {
        	(worker = new Thread(new MessageTicker())).start();
            
        } else {
        	worker = null;

        } 
        (new MessageTicker()).buildMenu();
     }
  static Thread worker;
  static {
	  Static.regClass(0x55);
	  cinitclone();
  }

  public static void cinitclone() {}

  public static void clears() {
	  worker = null;
  }
}
