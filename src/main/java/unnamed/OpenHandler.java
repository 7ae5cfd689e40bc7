package unnamed;

/** Slot 0 of the fifth class's row in LookupTables: the plain animation of AnimationBase. */
public final class OpenHandler extends AnimationBase {
}
