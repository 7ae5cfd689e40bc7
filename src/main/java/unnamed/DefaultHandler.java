package unnamed;

/** The handler LookupTables.createHandler() gives a skill without one of its own: the plain animation. */
public final class DefaultHandler extends AnimationBase {
}
