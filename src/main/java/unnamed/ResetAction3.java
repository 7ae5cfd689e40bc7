package unnamed;

public final class ResetAction3 implements Action {
    private GameScreen target;

    ResetAction3(final GameScreen target) {
        this.target = target;
    }

    public final void run() {
        GameCanvas.mainMenu.hide();  // Hide the main menu
        this.target.selected = null;   // Clear the selection
        if (this.target.lastDirection != -1 || this.target.frameDelay != -1) {
            this.target.handleKey(this.target.lastDirection);  // Apply the last direction
            char[] chars = "".toCharArray();
            chars[3] ^= 11644;

            // The built string is not used
            new StringBuffer(StringDecoderA.decode(chars, 1069760881)).append(this.target.lastDirection).toString();
        }

        GameCanvas.mainMenu.show();   // Show the main menu

        // Scroll the game view
        this.target.renderer.scroll(-500, 0, 0);

        try {
            GameScreen.refreshUI(this.target);
            this.target.markBlockedTiles();
        } catch (Exception e) {
        }
    }
}
