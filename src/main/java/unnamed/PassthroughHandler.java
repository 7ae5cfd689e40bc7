package unnamed;

/** A skill slot whose animation is the plain one of AnimationBase (slot 0 of each class's row in LookupTables). */
public final class PassthroughHandler extends AnimationBase {
}
