package unnamed;

import java.util.Vector;

/** Text helpers. */
public final class TextUtil {

   /** Splits text at every occurrence of the separator; empty pieces at the end are dropped. */
   public static String[] split(String text, String separator) {
      Vector parts = new Vector();
      int start = 0;
      int index;
      while((index = text.indexOf(separator, start)) != -1) {
         parts.addElement(text.substring(start, index));
         start = index + separator.length();
      }

      parts.addElement(text.substring(start));
      while(parts.size() > 0 && ((String)parts.lastElement()).length() == 0) {
         parts.removeElementAt(parts.size() - 1);
      }

      String[] result = new String[parts.size()];
      parts.copyInto(result);
      return result;
   }
}
