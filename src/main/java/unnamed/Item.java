package unnamed;

public final class Item {
}
