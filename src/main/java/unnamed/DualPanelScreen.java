/*
 * A panel holding two cursors, one active at a time. On each hide callback, a consumed key 2 or 8
 * swaps the active cursor and publishes its item as the modal screen's second item, and then both
 * cursors tick. Key events and painting go to both cursors.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DualPanelScreen extends Panel {
    private final Cursor leftPanel;
    private final Cursor rightPanel;

    DualPanelScreen(final Cursor left, final Cursor right) {
        this.leftPanel = left;
        this.rightPanel = right;
    }

    public final void onHide() {
        if (GameCanvas.consumeKey(2) || GameCanvas.consumeKey(8)) {
            // The left flag alone decides the swap, so if neither cursor is active the left one
            // becomes active.
            if (this.leftPanel.active) {
                this.leftPanel.active = false;
                this.rightPanel.active = true;
                ModalScreen.getInstance().secondItem = this.rightPanel.item;
            } else {
                this.leftPanel.active = true;
                this.rightPanel.active = false;
                ModalScreen.getInstance().secondItem = this.leftPanel.item;
            }
        }

        this.leftPanel.tick();
        this.rightPanel.tick();
    }

    public final void handleKey(final int index) {
        this.leftPanel.handleKey2(index);
        this.rightPanel.handleKey2(index);
    }

    public final void paint(final Graphics graphics) {
        char[] chars = "".toCharArray();
        chars[2] ^= 27289;
        Fonts.font.drawString(graphics, StringDecoderA.decode(chars, 337647291), 10, 26, 0);
        chars = "".toCharArray();
        chars[4] ^= 22883;
        Fonts.font.drawString(graphics, StringDecoderA.decode(chars, 1674657359), 10, 61, 0);
        this.leftPanel.paint(graphics);
        // The right cursor is drawn inside a 140 by 100 clip at the origin, while the left keeps
        // the incoming clip.
        graphics.setClip(0, 0, 140, 100);
        this.rightPanel.paint(graphics);
    }
}
