package layer;

/**
 * Stand-in for a layer of a Lottie composition; no renderer runs here.
 */
public class Layer {
}
