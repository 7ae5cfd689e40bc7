package unnamed;

/** What an Event reports its loading to (Event.onLoad). */
public interface Listener {
}
