/* Plain stand-in for an ad request (ad services are not rebuilt): it carries nothing. */
package unnamed;

public class AdParams {
    public static class Builder {
        public AdParams build() {
            return new AdParams();
        }
    }
}
