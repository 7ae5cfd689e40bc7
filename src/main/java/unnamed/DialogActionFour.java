package unnamed;

/**
 * No to a short quest offer asked at once: closes the dialogue; the offer stays.
 */
public final class DialogActionFour extends DialogActionTwo {

   DialogActionFour(DialogScript script) {
      super(script);
   }
}
