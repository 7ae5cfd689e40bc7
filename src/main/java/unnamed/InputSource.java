package unnamed;

/** What hands input to an Event (Event.handleInput). */
public interface InputSource {
}
