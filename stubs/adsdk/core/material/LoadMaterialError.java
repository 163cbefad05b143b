// Stand-in for the ad-mediation SDK's load error.
package adsdk.core.material;

public class LoadMaterialError extends Exception {
    private final int code;

    public LoadMaterialError(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "LoadMaterialError(" + code + ", " + getMessage() + ")";
    }
}
