package unnamed;

/** Yes of MenuOpenAction's confirm; the code shows no more than closing the box. */
public final class OpenSkillCallback implements Action {
   OpenSkillCallback(MenuOpenAction parent) {
   }

   public final void run() {
      GameCanvas.clearOverlay();
   }
}
