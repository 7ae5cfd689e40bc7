package unnamed;

/** The text field's soft key (the screen shows it while the field is in use): deletes the character before the caret. */
public final class KeyListener implements Action {
   private final Cursor cursor;

   KeyListener(Cursor cursor) {
      this.cursor = cursor;
   }

   public final void run() {
      this.cursor.backspace();
   }
}
