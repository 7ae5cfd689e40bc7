// Stand-in for the runtime layer's Form: a plain MIDP Form.
package lib;

public class Form extends javax.microedition.lcdui.Form {
   public Form(String title) {
      super(title);
   }
}
