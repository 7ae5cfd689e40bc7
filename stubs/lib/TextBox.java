// Stand-in for the runtime layer's TextBox: a plain MIDP TextBox.
package lib;

public class TextBox extends javax.microedition.lcdui.TextBox {
   public TextBox(String title, String text, int maxSize, int constraints) {
      super(title, text, maxSize, constraints);
   }
}
