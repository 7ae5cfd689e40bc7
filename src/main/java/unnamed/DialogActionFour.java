package unnamed;

/**
 * No to a short quest offer asked at once: closes the dialogue; the offer stays.
 */
public final class DialogActionFour implements Action {
   private final DialogScript script;

   DialogActionFour(DialogScript script) {
      this.script = script;
   }

   public final void run() {
      this.script.active = false;
      this.script.index = 0;
      GameCanvas.clearOverlay();
   }
}
