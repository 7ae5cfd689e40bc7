package unnamed;

/**
 * Yes to a short quest offer asked at once: accepts it (dialogue step 0) and starts it (mode 1).
 */
public final class DialogActionThree extends DialogActionOne {

   DialogActionThree(DialogScript script) {
      super(script);
   }
}
