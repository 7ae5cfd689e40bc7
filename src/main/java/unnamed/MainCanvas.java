package unnamed;

/**
 * The name the match setup (OptionsScreen) gives the game canvas: GameCanvas itself, whose statics it reads
 * through this name. Never instantiated.
 */
public abstract class MainCanvas extends GameCanvas {
}
