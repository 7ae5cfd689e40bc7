package unnamed;

/**
 * Cancel of the view-mode dialog: puts back the mode saved when it opened (difficulty) and returns to the world.
 */
public final class CancelListener extends PreviewListener {

   CancelListener(OptionsScreen owner) {
      super(owner);
   }
}
