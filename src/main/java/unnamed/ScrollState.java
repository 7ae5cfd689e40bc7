package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The scroll state of a list, a tab strip or a text box: the target offset ({@link #offset}, set by keys, taps and
 * drags, at most {@link #maxOffset}) and the drawn position, which eases towards it every update().
 */
public final class ScrollState {
   public int offset;
   public int maxOffset;
   public int rowHeight;
   public boolean dragged;
   private int position;
   private int velocity;
   private int count;
   private int x;
   private int y;
   private int width;
   private int height;
   private boolean vertical;
   private boolean dragging;
   private int dragStartOffset;
   private final PointerState state = new PointerState();

   /** Sets the rows (count, rowHeight) and the area (x, y, width, height) the pointer scrolls, along y or along x. */
   public final void configure(int count, int rowHeight, int x, int y, int width, int height, boolean vertical, int margin) {
      this.count = count;
      this.rowHeight = rowHeight;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.vertical = vertical;
      this.maxOffset = count * rowHeight - (vertical ? height : width) + margin;
      if(this.maxOffset < 0) {
         this.maxOffset = 0;
      }

   }

   /** Clips to the given area and moves the origin by the drawn scroll position. */
   public final void applyClip(Graphics graphics, int clipX, int clipY, int clipWidth, int clipHeight) {
      graphics.setClip(clipX, clipY, clipWidth, clipHeight);
      if(this.vertical) {
         graphics.translate(0, -this.position);
      } else {
         graphics.translate(-this.position, 0);
      }

   }

   /** Follows the pointer over the area: a drag scrolls, a press or a release that did not drag gives the row under it. */
   public final PointerState pollPointer() {
      this.state.pressed = false;
      this.state.released = false;
      this.state.index = -1;
      if(GameCanvas.pointerDown && GameCanvas.isPointerInRect(this.x, this.y, this.width, this.height)) {
         if(!this.dragging) {
            this.dragging = true;
            this.dragged = false;
            this.dragStartOffset = this.offset;
         }

         int moved = this.vertical ? GameCanvas.pressStartY - GameCanvas.pointerY : GameCanvas.pressStartX - GameCanvas.pointerX;
         if(moved > 10 || moved < -10) {
            this.dragged = true;
         }

         if(this.dragged) {
            this.scrollTo(this.dragStartOffset + moved);
         } else {
            this.state.pressed = true;
            this.state.index = this.rowAtPointer();
         }
      } else if(GameCanvas.pointerJustReleased && this.dragging) {
         this.dragging = false;
         if(!this.dragged && GameCanvas.isPointerInRect(this.x, this.y, this.width, this.height)) {
            this.state.released = true;
            this.state.index = this.rowAtPointer();
         }
      } else if(!GameCanvas.pointerDown) {
         this.dragging = false;
      }

      return this.state;
   }

   private int rowAtPointer() {
      int along = this.vertical ? GameCanvas.pointerY - this.y : GameCanvas.pointerX - this.x;
      int row = (along + this.position) / this.rowHeight;
      return row >= 0 && row < this.count ? row : -1;
   }

   /** Eases the drawn position towards the offset. */
   public final void update() {
      if(this.position != this.offset) {
         this.velocity += this.offset - this.position << 2;
         this.position += this.velocity >> 4;
         this.velocity &= 15;
      }

   }

   public final void scrollTo(int target) {
      this.offset = target > this.maxOffset ? this.maxOffset : (target < 0 ? 0 : target);
   }

   public final void reset() {
      this.offset = 0;
      this.position = 0;
      this.velocity = 0;
      this.dragging = false;
      this.dragged = false;
   }
}
