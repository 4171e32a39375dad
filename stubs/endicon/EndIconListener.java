// Stand-in for Material's end-icon listener role: a marker interface.
package endicon;

public interface EndIconListener {
}
