// Stand-in for coil's Image (coil is not on the build): the image type a constant-image provider returns.
package coil3;

public interface Image {
}
