package unnamed;

/** What the pointer did over a scrolled list this frame (ScrollState.pollPointer): the row it pressed or released on. */
public final class PointerState {
   public boolean pressed;
   public boolean released;
   public int index = -1;
}
