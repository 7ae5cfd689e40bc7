package unnamed;

/**
 * Return key of the modal panel (ModalScreen): closes it and goes back to the screen it was opened over.
 */
public final class ModalReturnAction implements Action {
   private final ModalScreen modal;

   ModalReturnAction(ModalScreen modal) {
      this.modal = modal;
   }

   public final void run() {
      this.modal.subPanel = null;
      ModalScreen.getPrevious(this.modal).activate();
   }
}
