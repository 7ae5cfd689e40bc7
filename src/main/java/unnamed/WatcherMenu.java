package unnamed;

import java.util.Vector;

/**
 * First entry of the in-game main menu: the popup of the watchers, each listed under its own current label;
 * choosing one steps it to its next mode (and starts its thread the first time). Its last rows open the auto-message
 * menus (MessageTicker, autopm) and the level form.
 */
public final class WatcherMenu {
   public static void buildMenu() {
      Vector items = new Vector();
      items.addElement(new MenuItem(CycleRunner.getLabel(), new CycleRunner()));
      items.addElement(new MenuItem(BlocklistMonitor.currentLabel(), new BlocklistMonitor()));
      items.addElement(new MenuItem(KeyChecker.getLabel(), new KeyChecker()));
      items.addElement(new MenuItem(LabelCycler.getCurrentLabel(), new LabelCycler()));
      items.addElement(new MenuItem(NameGuard.currentLabel(), new NameGuard()));
      items.addElement(new MenuItem("", new MessageTicker()));
      items.addElement(new MenuItem("", new autopm()));
      items.addElement(new MenuItem("", new LevelFormAction()));
      GameCanvas.fadeEffect.setItems(items, 3);
   }
}
