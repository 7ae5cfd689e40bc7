package unnamed;

/**
 * A titled page of text (GameData's ability slots): the title, and the body whose parts a separator splits.
 */
public final class TextPage {
   public String title;
   public String text;

   public final String getText() {
      return this.text;
   }
}
