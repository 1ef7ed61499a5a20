package drawable;

/**
 * Stand-in for the drawable that renders a Lottie composition; no renderer runs here.
 */
public class CompositionDrawable {
}
