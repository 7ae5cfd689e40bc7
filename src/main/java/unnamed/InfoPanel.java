package unnamed;

/** The small panel of the world screen that the watchers read (GameScreen.smallScreen): its kind, owner id and text. */
public final class InfoPanel {
   public int type;
   public int id;
   public String text;

   public final String getText() {
      return this.text;
   }
}
