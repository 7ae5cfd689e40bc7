/*
 * Action that passes its stored URL to the midlet; the owner argument is not kept.
 */
package unnamed;

import game.GameMidlet;

public final class UrlOpener implements Action {

    UrlOpener(ConfirmAction owner, String s) {
        url = s;
    }

    public final void run() {
        GameMidlet.openUrl(url);
    }

    private final String url;
}
