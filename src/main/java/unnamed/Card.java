package unnamed;

public final class Card {
}
