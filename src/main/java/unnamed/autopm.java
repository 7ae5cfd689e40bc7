package unnamed;

import java.util.Vector;

/**
 * The second auto-message menu (a row of main-menu entry 0's popup): its row edits the second stored text
 * (TextInputScreen mode 1), which returns here on OK.
 */
public final class autopm implements Action {

   public void run() {
      this.show();
   }

   public void show() {
      Vector v = new Vector();
      v.addElement(new MenuItem("", new TextInputScreen(1)));
      GameCanvas.fadeEffect.setItems(v, 3);
   }
}
