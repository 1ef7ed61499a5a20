package content;

/**
 * Stand-in for a drawable piece of a Lottie layer; no renderer runs here.
 */
public interface Content {
}
