package unnamed;

/** A box on the screen: the base of the text field (Cursor). */
public class Component {
   public int x;
   public int y;
   public int width;
   public int height;
}
