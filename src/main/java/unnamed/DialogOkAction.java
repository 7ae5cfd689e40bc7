package unnamed;

/** The input dialog's left soft key: hands the entered text to the dialog's validator. */
public final class DialogOkAction implements Action {
   private final Dialog dialog;

   DialogOkAction(Dialog dialog) {
      this.dialog = dialog;
   }

   public final void run() {
      this.dialog.submit();
   }
}
