package unnamed;

/** What hands input to an Event (Event.handleInput); nothing in the program supplies one yet. */
public interface InputSource {
}
