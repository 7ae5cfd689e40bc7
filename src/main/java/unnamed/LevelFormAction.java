package unnamed;

import ixtatec.microedition.crypto.GaugeForm;
import ixtatec.microedition.display.CanvasHolder;
import ixtatec.microedition.midlet.MiDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/** A row of main-menu entry 0's popup: shows the level form (GaugeForm); its back command returns to the canvas. */
public final class LevelFormAction implements Action, CommandListener {

   public void run() {
      GaugeForm form = new GaugeForm("");
      form.addCommand(new Command("", Command.BACK, 0));
      form.setCommandListener(this);
      MiDlet.instance.display.setCurrent(form);
   }

   public void commandAction(Command c, Displayable displayable) {
      MiDlet.instance.display.setCurrent(CanvasHolder.canvas);
   }
}
