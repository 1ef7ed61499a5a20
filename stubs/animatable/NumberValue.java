package animatable;

/**
 * Stand-in for an animatable value of the Lottie animation model; no renderer runs here.
 */
public class NumberValue {
}
