package unnamed;

/** What an Event reports its loading to (Event.onLoad); nothing in the program supplies one yet. */
public interface Listener {
}
