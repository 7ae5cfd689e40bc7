package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DualPanelScreen extends BaseScreen {
    private final Cursor leftPanel;
    private final Cursor rightPanel;

    DualPanelScreen(final GameScreen screen, final Cursor left, final Cursor right) {
        this.leftPanel = left;
        this.rightPanel = right;
    }

    public final void toggle() {
        if (GameCanvas.consumeKey(2) || GameCanvas.consumeKey(8)) {
            if (this.leftPanel.selected) {
                this.leftPanel.selected = false;
                this.rightPanel.selected = true;
                ModalScreen.getInstance().activeLabel = this.rightPanel.label;
            } else {
                this.leftPanel.selected = true;
                this.rightPanel.selected = false;
                ModalScreen.getInstance().activeLabel = this.leftPanel.label;
            }
        }

        this.leftPanel.update();
        this.rightPanel.update();
    }

    public final void setIndex(final int index) {
        this.leftPanel.handleKey(index);
        this.rightPanel.handleKey(index);
    }

    public final void drawScreen(final Graphics graphics) {
        char[] chars = "".toCharArray();
        chars[2] ^= 27289;
        Fonts.stringUtil.drawText(graphics, StringDecoderA.decode(chars, 337647291), 10, 26, 0);
        chars = "".toCharArray();
        chars[4] ^= 22883;
        Fonts.stringUtil.drawText(graphics, StringDecoderA.decode(chars, 1674657359), 10, 61, 0);
        this.leftPanel.paint(graphics);
        graphics.setClip(0, 0, 140, 100);
        this.rightPanel.paint(graphics);
    }
}
