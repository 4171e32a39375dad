// Stand-in for the carousel's keyline marker: carries nothing.
package carousel;

public class Marker {
}
